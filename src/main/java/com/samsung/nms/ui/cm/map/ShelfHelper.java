package com.samsung.nms.ui.cm.map;

import com.samsung.nms.ui.common.tree.model.SSUnitNode;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

/**
 * This class is a helper class for map component.
 * 
 */
public class ShelfHelper {

    // unit state, condition, status for shelf view

    static final int isEquipped = 1 << 1;

    static final int isProvisioned = 1 << 2;

    static final int isMismatched = 1 << 3;

    static final int isAct = 1 << 4;
    
    static final int isRearEquipped = 1 << 5;
    
    static final int isRect = 1 << 6;

    static final int isRear = 1 << 7;

    /**
     * The conditions combine the bit flags above. EquipNonProv is 2, NotEquipProv 4, EquipProv 6
     * and EquipProvTypeMis 14. NotEquipNonProv is 1, which is bit 0 and shares no bit with the
     * named flags.
     */
    static final int UnknownCondition = 0;
    
    static final int NotEquipNonProv = 1; // 001

    static final int NotEquipProv = isProvisioned; // 100 

    static final int EquipNonProv = UnknownCondition | isEquipped; // 010

    static final int EquipProv = NotEquipProv | isEquipped; // 110 

    static final int EquipProvTypeMis = EquipProv | isMismatched; // 1110 

    // background image size & location // frame size&loc
    static final int FRAME_WIDTH       = 643;     // width of backgound image
    static final int FRAME_HEIGHT      = 381;     // height of backgound image
    
    /**
     * 643 - 101 = 542, the same width as N_FRAME_SIZE_X.
     */
    static final int FRAME_NODE_WIDTH = FRAME_WIDTH-101; 

    /**
     * 381 - 263 = 118.
     */
    static final int LEGEND_HEIGHT = FRAME_HEIGHT - 263; 

    static final int N_FRAME_LOC_X  = 0;
    static final int N_FRAME_LOC_Y  = 0;
    static final int N_FRAME_SIZE_X = FRAME_WIDTH-101;
    static final int N_FRAME_SIZE_Y = 22;
    static final int W_FRAME_LOC_X  = 0;
    static final int W_FRAME_LOC_Y  = 22;
    static final int W_FRAME_SIZE_X = 8;
    static final int W_FRAME_SIZE_Y = 306;
    static final int E_FRAME_LOC_X  = 636;
    static final int E_FRAME_LOC_Y  = 22;
    static final int E_FRAME_SIZE_X = 6;
    static final int E_FRAME_SIZE_Y = 306;

    static final int DEV_FRAME_LOC_X = 0;
    static final int DEV_FRAME_LOC_Y = 0;

    // size of unit // unit size
    static final int UNIT_WIDTH  = 195;
    static final int UNIT_HEIGHT = 62;

    // margin (move location point) 	
    static final int REAR_MARGIN_X = 2;
    static final int REAR_MARGIN_Y = 2;
    static final int NAME_MARGIN_X = 9;
    static final int NAME_MARGIN_Y = 13;
    /**
     * This works out to (257, 52). The DKU, MOD and DAT margins below give (67, 10), (127, 22) and
     * (54, 22).
     */
    static final int HDD_NAME_MARGIN_X = NAME_MARGIN_X + 248;
    static final int HDD_NAME_MARGIN_Y = NAME_MARGIN_Y +39 ;
    static final int DKU_NAME_MARGIN_X = NAME_MARGIN_X + 58;
    static final int DKU_NAME_MARGIN_Y = NAME_MARGIN_Y +-3 ; 
    static final int  MOD_NAME_MARGIN_X = NAME_MARGIN_X + 118;
    static final int  MOD_NAME_MARGIN_Y = NAME_MARGIN_Y +9 ;
    static final int  DAT_NAME_MARGIN_X = NAME_MARGIN_X + 45;
    static final int  DAT_NAME_MARGIN_Y = NAME_MARGIN_Y +9 ;
    static final int ALARM_MARGIN_X = 3;
    static final int ALARM_MARGIN_Y = 51;

    static final int ACT_STATE_MARGIN_X = 5;
    static final int ACT_STATE_MARGIN_Y = 280;
    static final int ROLE_STATE_MARGIN_X = 20;
    static final int ROLE_STATE_MARGIN_Y = 280;
    static final int STATE_MARGIN_X = 15;
    static final int STATE_MARGIN_Y = 35;

