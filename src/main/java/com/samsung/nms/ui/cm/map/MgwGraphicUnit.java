/*
 * Builds the drawable group for one unit of an MGW shelf. The constructor reads the node's
 * attributes through the viewer's shelf helper into fields, then adds a unit image and, for nodes
 * whose type is not "BLK", a small ID label. Placement of both depends on nodeID, so the
 * attributes must be read before the graphics are built. The group is named with the node's DN,
 * which the mouse handler uses to find the node again.
 */
package com.samsung.nms.ui.cm.map;

import com.loox.jloox.LxAbstractGroup;
import com.loox.jloox.LxImage;
import com.loox.jloox.LxText;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSUnitNode;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.net.URL;

public class MgwGraphicUnit extends LxAbstractGroup {

	// Layer 설정
	final int BOTTOM_LAYER = 0;
	final int UNIT_LAYER   = 1;
	final int REAR_LAYER   = 2;
	final int NAME_LAYER   = 3;
	final int LED_LAYER    = 4;
	final int ALARM_LAYER  = 5;

    static int maxLedNum = 7;
    MgwShelfViewer shelfViewer;
    MgwShelfHelper shelfHelper;
	
    /**
     * Filled by a cast in the constructor, so an argument that is not an SSUnitNode throws
     * ClassCastException there.
     */
    SSUnitNode svNode = null;

	int nodeID = -1;
	int ledNum = -1;

	String nodeIdStr = "";
	String strSubnetType = "";
	String strNEType = "";
	String strShelfType = "";
	String strUnitType = "";
	String strUnitName = "";
	String strUnitImageName = "";
	String strEquipStatus = "";
	String strAlarm = "";
	/**
	 * Bit mask built by the helper; for example, an equipped, provisioned front unit with no rear
	 * gives 0x02|0x04 = 0x06.
	 */
	int unitCondition = -1;
	
	String strDn = "";

	LxImage unitImage;
	LxText label;
	
    /**
     * setUnitInfo must run first because setUnitImage checks and positions by nodeID.
     */
    public MgwGraphicUnit(MgwShelfViewer shelfViewer, SVNode svNode) {
        this.shelfViewer = shelfViewer;
        this.shelfHelper = shelfViewer.getShelfHelper();
		this.svNode = (SSUnitNode) svNode;
		setUnitInfo();
		setUnitImage();
	}

	public void setUnitInfo() {	
		// Node의 Unit Info를 저장한다.
		nodeID = shelfHelper.getID(svNode);
		nodeIdStr = shelfHelper.getIDStr(nodeID);
		strSubnetType = shelfHelper.getStrSubnetType(svNode);
		strNEType = shelfHelper.getStrNeType(svNode);
		strShelfType = shelfHelper.getStrShelfType(svNode);
		strUnitType = shelfHelper.getStrUnitType(svNode);
		strUnitName = shelfHelper.getStrUnitName(svNode);
		strEquipStatus = shelfHelper.getStrEquipStatus(svNode);
        strAlarm = shelfHelper.getAlarmStr(svNode);
        unitCondition = shelfHelper.getUnitCondition(svNode);		
		strUnitImageName = shelfHelper.getStrUnitImageName(svNode);
		
		strDn = shelfHelper.getDnStr(svNode);
	}

	public void setUnitImage() {
		// Nodes with an ID outside the range leave the group empty and unnamed.
		if( !isValidToShow() ) return;
		
		// 장비 이미지를 보여준다. 
		Point unitP = shelfHelper.getUnitImageLoc(nodeID);

		unitImage = new LxImage();
		unitImage.setImage(MgwShelfHelper.getImage(getImageURL(strUnitImageName)));
		unitImage.setLocation(unitP);
		unitImage.setLayer(UNIT_LAYER, true);
		this.add(unitImage);

		// 장비 ID를 보여준다.
		if( !svNode.getNodeType().equals("BLK") ) {
			label = new LxText(""+nodeID);
			label.setFont(new Font(null, Font.PLAIN, 9));
			label.setPaint(new Color(0, 0, 128));
			// The label is centred at the image origin plus (9, 77), near the bottom of the 17x87
			// unit box.
			label.setCenter(shelfHelper.getUnitIdLoc(unitP));
			label.setLayer(NAME_LAYER, true);
			this.add(label);
		}
		// MgwShelfMouseHandler passes this name to findSVNodeFromDn.
		setName(strDn);

	}

	private boolean isValidToShow() {
		boolean flag = true;
		
		// The accepted range is 0 to 1024 inclusive.
		if(nodeID < 0 || nodeID > 1024) flag = false;
		
		return flag;		
	}
    /**
     * get image url
     * @param image
     */
    private URL getImageURL( String image ) {
    	// This stays null when URL construction fails, and the exception is only printed.
    	URL url = null;
	
		StringBuffer strURL = new StringBuffer();
		// The path is relative to the applet code base; the image name "mgw_e" gives CODE_BASE +
		// "../image/shelfviewer/unit/mgw/mgw_e.gif".
		strURL.append( TreeModelApplet.CODE_BASE );
		strURL.append( "../image/shelfviewer/unit/mgw/" );
		strURL.append( image );
		strURL.append( ".gif" );
		
		try {
			url = new URL( strURL.toString() );	
		}
		catch( Exception e ) {
			System.out.println( "[Exception]MgwGraphicUnit :: getImageURL = "+strURL.toString() );
			e.printStackTrace();
		}
		
		return url;
    }
}
