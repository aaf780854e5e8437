/*
 * Stateless static helpers for fault-management text: the current time formatted as "yyyy-MM-dd
 * HH:mm:ss", bytes shown as hex or IP text, and numeric protocol states mapped to lowercase names,
 * with "unknown(n)" for unmapped codes.
 */
package com.samsung.nms.mf;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProjectUtilFm {

    public static String getDateTimeFromSys() {
        
        Date date = new Date();
        // A new formatter is created per call and uses the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datetime = new String(formatter.format(date));
        return datetime;
    }

	/**
	 * Each byte becomes "0x" plus two uppercase hex digits and a space, e.g. {10, -1} gives "0x0A
	 * 0xFF ". A negative byte sign-extends to FFFFFFFF, and only the last two digits are kept.
	 */
	public static String toHexString( byte[] value ) {
	   	StringBuffer	strBuf;
        String temp;

        strBuf = new StringBuffer();

    	for ( int j=0; j<value.length; j++ ) {
        	Byte b = new Byte(value[j]);
        	int i = b.intValue();
                
        	strBuf.append("0x");
        	temp = Integer.toHexString(i).toUpperCase();
            if ( temp.length() < 2 ) {
                strBuf.append("0");                
                strBuf.append(temp);
            } else {
                strBuf.append(
                	temp.substring(temp.length()-2, temp.length())
                );
            }
            strBuf.append(" ");
        }

	   	return strBuf.toString();
	}

    public static String toIpAddress( byte[] value ) {

		String	output;
        InetAddress ipAddress = null;

        try {
       	    // Only 4- or 16-byte arrays are accepted; other lengths throw, and the catch falls
       	    // back to hex text.
       	    ipAddress = InetAddress.getByAddress( value);
        	// substring(1) drops the leading "/" that the address text starts with when no host
        	// name is set.
        	output = (ipAddress.toString()).substring(1);
        } catch ( Exception e ) {
        	output = toHexString( value );
        }
	   	return output;
    }

	/**
	 * Codes 1 to 6 map to names, e.g. 6 gives "established" and 7 gives "unknown(7)".
	 */
	public static String getBgpPeerState( int value ) {
    	String output = "";
    
      	switch (value) {
    	case 1: output = "idle";
        		break;
    	case 2: output = "connect";
        		break;
    	case 3: output = "active";
        		break;
    	case 4: output = "opensent";
        		break;
    	case 5: output = "openconfirm";
        		break;
    	case 6: output = "established";
        		break;
    	default:
    		output = "unknown("+value+")";
    		break;
    	}
    	
    	return output;
	}

	/**
	 * Codes 1 to 4 map to names; anything else, including 0, gives "unknown(n)".
	 */
	public static String getDvmrpNeighborState( int value ) {
    	String output = "";
    
      	switch (value) {
    	case 1: output = "oneway";
        		break;
    	case 2: output = "active";
        		break;
    	case 3: output = "ignoring";
        		break;
    	case 4: output = "down";
        		break;
    	default:
    		output = "unknown("+value+")";
    		break;
    	}
    	
    	return output;
	}
	
	/**
	 * Unlike the two state maps, 0 is a valid code here ("leaf"); codes 0 to 3 are mapped.
	 */
	public static String getDvmrpNeighborCapability( int value ) {
    	String output = "";
    
      	switch (value) {
    	case 0: output = "leaf";
        		break;
    	case 1: output = "prune";
        		break;
    	case 2: output = "generationID";
        		break;
    	case 3: output = "mtrace";
        		break;
    	default:
    		output = "unknown("+value+")";
    		break;
    	}
    	
    	return output;
	}
}
