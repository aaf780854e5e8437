package com.samsung.nms.ui.cm.map;

import com.samsung.nms.ui.common.tree.model.SSUnitNode;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

/**
 * Layout constants, condition bits and per-node lookups for the MGW shelf view. Conditions are bit
 * sets built by OR-ing the flags below.
 */
public class MgwShelfHelper {
	static final int isEquipped      = 0x02;
	static final int isProvisioned   = 0x04;
	static final int isMismatched    = 0x08;
	static final int isAct			 = 0x10;
	static final int isRearEquipped  = 0x20;
	static final int isRect			 = 0x40;
	static final int isRear          = 0x80;

	/**
	 * NotEquipNonProv is bit 0x01 by itself, not a combination of the other flags.
	 */
	static final int UnknownCondition = 0;
	static final int NotEquipNonProv  = 1;
	static final int NotEquipProv     = isProvisioned;
	static final int EquipNonProv     = isEquipped;
	static final int EquipProv        = isEquipped | isProvisioned;
	static final int EquipProvTypeMis = isEquipped | isProvisioned | isMismatched;

	static final int FRAME_LOC_X     = 0;
	static final int FRAME_LOC_Y     = 0;
	static final int FRAME_SIZE_X    = 362;
	static final int FRAME_SIZE_Y    = 512;
	
	static final int FRAME_NORTH_GAP  = 45;
	static final int FRAME_WEST_GAP   = 11;
	static final int FRAME_CENTER_GAP = 6;
	static final int FRAME_SOUTH_GAP  = 15;
	
	static final int UNIT_SIZE_X	 = 17;
	static final int UNIT_SIZE_Y	 = 87;

	static final int FRAME_LAYER 	   = 1;
	static final int UNIT_LAYER 	   = 2;
	static final int UNIT_BORDER_LAYER = 3;
	static final int SHADOW_LAYER	   = 9;
	
	static final int MGW_UNIT_WIDTH    = 17;
	static final int MGW_UNIT_HEIGHT   = 87;

	static final int FIRST_ICON_X	 = 260;
	static final int FIRST_ICON_Y	 = 12;
	static final int PREV_ICON_X 	 = 280;
	static final int PREV_ICON_Y 	 = 12;
	static final int NEXT_ICON_X 	 = 307;
	static final int NEXT_ICON_Y 	 = 12;
	static final int LAST_ICON_X 	 = 327;
	static final int LAST_ICON_Y 	 = 12;
	
    static Hashtable _imageBank = new Hashtable();
    
    static Toolkit _toolkit = Toolkit.getDefaultToolkit();

    public MgwShelfHelper() {
        super();
    }

	// Unit의 ID(or 장비의 ID)를 구하는 함수
    public int getID(SVNode svNode) {
		return ((SSUnitNode)svNode).getID();
    }

	// Unit의 ID(or 장비의 ID)를 출력하기 위하여 각 문자 사이에 개행문자를 삽입하여
	// 반환하는 함수
	public String getIDStr(int id) {
        String idStr = String.valueOf(id);
        char[] cArr = idStr.toCharArray();
        StringBuffer sb = new StringBuffer();
        for( int i=0; i<cArr.length; i++ ){
            sb.append( cArr[i] );
			sb.append( "\n" );
        }
		return sb.toString();
    }

	// SSUnitNode로부터 Unit Condition 값을 얻어내는 함수.
	public int getUnitCondition(SVNode svNode)  {
		// Example: a provisioned, equipped front unit with an equipped rear unit gives
		// 0x04|0x02|0x80|0x20 = 0xA6. A "BLK" front counts as equipped only when equipState is 1
		// and equipType is also "BLK". A rear type of "-----" means no rear unit.
		int condition = UnknownCondition;
		String unitType    = ((SSUnitNode)svNode).getNodeType();
		String equipType   = ((SSUnitNode)svNode).getEquipType();
		int		equipState  = ((SSUnitNode)svNode).getEquipStatus();
		String rearEquipType = ((SSUnitNode)svNode).getRearEquipType();
		int 	rearEquipState  = ((SSUnitNode)svNode).getRearEquipStatus();
		((SSUnitNode)svNode).getOperStatus();
		
		// front unit
		if (unitType.equals("BLK")) { // not provisioned
			if (equipState==1 && equipType.equals("BLK")) {
				condition |= isEquipped;
			} else {
				condition |= NotEquipNonProv;
			}
		} else { // provisioned
			if (equipState == 1)
				condition |= (isProvisioned | isEquipped);
			else
				condition |= isProvisioned ;
		}

		// rear unit 
		if (!rearEquipType.equals("-----")) {
			condition |= isRear;
			if (rearEquipState==1) condition |= isRearEquipped;
		}
		
    	return condition;
    }
    
