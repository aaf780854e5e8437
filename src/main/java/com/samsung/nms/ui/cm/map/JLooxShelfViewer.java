/*
 * Draws one shelf of a rack as a graph of images: a frame chosen by shelf type, one graphic unit
 * per child node, a green border around the selected unit, and an optional shadow overlay.
 * drawShelf picks the first non-EMPTY shelf of a rack, and makeShelfContents clears the graph,
 * rebuilds it and auto-selects the first unit. The mouse handler, changeUnitNode and
 * removeUnitNode call back into makeUnitIconBorder and the main applet's info panels. The border,
 * the shadow image and the selected unit are kept across redraws, and initGUI must run before
 * addUnitNode because it creates the shared mouse handler.
 */
package com.samsung.nms.ui.cm.map;

import com.loox.jloox.LxComponent;
import com.loox.jloox.LxGraph;
import com.loox.jloox.LxImage;
import com.loox.jloox.LxRectangle;
import com.loox.jloox.LxView;
import com.samsung.nms.ui.cm.map.util.PopupUtil;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSNeNode;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.JPopupMenu;

public class JLooxShelfViewer extends AbstractShelfViewer {
    private final LxGraph _shelfGraph = new LxGraph();
    private final LxView _shelfView = _shelfGraph.addView();
	
	//Shelf에 Border를 넣기 위해서 LxRectangle를 추가하고 SelectedGraphicUnit 추가
    LxComponent selectedGraphicUnit = null;
	/**
	 * Created on the first selection and reused afterwards; it is re-added to the graph after each
	 * clear.
	 */
	LxRectangle unitBorder1;
	/**
	 * Built lazily on the first drawShadow call and then only added to or removed from the graph.
	 */
	LxImage shadowImage = null;
	
	/**
	 * One handler is shared by every unit added through addUnitNode.
	 */
	JLooxShelfMouseHandler mouseHandler;
	
	//Shelf Icon을 주기 위해서..
	ShelfHelper shelfHelper = new ShelfHelper();
	
	public JLooxShelfViewer(MainMapApplet main) {
		super(main);
		this.main = main;
		svNode = null;
		initGUI();
	}
	
	public JLooxShelfViewer(MainMapApplet main, SVNode svNode) {
		super(main, svNode);
		this.main = main;
		this.svNode = svNode;
		initGUI();
	}

	void initGUI() {
		setBackground(_shelfView.getBackground());
		setLayout(new BorderLayout());
		
		// fit graph
		_shelfView.fitToGraph(0,0);

		// double buffering
		_shelfView.setDoubleBuffered(true);
		_shelfView.setPreferredSize(new Dimension(643, 300));
		
		// hide the selected unit's popup menu once the mouse leaves the unit
		_shelfView.addMouseMotionListener(new MouseMotionListener(){
			public void mouseDragged(MouseEvent e){}
			public void mouseMoved(MouseEvent e){
				LxComponent comp = getSelectedGraphicUnit();
				if(comp != null){
					Rectangle rect = comp.getBounds();
					JPopupMenu pMenu = comp.getPopupMenu();
					if(pMenu != null){
						if(!rect.contains(e.getPoint()))
							pMenu.setVisible(false);
					}
				}	
			}
		
		});

		add(_shelfView, BorderLayout.NORTH);

		mouseHandler = new JLooxShelfMouseHandler(this);
	}
	
	
    /**
	* <b>getShelfHelper()</b>
	* Shelf Icon을 주기 위해서..
	**/
	public ShelfHelper getShelfHelper() {
		return shelfHelper;
	}
	
