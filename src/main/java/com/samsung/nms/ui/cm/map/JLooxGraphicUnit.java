/*
 * Builds the graphic for one shelf unit as a JLoox group. The constructor takes the ShelfHelper
 * from the owning shelf viewer. setUnitInfo then copies the ID, type, state, alarm, LED and DN
 * values from that helper into fields, and setUnitImage reads them, so the two must run in that
 * order. A unit whose ID is outside its shelf's displayable range gets no images and only has its
 * LED redrawn on the rack viewer. Any other unit gets its unit image, plus an alarm image unless
 * it is a BLK unit, and is named by its DN.
 */
package com.samsung.nms.ui.cm.map;

import com.loox.jloox.LxAbstractGroup;
import com.loox.jloox.LxImage;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSUnitNode;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.Point;
import java.net.URL;

/**
 *
 * <p> ShelfType, UnitID, UnitType 등을 받아와서</p>
 * <p> 적절한 그래픽을 결정한다. </p>
 */

public class JLooxGraphicUnit extends LxAbstractGroup {

	LxImage unitImage;
	LxImage rearImage;
	LxImage nameImage;
	LxImage alarmImage;
	LxImage stateImage;
	LxImage actStateImage;
	LxImage roleStateImage;


	// Layer 구분
	final int BOTTOM_LAYER = 0;
	final int UNIT_LAYER	= 1;
	final int REAR_LAYER	= 2;
	final int NAME_LAYER	= 3;
	final int LED_LAYER	= 4;
	final int ALARM_LAYER	= 5;
	final int STATE_LAYER	= 6;

	static int maxLedNum =7;

	SSUnitNode svNode = null;
	int nodeID               = -1;
	int ledNum					 = -1;

	String strSubnetType  		 = "" ;
	String strNEType             = "" ;
	String strShelfType          = "" ;
	String strUnitType           = "" ;
	String strUnitName 			 = "" ;
	String strUnitImageName      = "" ;

	String strUnitIfType         = "" ;
	String strEquipStatus        = "" ;

	String strAdminState  	     = "" ;
	String strActState           = "" ;
	String strRoleState          = "" ;

	// led, alarm, unitCondition은 개념이 약간 다르다.
	String strAlarm       = "" ;        // demonstrate the highest Alarm severity
	int    unitCondition  = -1 ; // no function
	byte[] ledStatus      = null;      // led 그래픽을 변경하는 상태정보
	String strLed         = "";
	String strDn	       = "";

	JLooxShelfViewer shelfViewer;
	ShelfHelper shelfHelper;


	public JLooxGraphicUnit(JLooxShelfViewer shelfViewer, SVNode svNode)
	{
		this.shelfViewer = shelfViewer;
		this.shelfHelper = shelfViewer.getShelfHelper();

		// The cast throws ClassCastException if the node is not an SSUnitNode.
		this.svNode = (SSUnitNode)svNode;
		setUnitInfo();
		setUnitImage();

	}

	// 각각의 필요정보 초기화
	public void setUnitInfo()
	{
		nodeID = this.shelfHelper.getID(this.svNode);
		ledNum = this.shelfHelper.getLedNum(this.svNode);

		strSubnetType 	= this.shelfHelper.getStrSubnetType(this.svNode);
		strNEType 		= this.shelfHelper.getStrNeType(this.svNode);
		strShelfType	= this.shelfHelper.getStrShelfType(this.svNode);
		strUnitType		= this.shelfHelper.getStrUnitType(this.svNode);
		strUnitName		= this.shelfHelper.getStrUnitName(this.svNode);

		strUnitIfType	= this.shelfHelper.getStrInterfaceType(this.svNode);
		strEquipStatus	= this.shelfHelper.getStrEquipStatus(this.svNode);
		strAdminState	= this.shelfHelper.getStrAdminState(this.svNode);
		strActState		= this.shelfHelper.getStrActState(this.svNode);
		strRoleState	= this.shelfHelper.getStrRoleState(this.svNode);
		strAlarm		= this.shelfHelper.getAlarmStr(this.svNode);

		unitCondition	= this.shelfHelper.getUnitCondition(this.svNode);
		ledStatus       = this.shelfHelper.getLedStatus(this.svNode);
	    // Only the first LED status byte is turned into strLed, so getLedStatus must return a
	    // non-null array with at least one element or construction fails.
	    strLed			= this.shelfHelper.getLedStr(ledStatus[0]);

		strUnitImageName	= this.shelfHelper.getStrUnitImageName(this.svNode);
		strDn			= this.shelfHelper.getDnStr(this.svNode);


		System.out.println(" =========================== node id : "+nodeID);
		System.out.println(" this.strSubnetType : "+ strSubnetType);
		System.out.println(" this.strNEType : "+ strNEType);
		System.out.println(" this.strShelfType : "+ strShelfType);
		System.out.println(" this.strUnitType : "+ strUnitType);
		System.out.println(" this.strUnitName : "+ strUnitName);
		System.out.println(" this.strUnitImageName : "+ strUnitImageName);
		System.out.println(" this.strEquipStatus : "+ strEquipStatus);
		System.out.println(" this.strAlarm : "+ strAlarm);


		System.out.println(" =========================== node id : "+nodeID);
	}

