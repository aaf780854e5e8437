package com.samsung.nms.ui.common.gm.lib;

import com.samsung.nms.util.MyI18N;

/**
* 지역언어 변경(.properties) 입력 쉽게 사용하기 위한 Wrapping Class
* GmResources.properties에 지역언어 키 값을 입력해주면 해당지역 언어로 변경된다.
*/
public class GmLocale {

	private static String m_fileName = null;

	/**
	 * m_fileName is static, so each new GmLocale changes the bundle name for every caller.
	 */
	public GmLocale(String p_fileName) {
		m_fileName = p_fileName;
	}

	public static String get(String key) {
		String name = m_fileName;
		// With no bundle name set, the GmResources bundle is used.
		if (name == null) {
			name = "GmResources";
		}
		return MyI18N.getString(name, key);
	}

}