	public void drawShelf(SVNode rackNode) {
		// A rack node with no children yet has them loaded from the server before they are listed.
		if(rackNode.isLeaf()){
			TreeModelApplet.ipcHelper.reloadFromServer(rackNode);
		}
		// 렉안의 모든 Shelf 정보를 자식으로 가져옮.
		Enumeration e = TreeModelApplet.svControl.getChildNode(rackNode);

		if(e != null) {
			int i =0;

			while(e.hasMoreElements()) {
				SVNode shelfNode = (SVNode)e.nextElement();
				System.out.println("+++++++++++ shelfNode.getNodeType() = "+shelfNode.getNodeType());
				// Shelves typed EMPTY are skipped; the first other shelf is shown and the return
				// stops the loop, so if every shelf is EMPTY nothing is drawn.
				if(!"EMPTY".equals(shelfNode.getNodeType())) {
					// show the first shelf that is not EMPTY
					main._rackViewer.setSelectedGraphic(shelfNode);
					main._rackViewer.setSelectedShelfNode(shelfNode);
					main.displayNodeInfoPanel(shelfNode);
					makeShelfContents(shelfNode);
					return;
					
					
				} else {
					i++;
				}
			}
		}
		
	}	
	
	/**
	 * Shelf Shadow의 유무에 따라서 바꿔줌
	 */
	void makeShelfContents(SVNode shelfNode) {
		main._rackViewer.setSelectedShelfNode(shelfNode);
		setSelectedShelfPath(shelfNode);
		// Clearing the graph also drops the frame, the border and the shadow; the border object
		// survives, and makeUnitIconBorder re-adds it by looking up its name.
		_shelfGraph.removeAll();
		
		// draw shelf
		makeBorderFrame(shelfNode);
		if(shelfNode.isLeaf()){
			TreeModelApplet.ipcHelper.reloadFromServer(shelfNode);
		}
		
		Enumeration e = TreeModelApplet.svControl.getChildNode(shelfNode);
		//auto select  , 자동으로 잡혀짐
		if(e != null) {
			SVNode selectNode = null;
			for (int i = 0; e.hasMoreElements(); i++) {
				SVNode node = (SVNode)e.nextElement();
				
				addUnitNode(node);
				// Only the node at index 0 is kept, so the first child becomes the auto-selected
				// unit.
				if (i < 1) {
					selectNode = node;
				}
			}
			if (selectNode != null) {
				// The lookup works because each unit component is named by its node's full DN, the
				// same key the mouse handler uses.
				LxComponent comp = _shelfGraph.getComponent(selectNode.getFullDn());
				makeUnitIconBorder(comp, selectNode, 
						((JLooxGraphicUnit) comp).nodeID);
		
				main.displayLocation(selectNode);
			}
		}
		
		// shelf shadow
		if(((SSNeNode)shelfNode.getNeNode()).getAvailState() == 0) {
			drawShadow(false);
		}else{
			drawShadow(true);
		}
		
	}
	
	public void setShelfShadow(String flag, SVNode node) {
		if (!isValidToShow(node)) {
			return;
		}
		// Here the string "0" draws the shadow and any other value removes it.
		if(!flag.equals("0")) {
			drawShadow(false);
		}else{
			drawShadow(true);
		}
	}

	/**
	 * <b>drawShadow(boolean flag)</b>
	 */
	void drawShadow(boolean flag){
		if(shadowImage == null){
			shadowImage = new LxImage();
			shadowImage.setImage(ShelfHelper.getImage(getImageURL("shadow")));
			shadowImage.setLocation( 0.0, 0.0 );
			// Layer 9 is above the frame's layer 1 and the border's layer 3.
			shadowImage.setSize(643.0, 381.0);
			shadowImage.setLayer(9,true);
		}
		if(flag){
			_shelfGraph.add(shadowImage);
		}else{
			// A false flag takes the shadow off the graph while keeping the image object for later
			// calls.
			_shelfGraph.remove(shadowImage);
		}
	}
	
	
	void makeBorderFrame() {
		_shelfView.setPreferredSize(new Dimension(643, 300));
		
		// north shelf	
		LxImage northImage = new LxImage();
		northImage.setImage( ShelfHelper.getImage( getImageURL("frame")) );
		northImage.setLocation( 0.0, 0.0 );
		northImage.setLayer(1,true);
			
		_shelfGraph.add(northImage);
	}
	
