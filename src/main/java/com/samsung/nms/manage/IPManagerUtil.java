/*
 * Works out session-count bounds for an IP address or wildcard network from the IP list that
 * DbSm.getIp returns. getParentNetwork builds the wildcard ancestors of an address, from narrowest
 * to widest. getMaxMinCount takes the maximum from the nearest listed ancestor. For wildcard input
 * it also takes the minimum as the sum of the listed entries under its prefix.
 */
package com.samsung.nms.manage;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.util.LogUtil;

import java.util.Hashtable;
import java.util.Vector;

public class IPManagerUtil {
    
    public static String[] getParentNetwork(String in_ipAddress) {
        String[] temp = in_ipAddress.split("\\.");
        String[] returnValue = {"*", "*", "*", "*"};
        
        if (temp == null || temp.length <= 2) return returnValue;

        // build the wildcard parent networks from narrowest to widest
        returnValue[0] = temp[0] + "." + temp[1] + "." + temp[2] + ".*";
        returnValue[1] = temp[0] + "." + temp[1] + ".*";
        returnValue[2] = temp[0] + ".*";
        
        return returnValue;
    }

    /**
     * Returns {max, min}, and it returns {Integer.MAX_VALUE, 0} when in_totalCount is not positive
     * or the list has no data. The list is queried before either check.
     */
    public static int[] getMaxMinCount(String in_ipAddress, int in_totalCount) {
        // 0 is max, 1 is min
        int[] returnValue = new int[2];
        int max = Integer.MAX_VALUE;    
        int min = 0;                              
        
        String parent = "";
        String[] allParents = getParentNetwork(in_ipAddress);   
        Vector ipNetworks = new Vector();
        
        // init 
        returnValue[0] = max;
        returnValue[1] = min;

        // get IP network list
        SQLResult result = DbSm.getIp(1, Integer.MAX_VALUE, -1, "N/A", new Vector(), 102);
        
        if (in_totalCount <= 0) return returnValue;
        if (result.result == DbCommon.DB_NODATA) return returnValue;

        Hashtable tempHash = result.FRV_hash;
        Vector ips = (Vector)tempHash.get("IP");
        Vector sessionCount = (Vector)tempHash.get("SESSION_CNT");

        // add all parents network address
        int len = allParents.length;
        for (int i=0;i<len;i++)
            ipNetworks.addElement(allParents[i]);

        // The address's own entry is dropped from both parallel lists, so it is neither its own
        // parent nor counted in the min sum.
        if (ips.contains(in_ipAddress)) {
            len = ips.size();
            for (int i=0;i<len;i++) {
                if (in_ipAddress.equals(ips.get(i).toString())) {
                    ips.remove(i);
                    sessionCount.remove(i);
                    break;
                }
            }
        }

        // For a plain address, the first listed ancestor, checked narrowest first, supplies max,
        // and min stays 0. With no listed ancestor, parent stays "", matches nothing, and max
        // stays at Integer.MAX_VALUE.
        if (in_ipAddress.indexOf("*") == -1) {
        // check parent network address
            len = allParents.length;
            for (int i=0;i<len;i++) {
                if (ips.contains(allParents[i])) {
                    parent = allParents[i];
                    break;
                }
            }

            // get session count
            len = ips.size();
            for (int i=0;i<len;i++) {
                if (parent.equals(ips.get(i).toString())) {
                    max = ((Integer)sessionCount.get(i)).intValue();
                }
            }
        }
        else {
            // The last entry is skipped because allParents[i+1] must exist. For "10.1.*", which
            // matches allParents[1], parent becomes "10.*".
            len = allParents.length-1;
            for (int i=0;i<len;i++) {
                if (in_ipAddress.equals(allParents[i]))
                    parent = allParents[i+1];
            }
            
            if (ips.contains(parent)) {
                // max
                len = ips.size();
                for (int i=0;i<len;i++) {
                    if (parent.equals(ips.get(i).toString())) {
                        max = ((Integer)sessionCount.get(i)).intValue();
                    }
                }
            }

            parent = in_ipAddress.substring(0, in_ipAddress.indexOf("*"));
            parent = (parent.equals(""))? "*" : parent;

            // min
            len = ips.size();
            for (int i=0;i<len;i++) {
                String temp = ips.get(i).toString();
                // A prefix test, so "10.1." does not match "110.1.5.*".
                if (parent.equals("*") ? temp.indexOf(parent) >= 0 : temp.startsWith(parent))
                    min += ((Integer)sessionCount.get(i)).intValue();
            }
        }

        LogUtil.severe("max: " + max);
        LogUtil.severe("min: " + min);

        returnValue[0] = max;
        returnValue[1] = min;
        
        return returnValue;
    }

}