    static final int LED_MARGIN_X = 5;
    static final int LED_MARGIN_Y = 217;
    static final int LED_GAP_Y = 8;

    static final int LTSA_LED_MARGIN_X = 4;
    static final int LTSA_LED_MARGIN_Y = 87;

    static final int DAT_0_X = 51;
    static final int DAT_1_X = 186;        
    static final int DAT_N_Y = 63;
    static final int DAT_S_Y = 98;
    static final int MOD_X = 321;
    static final int MOD_0_X = 52 + 3;
    static final int MOD_1_X = 183 + 142;
    static final int MOD_N_Y = 63 + 4;
    
    static final int MOD_S_Y = 98 + 4;
    static final int HDD_X = 52;
    static final int HDD_0_Y = 200;
    static final int HDD_1_Y = 134;
    static final int DKU_SIZE_X = 130 + 5;
    static final int DKU_SIZE_Y = 20 + 1;
    static final int DEV_FRAME_MARGIN_W = 25;
    static final int DEV_FRAME_MARGIN_H = 14;

    static final int FRAME_LAYER = 1;
    static final int UNIT_LAYER = 2;
    static final int UNIT_BORDER_LAYER = 3;
    static final int SHADOW_LAYER = 9;

    // image file name
    static final String NODE_SHELF = "NODE";
    static final String DEV_SHELF = "DEV";
    static final String VIRTUAL_SHELF = "virtual";

    static final String SHELF_7400 = "7400";
    static final String SHELF_7200 = "7200";
    static final String SHELF_7100 = "7100";

    static Hashtable _imageBank = new Hashtable(); // cache of loaded images keyed by URL
    static Toolkit _toolkit = Toolkit.getDefaultToolkit();

    /**
     * Get a unit node id.
     * @param treeNode	a unit node( board , disk etc)
     * @return unit id(slot id)
     */
    public int getID( SVNode treeNode) {
        // Every treeNode given to this class is cast to SSUnitNode, and any other SVNode type
        // throws ClassCastException.
        return ((SSUnitNode) treeNode).getID();
    }
    /**
     * Get unit condition.
     * @param treeNode	a unit node( board , disk etc)
     * @return unit condition(NotEquipNonProv,NotEquipProv,EquipNonProv,.....)
     */
    public int getUnitCondition( SVNode treeNode) {
        int condition = 0;
        String unitType = ((SSUnitNode) treeNode).getNodeType();
        String equipType = ((SSUnitNode) treeNode).getEquipType();
        int equipStatus = ((SSUnitNode) treeNode).getEquipStatus();
        String rearEquipType = ((SSUnitNode) treeNode).getRearEquipType();
        int rearEquipStatus = ((SSUnitNode) treeNode).getRearEquipStatus();
        ((SSUnitNode) treeNode).getOperStatus();

        // unitType and equipType must be non-null, since equals is called on them. A BLK unit
        // yields EquipNonProv (2) only when equipStatus is 1 and its equip type is also BLK;
        // otherwise it yields NotEquipNonProv (1).
        if (unitType.equals("BLK")) {
            if (equipStatus == 1 && equipType.equals("BLK"))
                condition = EquipNonProv;
            else
                condition = NotEquipNonProv;
        } else {
            // Every non-BLK unit counts as provisioned: status 1 gives EquipProv (6), any other
            // status gives NotEquipProv (4).
            if (equipStatus == 1) {
                condition = EquipProv;
            } else {
                condition = NotEquipProv;
            }
        }

        // Any rear type other than the placeholder "-----" marks a rear unit, and rear equipped is
        // only ever added on top of isRear. Example: an equipped non-BLK unit with an equipped
        // rear gives 6 | 128 | 32 = 166.
        if (!rearEquipType.equals("-----")) {
            condition = condition | isRear;
            if (rearEquipStatus == 1) {
                condition = condition | isRearEquipped;
            }
        }

        return condition;
    }

