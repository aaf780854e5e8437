/*
 * Builds the map graphic for one tree node as a group. Child 0 is an alarm-dependent icon, child 1
 * is the alias text under it, and an optional child 2 is a green selection border. The icon
 * position comes from the tree node for levels below 5; for level-5 nodes with ID 100 or more it
 * comes from stored coordinates or from a MapHelper spring-layout slot. The chosen position is
 * written back to the tree node. The group is named with the node's full DN, which the viewer and
 * mouse handler use to find it.
 */
package com.samsung.nms.ui.cm.map;

import com.loox.jloox.LxAbstractGroup;
import com.loox.jloox.LxComponent;
import com.loox.jloox.LxImage;
import com.loox.jloox.LxRectangle;
import com.loox.jloox.LxText;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.net.URL;

public class JLooxMapNode extends LxAbstractGroup {

	SVNode svNode;
	LxImage image = null;
	LxText	label = null;
	
	int locationIndex = -1;
	
	/**
	 * Creates a new MapNode object with default settings.
	 * @param svNode SVNode object 
	 */
	public JLooxMapNode(SVNode svNode) {
		super();
		this.svNode = svNode;
		makeGraphicNode(svNode.getID());
	}
	
	public JLooxMapNode(SVNode svNode, int xcoord, int ycoord) {
		super();
		this.svNode = svNode;
		makeGraphicNode(svNode.getID());
		this.setLocation(xcoord, ycoord);
	}
	
	/**
	 * Creates a new MapNode object with 'order' parameter
	 * @param svNode SVNode object
	 * @param order int
	 */
	public JLooxMapNode(SVNode svNode, int order) {
		super();
		this.svNode = svNode;
		makeGraphicNode(order);
	}
	
	private void makeGraphicNode(int index) {
		image = new LxImage(MapHelper.getImage(getImageURL()));
		// Stored coordinates are used only when both are positive; otherwise the slot is picked by
		// index among the NE's IM nodes. A level-5 node with an ID below 100 keeps wherever
		// LxImage places it.
		if(svNode.getNodeLevel()==5 && svNode.getID()>=100) {
			int totalCount = MapHelper.getImNodeCountOf(svNode.getNeNode());
			if(svNode.getX() > 0 && svNode.getY() > 0)
				image.setLocation(svNode.getX(), svNode.getY());
			else
				image.setLocation(MapHelper.getSpringLayoutLocation(index, totalCount));
		} else if(svNode.getNodeLevel()<5) {
			image.setLocation(svNode.getX(), svNode.getY());
		}
		// The position is written back so the tree node and the graphic agree before any drag.
		svNode.setX((float)image.getX());
		svNode.setY((float)image.getY());

		label = new LxText(svNode.getAlias());
		label.setFont(new Font(null,Font.PLAIN,13));
		// The label is centred under the icon and starts 3 units below the icon's bottom edge.
		label.setCenterX(image.getX() + MapHelper.iconSizeX/2);
		label.setY(image.getY() + MapHelper.iconSizeY + 3);
		
		this.add(image, 0);
		this.add(label, 1);
		this.setName(svNode.getFullDn());
	}
	
	LxRectangle getNodeBorder(LxComponent comp) {
		Rectangle rect = comp.getBounds();
		// The border is widened to at least the icon width, so a short label cannot shrink it; it
		// extends 2 units left and up and adds 3 to the width and height.
		if(rect.width < MapHelper.iconSizeX)	
			rect.setSize(MapHelper.iconSizeX, rect.height);
		
		LxRectangle border = new LxRectangle();
		border.setBounds(rect.x-2, rect.y-2, rect.width+3, rect.height+3);
		border.setLineColor(Color.green);
		border.setLineThickness(2.0f);
		border.setVisible(false);
		
		return border;
	}
	
	/**
	 * This adds the border at index 2 and should be called only when the group has no child there;
	 * the viewer calls it after getComponent(2) fails.
	 */
	void setNodeBorder() {
		LxRectangle border = getNodeBorder(this);
		this.add(border, 2);
		border.setVisible(true);
		
	}
	
	/**
	 * Rebuilds the border to fit the current bounds after a label change and keeps it visible if
	 * the old one was. If reading or removing child 2 throws, the exception is swallowed and no
	 * border is added.
	 */
	void reshapeNodeBorder() {
		try {
			LxComponent oldBorder = this.getComponent(2);
			this.remove(2);
			LxRectangle newBorder = getNodeBorder(this);
			this.add(newBorder, 2);
			if(oldBorder!=null && oldBorder.isVisible())
				newBorder.setVisible(true);
		} catch(Exception e) {}
	}
	
	public void setAlias(String alias) {
		label.setText(alias);
		label.setCenterX(image.getX() + MapHelper.iconSizeX/2);
		
		reshapeNodeBorder();		
	}
	
	public SVNode getSVNode() {
		return svNode;
	}
	
	public void setSVNode(SVNode svNode) {
		this.svNode = svNode;
	}
	
	public void setNodeImage() {
		image.setImage(MapHelper.getImage(getImageURL()));
	}
	
	public int getLocationIndex() {
		return locationIndex;
	}
	
	/**
	 * The path is CODE_BASE, then the node image folder, then (above level 2) a subnet-type folder
	 * and a node-type prefix, then the level string, an underscore, the alarm string and ".gif".
	 * Level-5 nodes with an ID below 100 use the OS7x prefix. A malformed URL is logged and the
	 * method returns null.
	 */
	private URL getImageURL() {
		URL url = null;
		StringBuffer strURL = new StringBuffer();
		strURL.append(TreeModelApplet.CODE_BASE);
		strURL.append("../image/mapviewer/node/");
		
		if(svNode.getNodeLevel()>2) { // above SUBNET ==> /{SUBNET_TYPE}/
		  	strURL.append(svNode.getSubnetType());  	
		  	strURL.append("/");
	
			if(svNode.getNodeLevel()==5 && svNode.getID()<100)
				strURL.append("OS7x");
			else
				strURL.append(svNode.getNodeType());
	
		  	strURL.append("_");
		}

		strURL.append(MapHelper.getNodeLevelStr(svNode.getNodeLevel()));
		strURL.append("_");
		strURL.append(MapHelper.getAlarmStr(svNode));
		
		strURL.append(".gif");
		System.out.println("MapNode :: getImageURL = " + strURL.toString());
		
		try {
			url = new URL(strURL.toString());
		} catch(Exception e) {
			System.out.println("[Exception]JLooxMapNode image = " + strURL.toString());
			e.printStackTrace();
		}
		return url;
	}
	
}
