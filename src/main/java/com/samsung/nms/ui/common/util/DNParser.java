package com.samsung.nms.ui.common.util;

public class DNParser {
    
    /**
     * Splits a dot separated dn into its numeric parts.
     * @param dn
     * @return the parts of the dn, or null if a part is not a number
     */
    public static int[] getIntDn(String dn) {
    		int intDn[] = null;
    		try {
    			// A null dn throws here and is caught, so null is returned; "10.2.7" gives {10, 2,
    			// 7}.
    			String arrDn[] = dn.split("\\.");
    			if(arrDn.length>0){
    				intDn = new int[arrDn.length];
    				for(int i=0;i<arrDn.length;i++) {
    					intDn[i] = Integer.parseInt(arrDn[i]);
    				}
    			}    		
    		}catch(Exception e){
    			e.printStackTrace();
    			intDn = null;
    		}
    		return intDn;
    }
    
    
}
