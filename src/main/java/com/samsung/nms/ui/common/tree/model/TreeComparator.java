/*
 * Orders the nodes of one tree level by the field chosen with setCondField: alias (the default),
 * numeric id, or dotted IP address. beginLevel and endLevel hold a level range, EMS to NE, that
 * setCondField resets for each of the three handled fields.
 */
package com.samsung.nms.ui.common.tree.model;

import java.util.Comparator;

/** 
 * 트리를 구성할 때 하나의 레벨에 속하는 node들이 어떻게 sorting 되어야 할지
 * Tree Builder가 판단할 수 있도록 하기 위한 Comparator, <br>
 *
 */
public class TreeComparator implements Comparator {

    int field = TypeConstants.NODE_ALIAS_FIELD;
    int beginLevel = TypeConstants.EMS;
    int endLevel = TypeConstants.NE;

    public TreeComparator()
    {
    	
    }

    public int getBeginLevel() {
    	return beginLevel;
    }
    
    public int getEndLevel() {
    	return endLevel;
    }

    public int getCondField() {
        return field;
    }


    public void setCondField(int field) {
        this.field = field;
        
         // Any other field code is still stored but leaves the level range as it was, and compare
         // then returns 0 for every pair.
         switch(field) {
        case TypeConstants.NODE_ALIAS_FIELD:
    	case TypeConstants.NODE_ID_FIELD:
    	case TypeConstants.IP_FIELD:
     		beginLevel = TypeConstants.EMS;
     		endLevel = TypeConstants.NE;
     		break;
     	}
    }

    public int compare(Object o1, Object o2) {
    	int result=0;
    	switch(field) {
     	case TypeConstants.IP_FIELD:
    		// Only o1's level is checked; if it is not NE the pair counts as equal.
    		if(((SVNode)o1).getNodeLevel() != TypeConstants.NE) {
        		return 0;
    		}
    		String ip1[] = ((NeNodeIF)o1).getIP().split("\\.");
    		String ip2[] = ((NeNodeIF)o2).getIP().split("\\.");
    		// Digit count decides first, then text order: "9" against "10" gives 1-2 = -1, and
    		// "25" against "30" gives a negative compareTo.
    		for(int i=0; i<ip1.length; i++) {
    			// a shorter octet string is numerically smaller
    			result = ip1[i].length() - ip2[i].length();
    			if(result != 0) return result;
    			result = ip1[i].compareTo(ip2[i]);
    			if(result != 0) return result;
    		}
            break;
        case TypeConstants.NODE_ALIAS_FIELD:
            result = ((SVNode)o1).getAlias().compareTo(((SVNode)o2).getAlias());
            break;

        case TypeConstants.NODE_ID_FIELD:
            // Ids 3 and 7 give 3-7 = -4, so id 3 sorts first.
            result = ((SVNode)o1).getID()-((SVNode)o2).getID();
            break;
    	}    	
        return result;
    }

    public boolean equals(Object o1) {
        return false;
    }
}