    /**
     * Get a string of equip status
     * @param treeNode	a unit node( board , disk etc)
     * @return equip status string
     */
    public String getStrEquipStatus( SVNode treeNode) {
        String strEquipStatus = "";
        // Any status other than 1, including 0, gives "_e".
        if (((SSUnitNode) treeNode).getEquipStatus() == 1)
            strEquipStatus = "_ue";
        else
            strEquipStatus = "_e";
        return strEquipStatus;
    }
    /**
     * Get a string of admin state
     * @param treeNode	a unit node( board , disk etc)
     * @return admin state string
     */
    public String getStrAdminState( SVNode treeNode) {
        String strAdminState = "";
        // Values other than 1 give an empty string, the same result as 2.
        if (((SSUnitNode) treeNode).getAdminState() == 1)
            strAdminState = "lock";
        else if (((SSUnitNode) treeNode).getAdminState() == 2)
            strAdminState = "";
        return strAdminState;
    }
    /**
     * Get a string of act state
     * @param treeNode	a unit node( board , disk etc)
     * @return act state string
     */
    public String getStrActState( SVNode treeNode) {
        String strActState = "";
        // Values other than 1 and 2 give an empty string.
        if (((SSUnitNode) treeNode).getActState() == 1)
            strActState = "active";
        else if (((SSUnitNode) treeNode).getActState() == 2)
            strActState = "standby";
        return strActState;
    }
    
    /**
     * Get a string of role state
     * @param treeNode	a unit node( board , disk etc)
     * @return role state string
     */
    public String getStrRoleState( SVNode treeNode) {
        String strRoleState = "";

        // The role is read from the node's reserve int: 1 is master, 2 is vice, and anything else
        // is empty.
        if (((SSUnitNode) treeNode).getReserveInt() == 1)
            strRoleState = "master";
        else if (((SSUnitNode) treeNode).getReserveInt() == 2)
            strRoleState = "vice";
        return strRoleState;
    }

    /**
     * Get a string of oper state
     * @param treeNode	a unit node( board , disk etc)
     * @return oper state string
     */
    public String getStrOperState( SVNode treeNode) {
        String strOperStatus = "";
        // Only 0 counts as active; every other value gives "_deact".
        if (((SSUnitNode) treeNode).getOperState() == 0)
            strOperStatus = "_act";
        else
            strOperStatus = "_deact";

        return strOperStatus;
    }    
    /**
     * Get a led string 
     * @param ledValue   a int value of led color
     * @return led color string(green,red,orange,off)
     */

    public String getLedStr(int ledValue) {
        String strLed = "";

        switch (ledValue) {
        case 0: // off
            strLed = "off";
            break;
        case 1: // green
            strLed = "green";
            break;
        case 2: // red
            strLed = "red";
            break;
        case 3: // orange
            strLed = "orange";
            break;
        // Values outside 0 to 3 are drawn as off.
        default: // off
            strLed = "off";
        }

        return strLed;
    }
    /**
     * Getting alarm level string
     * @param      treeNode a unit node ( board , disk etc )
     * @return     an alarm level string
     */

    public String getAlarmLevelStr( SVNode treeNode) {
        // This returns the same string as getAlarmStr.
        return MapHelper.getAlarmStr(treeNode);
    }
    /**
     * Getting alarm string
     * @param      treeNode a unit node ( board , disk etc )
     * @return     an alarm string
     */    
    public String getAlarmStr( SVNode treeNode) {
        return MapHelper.getAlarmStr(treeNode);
    }

