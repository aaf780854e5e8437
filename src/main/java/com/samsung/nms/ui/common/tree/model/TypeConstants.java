/*
 * Shared integer and string codes for the tree model: node kinds, hierarchy levels, field
 * selectors, port, equipment, trunk and alarm states, plus a background colour. Two static helpers
 * map level names to level numbers and back, so text read elsewhere can be turned into the ints
 * that nodes store in nodeLevel. Everything is static, and the public constructor does nothing.
 */
package com.samsung.nms.ui.common.tree.model;

import java.awt.Color;

/**
 *
 * <p>Description: Topology 와 TroubleShooting 에서 공통으로 사용되는 상수들</p>
 */

public class TypeConstants {

    public TypeConstants() {
    }

    /**
     * Node kinds numbered 0 to 8 in hierarchy order; nodes such as SubNetworkNode and UnitNode put
     * one of these into nodeLevel.
     */
    public static final int UNKNOWN = 0;
    public static final int EMS = 1;
    public static final int NETWORK = 2;
    public static final int SUBNETWORK = 3;
    public static final int NE = 4;
    public static final int RACK = 5;
    public static final int SHELF = 6;
    public static final int UNIT = 7;
    public static final int PORT = 8;


    /**
     * LEVEL1 to LEVEL10 run from 2 to 11, so they overlap the node kinds: LEVEL1 equals NETWORK,
     * LEVEL3 equals NE and LEVEL7 equals PORT.
     */
    public static final int LEVEL1 = 2;
    public static final int LEVEL2 = 3;
    public static final int LEVEL3 = 4;
    public static final int LEVEL4 = 5;
    public static final int LEVEL5 = 6;
    public static final int LEVEL6 = 7;
    public static final int LEVEL7 = 8;
    public static final int LEVEL8 = 9;
    public static final int LEVEL9 = 10;
    public static final int LEVEL10 = 11;
    /**
     * Same value as LEVEL10, the highest level number.
     */
    public static final int MAX_NODE_LEVEL = 11;

    /**
     * Placeholder for a string not yet set; UnitNode starts its text fields with it and its
     * toString compares nodeType against it.
     */
    public static final String BLK_STR = "-----";

    // common
    public static final int FULL_DN_FIELD              = 0;
    /**
     * Field selector codes 0 to 12; TreeComparator acts only on IP_FIELD, NODE_ID_FIELD and
     * NODE_ALIAS_FIELD.
     */
    public static final int FULL_ALIAS_FIELD           = 1;
    public static final int IP_FIELD                   = 2;
    public static final int GET_COMMUNITY_FIELD        = 3;
    public static final int SET_COMMUNITY_FIELD        = 4;
    public static final int VERSION_FIELD              = 5;
    public static final int SNMP_VERSION_FIELD         = 6;
    public static final int SNMP_PORT_FIELD            = 7;
    public static final int NODE_TYPE_FIELD			   = 8;
    public static final int NODE_LEVEL_FIELD  	       = 9;
    public static final int NODE_ID_FIELD  		       = 10;
    public static final int NODE_ALIAS_FIELD		   = 11;
    public static final int NODE_SYSALIAS_FIELD		   = 12;
    
    // PORT
    public static final int NONE                       = 0;
    /**
     * Several pairs here reuse 0 and 1, so a value only has meaning together with the field it was
     * read from.
     */
    public static final int IP1                        = 1;
    public static final int IP2                        = 2;
    public static final int LOCK                       = 0;
    public static final int UNLOCK                     = 1;
    public static final int ENABLE                     = 0;
    public static final int DISABLE                    = 1;
    public static final int CONNECT                    = 0;
    public static final int DISCONNECT                 = 1;
    public static final int SINGLE_MODE                = 0;
    public static final int SW_MODE                    = 1;
    public static final int ACT                        = 0;
    public static final int DEACT                      = 1;
    public static final int DOWN                       = 2;

    // EQUIP_STATUS & AID_EQUIP_STATUS
    public static final int OFF                        = 0;
    /**
     * BLUE is 10, not 4, so these status codes are not a continuous range.
     */
    public static final int GREEN                      = 1;
    public static final int RED                        = 2;
    public static final int YELLOW                     = 3;
    public static final int BLUE                       = 10;

    // LED status
    public static final int MAX_SLOT_LED_NUM		   = 10;

    // TopoNode Status
    public static final int EQUIP                      = 1;
    /**
     * Nine entries; "CLEAR" appears at indexes 0 and 7 and the last entry is empty.
     */
    public static final String[] alarmStr = { "CLEAR", "CRITICAL", "MAJOR", "MINOR", "WARNING", "INDETERMINATE", "EVENT", "CLEAR", "" };

