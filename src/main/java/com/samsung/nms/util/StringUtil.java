package com.samsung.nms.util;

public class StringUtil {
	
	public static String getMovableDN (String dn) {
		String newDN = dn;
		
		if (newDN.startsWith("level3")) {
			return newDN;
		}
		
		// 두번째 '.' 앞부분을 level3으로 바꾼다   (radiomgr.88.3.3 => level3.3.3) 
		int index = newDN.indexOf(".");
		if (index != -1) {
			index = newDN.indexOf(".", index+1);
			if (index != -1) { 
				newDN = "level3" + newDN.substring(index);
			}
		} 

		return newDN;
	}

	/**
	 * DN을 int형 배열로 바꾸어준다.
	 * ( ex. 3.1.1 => [3,1,1] )
	 * @param dn
	 * @return
	 */
	public static int[] getIntDnFromDn (String dn)
	{
		String[] levels = dn.split("\\.");
		int[] level = new int[levels.length];
		for (int i = 0; i < levels.length; i++) {
			level[i] = Integer.parseInt(levels[i]);
		}
		
		return level;
	}

	
	/**
	 * int형 배열로 바꾸어진 DN을 다시 원래의 DN String으로 바꾸어준다. 
	 * ( ex. [3,1,1] => 3.1.1 )
	 * 
	 * @param intDn
	 * @return
	 */
	public static String getDnFromIntDn(int[] intDn) {
		StringBuffer dn = new StringBuffer();
		try {
			dn.append(intDn[0]);
			for (int i = 1; i < intDn.length; i++) {
				dn.append(".").append(intDn[i]);
			}
		} catch (Exception e) {
			return null;
		}

		return dn.toString();
	}
}