    public String getStrInterfaceType( SVNode treeNode) {
        String strInterfaceType = "";

        return strInterfaceType;
    }
    /**
     * Getting unit name string
     * @param      treeNode a unit node ( board , disk etc )
     * @return     an unit name string (the node type)
     */
    public String getStrUnitName( SVNode treeNode) {
        return ((SSUnitNode) treeNode).getNodeType();
    }
    /**
     * Getting unit image file name string
     * @param treeNode a unit node ( board , disk etc )
     * @return     an unit image file name string
     */    
    public String getStrUnitImageName( SVNode treeNode) {
        StringBuffer image = new StringBuffer();

        // virtual shelf images are prefixed with the rack node type
        if (getStrShelfType(treeNode).equals(VIRTUAL_SHELF) 
                && JLooxRackViewer.shelfNodeType.equals(SHELF_7400)){
            // The prefix comes from the rack viewer's current shelf node type, not from this node.
            // Rack types other than these three get no prefix.
            image.append("7400_");
        } else if (getStrShelfType(treeNode).equals(VIRTUAL_SHELF) 
                && JLooxRackViewer.shelfNodeType.equals(SHELF_7200)){
            image.append("7200_");
        } else if (getStrShelfType(treeNode).equals(VIRTUAL_SHELF) 
                && JLooxRackViewer.shelfNodeType.equals(SHELF_7100)){
            image.append("7100_");
        }
        // The BLK test below compares the whole name built so far. A virtual shelf's prefixed name
        // such as "7400_BLK" therefore skips it and takes the equipped-unit branch.
        image.append(getStrUnitType(treeNode));

        // get image file name for shelf
        if (image.toString().equals("BLK")) {
            // temp devShelf (disk & mod)
            if (getStrShelfType(treeNode).equals(DEV_SHELF)) {
                // These DEV shelf id ranges, 0 to 23 and 30 to 33, match getStrDevNameImageName
                // and getDevNameImageLoc, so change them together. Other ids keep the bare BLK
                // name.
                if (getID(treeNode) >= 0 && getID(treeNode) <= 23) {
                    image.append("_disk");
                } else if (getID(treeNode) >= 30 && getID(treeNode) <= 33) {
                    image.append("_mod");
                }
            }
            return image.toString();
        }

        // get image file name for unitNode
        image.append(getStrEquipStatus(treeNode));

        // Only equipped units get state and alarm parts. Example: an equipped "mod" with oper
        // state 0 becomes "mod_ue_act_" followed by the alarm string, while an unequipped one
        // stays "mod_e".
        if (((SSUnitNode) treeNode).getEquipStatus() == 1) {
            
            if( getStrUnitType(treeNode).equals("mod") ) {

                image.append(getStrOperState(treeNode));
                image.append("_");
                image.append(getAlarmStr(treeNode));
            } else if( getStrUnitType(treeNode).equals("disk") ) {
                image.append("_");
                image.append(getAlarmStr(treeNode));
            }
        }

        return image.toString();
    }

    /**
     * Getting unit name part image file name string for DEV shelf
     * @return     an unit name part image file name string( raid, mo )
     */
    public String getStrDevNameImageName(int id) {
        String name = "";
        int position = 0;
        // Ids outside both ranges give an empty name.
        if (id >= 0 && id <= 23) {
            name = "raid";
        } else if (id >= 30 && id <= 33) {
            name = "mo";
        }

        return name;
    }
    /**
     * Getting unit type string
     * @param      treeNode a unit node ( board , disk etc )
     * @return     an unit type string (the node type)
     */
    public String getStrUnitType( SVNode treeNode) {
        return ((SSUnitNode) treeNode).getNodeType();
    }
    /**
     * Getting subnet type string
     * @return     an subnet type string( OS7x )
     */
    public String getStrSubnetType( SVNode treeNode) {

        return "OS7x";
    }
    /**
     * Getting ne(node) type string
     * @return     an ne(node) type string
     */
    public String getStrNeType( SVNode treeNode) {
        return treeNode.getNeNode().getNodeType();

    }
    /**
     * Getting shelf type string
     * @return     the node type of the parent shelf( NODE_SHELF etc )
     */
    public String getStrShelfType( SVNode treeNode) {
        // The node must have a parent, and the parent's node type decides the shelf kind.
        SVNode parent = (SVNode) treeNode.getParent();
        return parent.getNodeType();
    }
    /**
     * Getting DN string
     * @return     an dn string
     */

    public String getDnStr( SVNode treeNode) {
        return treeNode.getFullDn();
    }
    /**
     * Geeting number of LED
     * @return     an number of led
     */
    public int getLedNum( SVNode treeNode) {
        return 1;
    }
    /**
     * Getting LED status
     * @return     an byte array of LED status
     */
    public byte[] getLedStatus( SVNode treeNode) {
        byte[] ledStatus = ( ( SSUnitNode ) treeNode ).getLedStatus();

        return ledStatus;
    }

    public void setUnitAlarmNLed( SVNode treeNode) {
    }

    public void setUnitAlarm( SVNode treeNode) {
    }

    public void setUnitLed( SVNode treeNode) {

    }

