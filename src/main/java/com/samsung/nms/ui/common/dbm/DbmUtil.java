/*
 * Resolves localized strings through MyI18N using one locale that is a static field, so all
 * callers share it.
 */
package com.samsung.nms.ui.common.dbm;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.util.MyI18N;

import java.util.Locale;

public class DbmUtil {

	private static Locale locale;		/**< locale information */

	/**
	 * Each construction resets the shared locale to English, replacing any locale set earlier with
	 * setLocale.
	 */
	public DbmUtil(){
		locale = new Locale("en");	/**< default locale, but it may not be used */
	}

	public static void setLocale(Locale newLocale){
		locale = newLocale;
	}

	public static String getStrResource(String file_name, String property_name){
		String strTemp;

		// With no locale set, MyI18N is called without a locale argument.
		if(locale == null) strTemp = MyI18N.getString(file_name, property_name);            
		else strTemp = MyI18N.getString(locale, file_name, property_name);

		return strTemp;
	}

	/**
	 * Only logs the locale's display country and language through DbCommon.debugMsg and returns
	 * nothing.
	 */
	public static void getLocaleInfo(){
		if(locale == null) DbCommon.debugMsg("[DbmUtil] locale is null");
		else{
			DbCommon.debugMsg(new StringBuffer().append("[DbmUtil] locale's country: ").append(locale.getDisplayCountry()).toString());
			DbCommon.debugMsg(new StringBuffer().append("[DbmUtil] locale's language: ").append(locale.getDisplayLanguage()).toString());
		}	  
	}

}