    // Trunk state information
    public static final int UNEQUIP                    = 2;
    /**
     * Trunk state codes 1 to 7; UNEQUIP above also has the value 2, the same as
     * NO_DIRECTION_DOUBLE.
     */
    public static final int NO_DIRECTION_SINGLE        = 1;
    public static final int NO_DIRECTION_DOUBLE        = 2;
    public static final int DIRECTION_SINGLE           = 3;
    public static final int DIRECTION_DOUBLE           = 4;
    public static final int BIDIRECTION_SINGLE         = 5;
    public static final int BIDIRECTION_DOUBLE         = 6;
    public static final int APART_DIRECTION_SINGLE     = 7;
    
    /**
     * Colour built from one packed RGB integer, with red, green and blue in the upper, middle and
     * lower bytes.
     */
    public static final Color BACKGROUND = new Color(16250873);
    	
    /**
     * Turns a level name into its number, ignoring case: "ne" becomes "NE" and returns LEVEL3,
     * which is 4.
     */
    public static int getLevelFromStr(String str) {
    	// A null name gives 0, the UNKNOWN value.
    	if(str == null) return 0;
    	str = str.toUpperCase();
        if(str.equals("UNKNOWN")) {
          return TypeConstants.UNKNOWN;
        }
        else if(str.equals("EMS")) {
          return TypeConstants.EMS;
        }
        else if(str.equals("NETWORK")||str.equals("LEVEL1")) {
          return TypeConstants.LEVEL1;
        }
        else if(str.equals("SUBNETWORK")||str.equals("LEVEL2")) {
          return TypeConstants.LEVEL2;
        }
        else if(str.equals("NE")||str.equals("LEVEL3")) {
          return TypeConstants.LEVEL3;
        }
        else if(str.equals("RACK")||str.equals("LEVEL4")) {
          return TypeConstants.LEVEL4;
        }
        else if(str.equals("SHELF")||str.equals("LEVEL5")) {
          return TypeConstants.LEVEL5;
        }
        else if(str.equals("UNIT")||str.equals("LEVEL6")) {
          return TypeConstants.LEVEL6;
        }
        else if(str.equals("PORT")||str.equals("LEVEL7")) {
          return TypeConstants.LEVEL7;
        }
        else if(str.equals("LEVEL8")) {
          return TypeConstants.LEVEL8;
        }
        else if(str.equals("LEVEL9")) {
          return TypeConstants.LEVEL9;
        }
        else if(str.equals("LEVEL10")) {
          return TypeConstants.LEVEL10;
        }
        else return 0;
    }

    /**
     * Inverse of getLevelFromStr, but it always answers with the lowercase LEVELn form: 2 gives
     * "level1", never "network", and feeding that back into getLevelFromStr returns 2 again.
     */
    public static String getStrFromLevel(int level) {
      switch(level) {
        case TypeConstants.UNKNOWN:
           return "" ;
        case TypeConstants.EMS:
           return "ems";
        case TypeConstants.LEVEL1:
           return "level1";
        case TypeConstants.LEVEL2:
           return "level2";
        case TypeConstants.LEVEL3:
           return "level3";
        case TypeConstants.LEVEL4:
           return "level4";
        case TypeConstants.LEVEL5:
           return "level5";
        case TypeConstants.LEVEL6:
           return "level6";
        case TypeConstants.LEVEL7:
           return "level7";
        case TypeConstants.LEVEL8:
           return "level8";
        case TypeConstants.LEVEL9:
           return "level9";
        case TypeConstants.LEVEL10:
           return "level10"; 
	    // Any number outside 0 to 11 gives the same empty string as UNKNOWN.
	    default:
	        return "" ;        
      }
    }
    
    /**
     * Debug and siren switches; the siren codes run from 0 to 2.
     */
    public static final int DEBUG_OFF                     = 0;
    
    public static final int SIREN_OFF                     = 0;
    public static final int SIREN_TYPICAL                 = 1;
    public static final int SIREN_RECENT                  = 2;
    
    /**
     * Text labels; IP here is a String and is unrelated to the int codes IP1 and IP2.
     */
    public static final String ID					= "ID";
    public static final String IP					= "IP";
    public static final String NAME					= "Name";    
    public static final String SYS_ALIAS			= "SYS_ALIAS";
    
    /**
     * All four share the value 99, so comparing values alone cannot tell them apart.
     */
    public static final int BABO_RACK		= 99;
    public static final int BABO_RACK_TYPE	= 99;
    public static final int BABO_RACK_ID	= 99;
    public static final int BABO_SHELF		= 99;

}