    /**
     * Any other shelf type, DEV_SHELF included, returns null, so callers must handle null. The
     * rack shelf types use 0-based ids and virtual shelves use 1-based ids.
     */
    public Point getUnitImageLoc( String shelfType, int unitID) {
        Point p = null;

        if (shelfType.equals(NODE_SHELF))
            p = getNodeUnitImageLoc(unitID);
        else if (shelfType.equals(VIRTUAL_SHELF)) {
            p = getVirtualUnitImageLoc(unitID);
        } else if (shelfType.equals(SHELF_7400) || shelfType.equals(SHELF_7200) 
                || shelfType.equals(SHELF_7100)) {
           p = getUnitImageLoc(unitID);     
        }

        return p;
    }
    /**
     * Getting node shelf image location for a unit
     * @param id      unit id 
     * @return     point of unit image location
     */
    public Point getNodeUnitImageLoc( int id) {
        // Units sit side by side after the west frame and below the north frame. Example: id 2
        // gives (8 + 195 * 2, 22) = (398, 22).
        int px = W_FRAME_LOC_X + W_FRAME_SIZE_X + UNIT_WIDTH * id;
        int py = N_FRAME_LOC_Y + N_FRAME_SIZE_Y;

        Point p = new Point(px, py);
        return p;
    }
    /**
     * Getting unit image location
     * @param id      unit id 
     * @return     point of unit image location
     */
    
    public Point getUnitImageLoc( int id) {
	int px = 0;
	int py = 0;
	// The layout is three columns by four rows, with one extra pixel of gap per row. Example: id 4
	// gives (25 + 195, 14 + 62 + 1) = (220, 77), and id 11 gives (415, 203). Ids outside 0 to 11
	// land on the first cell.
	switch (id) {
	case 0 :
	case 1 : 
	case 2 :
	    px = DEV_FRAME_MARGIN_W + UNIT_WIDTH * id;
	    py = DEV_FRAME_MARGIN_H ;
	    break;
	case 3 :
	case 4:
	case 5 :
	    px =DEV_FRAME_MARGIN_W +  UNIT_WIDTH * (id-3);
	    py =DEV_FRAME_MARGIN_H + UNIT_HEIGHT +1;
	    break;
	case 6:
	case 7: 
	case 8:
		px = DEV_FRAME_MARGIN_W + UNIT_WIDTH * (id-6);
		py = DEV_FRAME_MARGIN_H + UNIT_HEIGHT * 2 +2;
		break;
	case 9: 
	case 10: 
	case 11:
	    px = DEV_FRAME_MARGIN_W + UNIT_WIDTH * (id-9);
	    py = DEV_FRAME_MARGIN_H + UNIT_HEIGHT * 3 +3;
		break;
	default:
	    px = DEV_FRAME_MARGIN_W;
	    py = DEV_FRAME_MARGIN_H ;
	    break;
	}

	Point p = new Point(px, py);
	return p;
    }
    
    /**
     * Getting unit image location for Virtual shelf
     * @param id      unit id 
     * @return     point of unit image location
     */
    public Point getVirtualUnitImageLoc( int id) {
        int px = 0;
        int py = 0;
        // This is the same grid as getUnitImageLoc shifted by one id, so id 1 is the first cell at
        // (25, 14). Id 0 and ids above 12 also land there.
        switch (id) {
        case 1:
        case 2:
        case 3:
            px = DEV_FRAME_MARGIN_W + UNIT_WIDTH * (id - 1);
            py = DEV_FRAME_MARGIN_H;
            break;
        case 4:
        case 5:
        case 6:
            px = DEV_FRAME_MARGIN_W + UNIT_WIDTH * (id - 4);
            py = DEV_FRAME_MARGIN_H + UNIT_HEIGHT + 1;
            break;
        case 7:
        case 8:
        case 9:
            px = DEV_FRAME_MARGIN_W + UNIT_WIDTH * (id - 7);
            py = DEV_FRAME_MARGIN_H + UNIT_HEIGHT * 2 + 2;
            break; 
        case 10: 
        case 11:
        case 12:
            px = DEV_FRAME_MARGIN_W + UNIT_WIDTH * (id - 10);
            py = DEV_FRAME_MARGIN_H + UNIT_HEIGHT * 3 + 3;
            break;  
        default:
            px = DEV_FRAME_MARGIN_W;
            py = DEV_FRAME_MARGIN_H;
            break;
        }

        Point p = new Point(px, py);
        return p;
    }
    /**
     * Getting unit name image location 
     * @param unitP      point of unit image location 
     * @param id      unit id 
     * @return     point of unit name image location
     */
    public Point getNameImageLoc( Point unitP, int id) {
        int px = unitP.x + NAME_MARGIN_X;
        int py = unitP.y + NAME_MARGIN_Y;
        Point p = new Point(px, py);
        return p;
    }
    /**
     * Getting unit name image location for DEV shelf
     * @param unitP      point of unit image location 
     * @param id      unit id 
     * @return     point of unit name image location
     */
    public Point getDevNameImageLoc( Point unitP, int id) {
        int px = 0;
        int py = 0;
        // Ids outside both ranges get no offset and return the unit origin unchanged.
        if (id >= 0 && id <= 23) { // DKU_NAME_MARGIN
            px = unitP.x + DKU_NAME_MARGIN_X;
            py = unitP.y + DKU_NAME_MARGIN_Y;
        } else if (id >= 30 && id <= 33) { // MOD_NAME_MARGIN
            px = unitP.x + MOD_NAME_MARGIN_X;
            py = unitP.y + MOD_NAME_MARGIN_Y;
        } else {
            px = unitP.x;
            py = unitP.y;
        }
        Point p = new Point(px, py);
        return p;
    }
    /**
     * Getting unit alarm image location 
     * @param unitP      point of unit image location 
     * @param id      unit id 
     * @return     point of unit alarm image location
     */
    public Point getAlarmImageLoc( Point unitP, int id) {
        int px = unitP.x + ALARM_MARGIN_X;
        int py = unitP.y + ALARM_MARGIN_Y;
        Point p = new Point(px, py);
        return p;
    }
    /**
     * Getting unit act state image location 
     * @param unitP      point of unit image location 
     * @param id      unit id 
     * @return     point of unit act state image location
     */
    public Point getActStateImageLoc( Point unitP, int id) {
        int px = unitP.x + ACT_STATE_MARGIN_X;
        int py = unitP.y + ACT_STATE_MARGIN_Y;
        Point p = new Point(px, py);
        return p;
    }
    