	/**
	 * The frame image and view size depend on the shelf node type and, for "virtual" shelves, on
	 * the rack's shelfNodeType; for example a "7100" shelf gets a preferred size of 643x150, an
	 * actual size of 643x75 and the image 7100_frame. Any other combination returns without adding
	 * a frame.
	 */
	void makeBorderFrame(SVNode shelfNode) {
		LxImage northImage = new LxImage();
		if(shelfNode.getNodeType().equals("virtual")&&JLooxRackViewer.shelfNodeType.equals("7400")) {
			_shelfView.setPreferredSize(new Dimension(643, 300));
			_shelfView.setSize(new Dimension(643, 300));
			northImage.setImage( ShelfHelper.getImage( getImageURL("7400_vframe")) );
		} else if (shelfNode.getNodeType().equals("virtual")&&JLooxRackViewer.shelfNodeType.equals("7200")) {
			_shelfView.setPreferredSize(new Dimension(643, 300));
			_shelfView.setSize(new Dimension(643, 300));
			northImage.setImage( ShelfHelper.getImage( getImageURL("7200_vframe")) );		
		} else if (shelfNode.getNodeType().equals("virtual")&&JLooxRackViewer.shelfNodeType.equals("7100")) {
			_shelfView.setPreferredSize(new Dimension(643, 300));
			_shelfView.setSize(new Dimension(643, 75));
			northImage.setImage( ShelfHelper.getImage( getImageURL("7100_vframe")) );		
		} else if (shelfNode.getNodeType().equals("7400")) {
			_shelfView.setPreferredSize(new Dimension(643, 300));
			_shelfView.setSize(new Dimension(643, 300));
			northImage.setImage( ShelfHelper.getImage( getImageURL("7400_frame")) );
		} else if (shelfNode.getNodeType().equals("7200")) {
			_shelfView.setPreferredSize(new Dimension(643, 300));
			_shelfView.setSize(new Dimension(643, 300));
			northImage.setImage( ShelfHelper.getImage( getImageURL("7200_frame")) );
		} else if (shelfNode.getNodeType().equals("7100")) {
			_shelfView.setPreferredSize(new Dimension(643, 150));
			_shelfView.setSize(new Dimension(643, 75));
			northImage.setImage( ShelfHelper.getImage( getImageURL("7100_frame")) );
		} 		
		else{
			return;
		}

		northImage.setLocation(0.0, 0.0);
		northImage.setLayer(1, true);
		_shelfGraph.add(northImage);
	}
	
	void makeDevFrame() {
		_shelfView.setPreferredSize(new Dimension(643, 337));
		
		// north shelf	
		LxImage devImage = new LxImage();
		devImage.setImage( ShelfHelper.getImage( getImageURL("frame_dev")) );
		devImage.setLocation( 0.0, 0.0 );
		devImage.setLayer(1,true);
		_shelfGraph.add(devImage);
	}
    
    /**
     * Builds CODE_BASE + "../image/shelfviewer/unit_linux/" + the NE node type + "/" + name +
     * ".gif", so "frame" for an NE type T ends in "T/frame.gif". The type comes from
     * selectedShelfNode, which must be set before any image is loaded. If building the URL fails,
     * the error is printed and null is returned.
     */
    private URL getImageURL(String image){
    	URL url = null;

		StringBuffer strURL = new StringBuffer();
		try {
			strURL.append(TreeModelApplet.CODE_BASE);
			strURL.append("../image/shelfviewer/unit_linux/");
			strURL.append(selectedShelfNode.getNeNode().getNodeType()).append("/");
			strURL.append(image).append(".gif");
			
			System.out.println("JLooxShelfViewer :: getImageURL = " + strURL.toString());

			url = new URL(strURL.toString());
		} catch(Exception e) {
			System.out.println("[Exception]JLooxShelfViewer :: getImageURL = " + strURL.toString());
			e.printStackTrace();
		}
    	
    	return url;
    }
    
	void addUnitNode(SVNode unitNode){

		JLooxGraphicUnit gUnit = new JLooxGraphicUnit(this, unitNode);
		gUnit.addMouseListener(mouseHandler);
		gUnit.setPopupMenu(PopupUtil.getPopup(main, unitNode));
		
		_shelfGraph.add(gUnit);

		// Unit이 Border와 겹치는 경우가 있으므로 unitBorder1을 앞으로 오게 한다.
		if(_shelfGraph.getComponentIndex(unitBorder1) >= 0)
			_shelfGraph.raise(unitBorder1);
		
	}
	