	// Unit의 장착 상태를 구하는 함수
	// equipState = 0 : Assigned, not equipped
	// equipState = 1 : Equipped
	// 그 외 : Unequipped
	public String getStrEquipStatus(SVNode svNode) {
		String strEquipStatus = "";
		if(((SSUnitNode)svNode).getEquipStatus() == 0) {
			strEquipStatus = "_assigned";
		} else if(((SSUnitNode)svNode).getEquipStatus() == 1) {
			strEquipStatus  = "_e";
		} else {
			strEquipStatus  = "_ue";
		}
		return strEquipStatus;
	}
    
    // shelf상의 unit에서 알람 레벨이 어떠한 것인지 또는 알람이 없는지를 판별하는 함수.
    public String getAlarmLevelStr(SVNode svNode) {
    	return MapHelper.getAlarmStr(svNode);
    }

	// 알람의 종류를 결정한다.
	public String getAlarmStr(SVNode svNode) {
		return MapHelper.getAlarmStr(svNode);
	}

	// Unit의 이름을 구하는 함수
	public String getStrUnitName(SVNode svNode) {
		return ((SSUnitNode)svNode).getNodeType();
	}

	// Unit의 이미지 명을 결정한다.
	public String getStrUnitImageName(SVNode svNode) {

		// Unit type에 따라 각기 다른 이미지를 부여한다.
		String image = getStrUnitType(svNode);
		// The comparison ignores case. Type "blk" or "BLK" gets "blk_e". Every other type
		// maps to "mgw" plus the equip suffix: "mgw_assigned", "mgw_e" or
		// "mgw_ue".
		if( image.equalsIgnoreCase( "blk" ) ) {
			 return (image.toLowerCase()+"_e");
		}
		else {
			image = "mgw";
			String addStr = getStrEquipStatus(svNode);
			return (image+addStr);
		}
	}

	// Unit의 type을 결정한다.
	public String getStrUnitType(SVNode svNode) {
		return ((SSUnitNode)svNode).getNodeType();
	}
	
	// Unit이 있는 subnet의 type을 결정한다.
	public String getStrSubnetType(SVNode svNode) {
		// Always returns "ss", whatever the node.
		return "ss";
	}
	
	// Unit이 있는 NE의 type을 결정한다.
	public String getStrNeType(SVNode svNode) {
		return svNode.getNeNode().getNodeType();
	}
	
	// Unit이 있는 Shelf의 type을 결정한다.
	public String getStrShelfType(SVNode svNode) {
		// Assumes the unit's parent is an SVNode, the shelf.
		SVNode parent = (SVNode)svNode.getParent();
		return parent.getNodeType();
	}
	
	public String getDnStr(SVNode svNode) {
		return svNode.getFullDn();
	}

	// Unit에서 알람을 보여주는 메소드
	public void setUnitAlarm(SVNode svNode) {}

	// Unit 이미지의 위치를 결정하는 메소드
	public Point getUnitImageLoc(int orgId) {
		int px = 0;
		int py = 0;

		// Only the last two digits place the unit: 20 slots per row and 5 rows stacked from the
		// bottom up. Example: ID 125 gives id 25 and step 1, so px = 11+17*5 = 96 and py =
		// 512-15-87-6-87 = 317.
		int id = orgId%100;

		int step = 0; 
		if(id>=0 && id<20)        step = 0;
		else if(id>=20 && id<40)  step = 1;
		else if(id>=40 && id<60)  step = 2;
		else if(id>=60 && id<80)  step = 3;
		else if(id>=80 && id<100) step = 4;
		
		px = FRAME_WEST_GAP + (UNIT_SIZE_X*(id%20));
		// 맨 아래 줄에서 시작하여 step마다 한 줄씩 위로 올라간다.
		py = FRAME_SIZE_Y - FRAME_SOUTH_GAP - UNIT_SIZE_Y -
							(FRAME_CENTER_GAP*step) - (UNIT_SIZE_Y*step);

		return new Point(px, py);
	}

	// Unit 이름 위치를 결정하는 메소드
	public Point getUnitIdLoc(Point p) {
		int px = 0;
		int py = 0;

		// The label point is near the bottom of the unit image, e.g. (96,317) gives (105,394). The
		// caller uses it as the text centre.
		px = (int)p.getX()+8+1;
		py = (int)p.getY()+UNIT_SIZE_Y-10;
		
		return new Point(px, py);
	}

	// Image URL을 이용하여 이미지를 얻어오기 위한 메소드
    public static Image getImage( URL location ) {
    	// Images are cached by URL in a static Hashtable shared by every viewer and never evicted,
    	// so each file is created once.
    	Image image = (Image)_imageBank.get( location );
    	
    	if ( image == null ) {
    		image = _toolkit.createImage( location );
    		_imageBank.put( location, image );
    	}

    	return image;
    }
}
