/*
 * Returns the real file path of xml/common/ under the web application's root directory.
 */
package com.samsung.nms.ui.prj.web;

import javax.servlet.http.HttpServletRequest;

public class PrjWebUtil
{	
	public static String getUrlXmlLocation(HttpServletRequest request)
	{
		String urlLocation = request.getSession().getServletContext().getRealPath("/")+ "xml/common/";
		return urlLocation;
	}
}
