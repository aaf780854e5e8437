/*
 * Implements the handler interface with no behavior: handleMessage returns null and onMessage does
 * nothing.
 */
package com.samsung.nms.handler;

import java.util.AbstractList;
import java.util.Map;

public class DefaultMyHandler implements MyHandler
{
	public AbstractList handleMessage(Map rxtpMsg) throws Exception
	{
		return null;
	}

	public void onMessage(Map request) throws Exception
	{

	}

}
