/*
 * Looks up a localized string by resource file and key through MyI18N.
 */
package com.samsung.nms.ui.common.gm.dbspace;

import com.samsung.nms.util.MyI18N;

public class DbmUtil 
{
	public static String getStrResource(String file_name, String property_name)
	{
		return MyI18N.getString(file_name, property_name);
	}
}