	void removeUnitNode(SVNode unitNode) {
	    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>. changeUnitNode Called!!");
	    
		LxComponent unit = _shelfGraph.getComponent(unitNode.getFullDn());

		System.out.println(">>>>>>>>>>>>>>>>>>>>>>>. unitNode : "+unitNode.getAlias());

		if (unit != null) {
			_shelfGraph.remove(unit);
		}
		
		
	    // The unit is redrawn as an empty slot; since the type was just set to EMPTY, a selected
	    // unit here always takes the addNodeInfoPanel branch.
	    unitNode.setNodeType("EMPTY");
		addUnitNode(unitNode);
		
		if(selectedGraphicUnit != null)
			if(selectedGraphicUnit.getName().equals(unitNode.getFullDn())){
				if (unitNode.getNodeType().equals("EMPTY"))
					main.addNodeInfoPanel(unitNode);
				else
					main.displayNodeInfoPanel(unitNode);
			}
				
	}

	/**
	 * Replaces a unit's graphic with a fresh one built from the node's current data, and refreshes
	 * the info panel only when that unit is the selected one; BLK units get addNodeInfoPanel
	 * without the parent check the mouse handler makes.
	 */
	void changeUnitNode(SVNode unitNode){

	    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>. changeUnitNode Called!!");
	    
		LxComponent unit = _shelfGraph.getComponent(unitNode.getFullDn());

		System.out.println(">>>>>>>>>>>>>>>>>>>>>>>. unitNode : "+unitNode.getAlias());

		if (unit != null) {
			_shelfGraph.remove(unit);
		}
		
		addUnitNode(unitNode);
		
		if(selectedGraphicUnit != null)
			if(selectedGraphicUnit.getName().equals(unitNode.getFullDn())){
				if (unitNode.getNodeType().equals("BLK"))
					main.addNodeInfoPanel(unitNode);
				else
					main.displayNodeInfoPanel(unitNode);
			}
				
	}
	
	void setModelListener() {
		ShelfModelListener shelfModelListener 
						= new ShelfModelListener(this);
		// Every call registers another listener on the shared tree model.
		TreeModelApplet.svMapModel.addTreeModelListener(shelfModelListener);		
	}
	
	void makeUnitIconBorder(LxComponent comp, SVNode node, int nodeID){
		
		Rectangle rect = comp.getBounds();
		
		System.out.println("ShelfViewer :: makeUnitIconBorder() -------------");
		System.out.println("rect.x = " + rect.x);
		System.out.println("rect.y = " + rect.y);
		System.out.println("rect.width = " + rect.width);
		System.out.println("rect.height = " + rect.height);
		
		// The width and height of the unit's bounds are replaced by 195x62; only x and y come from
		// the unit.
		rect.setSize(195, 62);

		selectedGraphicUnit = comp;
			
		if (unitBorder1 == null) {	

			unitBorder1 = new LxRectangle();
			unitBorder1.setName("unitBorder");
			// The first border is 198x65 at 2 pixels up and left of the unit, e.g. a unit at
			// (10,20) gets a border at (8,18).
			unitBorder1.setBounds(rect.x - 2, rect.y - 2, 198.0, 65.0);
			unitBorder1.setLineColor(Color.green);
			unitBorder1.setLineThickness(2.0F);
			unitBorder1.setLayer(3,true);
			
			_shelfGraph.add(unitBorder1);
			
		} else {
			// After the graph was cleared the kept border is no longer in it, so it is added back
			// before being moved.
			if(_shelfGraph.getComponent("unitBorder")==null){
				_shelfGraph.add(unitBorder1);
			}
			
			// Later borders measure 195+3 by 62+1, that is 198x63, two pixels shorter than the
			// first one.
			unitBorder1.setBounds(rect.x - 2, rect.y - 2, rect.width + 3, rect.height + 1);
		}

	}

	/**
	 * Read by the mouse-motion listener to decide whose popup to hide.
	 */
	public LxComponent getSelectedGraphicUnit() {
		return selectedGraphicUnit;
	}
	
}
