/*
 * Converts DNs between dotted text such as "4.2.17" and int arrays, where a negative entry ends
 * the used slots, and copies the audit fields of a request body into a table.
 */
package com.samsung.nms.mf.map;

import com.samsung.nms.util.LogUtil;

import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;

public class CmHelper
{
	/**
	 * Splits on dots and parses each part, so "4.2.17" gives {4, 2, 17}; a non-numeric part throws
	 * NumberFormatException.
	 */
	public static int[] getIntDnFromStrDn(String dn)
	{
		int i=0;
		StringTokenizer st = new StringTokenizer(dn, ".");
		int[] intDn = new int[st.countTokens()];

		while(st.hasMoreTokens())
			intDn[i++] = Integer.parseInt(st.nextToken());

		return intDn;
	}

	/**
	 * Joins entries up to the first negative one, so {4, 2, -1, -1} gives "4.2", and an array that
	 * starts with a negative gives "".
	 */
	public static String getStrDnFromIntDn(int[] dn)
	{
		StringBuffer sDn = new StringBuffer(100);

		for (int i=0; i<dn.length; i++)
		{
			if (dn[i] < 0)
            {
                break;
            }

			sDn.append(dn[i]).append(".");				
		}

        // drop the trailing separator
        if (sDn.length() > 0)
            sDn.deleteCharAt(sDn.length()-1);

		return sDn.toString();
	}

	/**
	 * Gives -1 when index is at or past the end of dn.
	 */
	public static int getIdFromIntDn(int[] dn, int index)
    {
		if (index < dn.length)
			return dn[index];
		else
			return -1;
	}

    /**
     * Hashtable rejects null values, so any missing field makes put throw, and the method then
     * returns null.
     */
    public static Hashtable getLogHash(Map body)
    {
        Hashtable logHash = new Hashtable();

        try
        {
            logHash.put("LOGIN_ID", body.get("LOGIN_ID"));
            logHash.put("TARGET", body.get("TARGET"));
            logHash.put("MANAGER", body.get("MANAGER"));
            logHash.put("ACTION", body.get("ACTION"));
            logHash.put("CLIENT_IP", body.get("CLIENT_IP"));
            logHash.put("CMD_HEAD", body.get("CMD_HEAD"));
            logHash.put("CMD_BODY", body.get("CMD_BODY"));
            
            return logHash;
        }
        catch(Exception e)
    	{
    		LogUtil.warning(e);
    		return null;
    	}
    }
}
