/*
 * Handler contract: handleMessage returns a list for a request map, and onMessage returns nothing.
 */
package com.samsung.nms.handler;

import java.util.AbstractList;
import java.util.Map;

public interface MyHandler
{
	public AbstractList handleMessage(Map request) throws Exception;

	public void onMessage(Map request) throws Exception;
}