    /**
     * Getting unit role state image location for master and vice 
     * @param unitP      point of unit image location 
     * @param id      unit id 
     * @return     point of unit role state image location
     */
    public Point getRoleStateImageLoc( Point unitP, int id) {
        int px = unitP.x + ROLE_STATE_MARGIN_X;
        int py = unitP.y + ROLE_STATE_MARGIN_Y;
        Point p = new Point(px, py);
        return p;
    }
    /**
     * Getting unit state image location 
     * @param unitP      pointer of unit image location 
     * @param id      unit id 
     * @return     point of unit state image location
     */
    public Point getStateImageLoc( Point unitP, int id) {
        int px = unitP.x + STATE_MARGIN_X;
        int py = unitP.y + STATE_MARGIN_Y;
        Point p = new Point(px, py);
        return p;
    }
    /**
     * Getting rear image location 
     * @param unitP      point of unit image location 
     * @param id      unit id 
     * @return     point of unit rear image location
     */
    public Point getRearImageLoc( Point unitP, int id) {
        int px = unitP.x + REAR_MARGIN_X;
        int py = unitP.y + REAR_MARGIN_Y;
        Point p = new Point(px, py);

        return p;
    }
    /**
     * Getting LED image location 
     * @param unitP      pointer of unit image location 
     * @param id      unit id 
     * @return     pointer of led image location
     */

    public Point getLedImageLoc( Point unitP, int id) {
        int px = unitP.x + LED_MARGIN_X;
        int py = unitP.y + LED_MARGIN_Y;
        Point p = new Point(px, py);
        return p;
    }
    /**
     * Getting Legend Image location 
     * @return     point of legend image location
     */
    public static Point getLegendImageLoc() {

        int px = 552;
        
        // This works out to 263, the same as FRAME_HEIGHT - LEGEND_HEIGHT.
        int py = FRAME_HEIGHT - 118;
        
        Point p = new Point( px, py );
        return p;	
    }
    /**
     * Getting Image object
     * @param location      URL of image 
     * @return     Image object
     */
    
    public static Image getImage( URL location ) {
	
        // The cache is keyed by URL, so each image is created once and then shared. Hashtable
        // takes no null key, so a null location throws NullPointerException. URL equality may
        // resolve host names.
        Image image = (Image) _imageBank.get(location);
	
        if(image == null)
        {
            // Toolkit.createImage returns at once and loads the pixels lazily, so a cached image
            // may not be complete when it is first drawn.
            image = _toolkit.createImage(location);
            _imageBank.put(location,image);
        }
	
        return image;
        
    }

}