	//Unit 이미지 Display하기 위한 메소드.
	public void setUnitImage()
	{
		//표시 범위를 벗어난 Unit은 그래픽 대신 led 데이터 update 용도로만 사용된다.
		if(!isValidToShow())
		{
			((JLooxRackViewer)MainMapApplet.getMainMapApplet().getRackViewer()).drawLed(svNode);
			// Returning here leaves unitImage and alarmImage null and the group empty for
			// out-of-range units.
			return;
		}

		Point unitPoint = shelfHelper.getUnitImageLoc(strShelfType, nodeID);

		unitImage = new LxImage();
		unitImage.setImage(ShelfHelper.getImage(getImageURL(strUnitImageName)));
		unitImage.setLocation(unitPoint);
		unitImage.setLayer(UNIT_LAYER, true);
		this.add(unitImage);

		// blk 이외의 Unit에는 Alarm Image를 표시한다.
		if(strUnitType.equals("BLK")==false)
		{
			alarmImage = new LxImage();
			// The alarm file name is alarm_ followed by the alarm string, so an alarm string a
			// gives alarm_a.gif in the NE type folder. Its location is derived from the unit's
			// point and ID.
			alarmImage.setImage(ShelfHelper.getImage(getImageURL("alarm_"+strAlarm)));
			alarmImage.setLocation(shelfHelper.getAlarmImageLoc(unitPoint,nodeID));
			alarmImage.setLayer(ALARM_LAYER, true);
			this.add(alarmImage);
		}

		setName(strDn);
	}


	//==========  UnitType 이미지를 가져오기 위해 Shelf별 Unit Id에 대한 범위를 우선적으로 판단한다.	 ==========//
	private boolean isValidToShow()
	{
		boolean isValid = true;
	
		// NODE shelves accept IDs 0 to 13. Every other shelf type accepts 0 to 23 and 30 to 33, so
		// ID 27 on a non-NODE shelf is rejected while 31 is shown.
		if(strShelfType.equals(CmConstants.NODE_STR)){
			if( (nodeID < 0 ) || (nodeID > 13) )
			{		
				isValid = false;
			}
		}
		else
		{		
			if( (nodeID < 0 ) ||  ( (nodeID > 23)&&(nodeID < 30) ) || (nodeID > 33) )
			{						
				isValid = false;
			} 
		}
	
		return isValid;
	}

	// NE Type별 unit 이미지 URL을 만든다.
	private URL getImageURL(String prefix)
	{
		URL url=null;
		
		StringBuffer strURL = new StringBuffer();
		
		// For NE type T and prefix p, the result is CODE_BASE followed by
		// ../image/shelfviewer/unit_linux/T/p.gif. The folder comes from the unit's NE node, not
		// from strNEType.
		strURL.append(TreeModelApplet.CODE_BASE);
		strURL.append("../image/shelfviewer/unit_linux/");		
		strURL.append(svNode.getNeNode().getNodeType());
		strURL.append("/");
		strURL.append(prefix);
		strURL.append(".gif");
		
		
		System.out.println("JLooxGraphicUnit :: getImageURL = "+strURL.toString());
		
		try
		{
			url =  new URL(strURL.toString());
		}
		catch(Exception ex){
			System.out.println("[Exception]JLooxGraphicUnit image = "+strURL.toString());
			ex.printStackTrace();
		}

		return url;
	}

}
