/*
 * Draws one media gateway shelf as a paged graph. drawShelf reloads a rack node, takes its first
 * child as the shelf and passes it to makeShelfContents. That method clears the graph, lays down
 * the frame and four paging icons through makeFrame, and adds a graphic unit for each slot node on
 * the page through addUnitNode. Slots are paged in blocks of 100 IDs, and shelfCount and
 * curShelfNum are shared between makeShelfContents and IconMouseHandler, which redraws the chosen
 * page and swaps the icon images. setModelListener must run before a leaf shelf is drawn, because
 * the reload calls setFlag on that listener.
 */
package com.samsung.nms.ui.cm.map;

import com.loox.jloox.LxComponent;
import com.loox.jloox.LxGraph;
import com.loox.jloox.LxImage;
import com.loox.jloox.LxMouseEvent;
import com.loox.jloox.LxMouseListener;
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
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JPopupMenu;
import javax.swing.border.EtchedBorder;

public class MgwShelfViewer extends AbstractShelfViewer {

	/**
	 * The view is created from this graph, so whatever is added to _shelfGraph is what the panel
	 * shows, and removeAll on it also drops the paging icons and the selection border.
	 */
	private final LxGraph _shelfGraph	= new LxGraph();
	private final LxView _shelfView	= _shelfGraph.addView();
	/**
	 * Set by makeUnitIconBorder; the mouse-motion listener reads it to hide that unit's popup
	 * menu.
	 */
	LxComponent selectedGraphicUnit = null;
	/**
	 * Created on the first selection and reused after that; once a removeAll has taken it out of
	 * the graph, makeUnitIconBorder adds it back.
	 */
	LxRectangle unitBorder1;
	
	
	LxImage shadowImage = null;
	MgwShelfMouseHandler mouseHandler;
	MgwShelfHelper shelfHelper = new MgwShelfHelper();
    MgwShelfModelListener shelfModelListener;	
	
	LxImage firstImage;
	LxImage		prevImage;
	LxImage 		nextImage;
	LxImage		lastImage;
	
	IconMouseHandler	iconHandler;
	
	/**
	 * Number of 100-slot pages and the page shown, counted from 1 once a shelf with children is
	 * drawn; makeShelfContents writes both and IconMouseHandler changes the page.
	 */
	int shelfCount		= 0;
	int curShelfNum		= 0;
	
	public final int maxNodeShelfSlotNum = 100;
		
    public MgwShelfViewer(MainMapApplet main) {
    	super(main);
		this.main = main;
		svNode = null;
		initGUI();
    }
    
    public MgwShelfViewer(MainMapApplet main, SVNode svNode) {
    	super(main, svNode);
		this.main = main;
		this.svNode = svNode;
		initGUI();
    }
    
    void initGUI() {
		setBackground(_shelfView.getBackground());
		setLayout(new BorderLayout());
		_shelfView.fitToGraph(0, 0);
		_shelfView.setDoubleBuffered(true);
		_shelfView.setPreferredSize(new Dimension(364, 514));
		_shelfView.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder
                    (EtchedBorder.RAISED,
                    new Color(196, 196, 196),
                    new Color(115, 115, 115    )),
                BorderFactory.createEtchedBorder
                    (EtchedBorder.RAISED,
                    new Color(234, 234, 234), 
                    new Color(196, 196, 196    )	))
        );
		// Closes the selected unit's popup as soon as the pointer moves outside that unit's
		// bounds.
		_shelfView.addMouseMotionListener (new MouseMotionListener() {
			public void mouseDragged(MouseEvent e) {}
			public void mouseMoved(MouseEvent e) {
				LxComponent comp = getSelectedGraphicUnit();
				if (comp != null) {
					Rectangle rect = comp.getBounds();
					JPopupMenu pMenu = comp.getPopupMenu();
					if (pMenu != null && !rect.contains(e.getPoint())){
						pMenu.setVisible(false);
					}
				}
			}
		});    	
		add(_shelfView, BorderLayout.NORTH);
		mouseHandler = new MgwShelfMouseHandler(this);
		iconHandler = new IconMouseHandler();
    }

	public MgwShelfHelper getShelfHelper() {
		return shelfHelper;
	}
	
	public void setMgwNode(SVNode rackNode) {
		svNode = rackNode;
	}
	
	public SVNode getMgwNode() {
		return svNode;
	}
	
	// MGW id is the node id offset by 100
	public int getMgwId() {
		return (svNode.getID() - 100);
	}
	
    /**
     * A null rack, or one whose child enumeration is null, empties the view instead of leaving the
     * previous shelf on screen. Only the first child of the rack is drawn as the shelf.
     */
    public void drawShelf(SVNode rackNode) {
		System.out.println("drawShelf start....");
		
    	if(rackNode == null) {
			System.out.println("This NE do not have MGW System...");
    		_shelfGraph.removeAll();
    		return;
    	}
		TreeModelApplet.ipcHelper.reloadFromServer(rackNode);
		Enumeration e = TreeModelApplet.svControl.getChildNode(rackNode);
		if(e != null) {
			setMgwNode(rackNode);
			SVNode shelfNode = (SVNode)e.nextElement();
			this.makeShelfContents(shelfNode);
		} else {
			_shelfGraph.removeAll();
		}
	}
	
	void makeShelfContents(SVNode shelfNode) {
		this.setSelectedShelfPath(shelfNode);
		// Clearing comes before makeFrame because the frame and icons are recreated on every call,
		// and the previous shelf's units would otherwise stay.
		_shelfGraph.removeAll();
		makeFrame();

		// A leaf shelf is reloaded from the server before its children are read. The listener flag
		// is cleared for the reload and set back afterwards, so shelfModelListener must already
		// exist.
		if(shelfNode.isLeaf()) {
			shelfModelListener.setFlag(false);
			TreeModelApplet.ipcHelper.reloadFromServer(shelfNode);
			shelfModelListener.setFlag(true);
		}
		
		Enumeration e = TreeModelApplet.svControl.getChildNode(shelfNode);
		if(e != null) {
			int slotCount = TreeModelApplet.svTreeModel.getChildCount(shelfNode);			
			// Pages of 100 slots, rounded up: 250 slots gives (249 / 100) + 1 = 3, 100 gives 1,
			// and 0 gives 1 because -1 / 100 is 0 in integer division.
			shelfCount		= ((slotCount - 1) / 100) + 1;
			System.out.println("SLOT COUNT = " + slotCount);			
			System.out.println("SHELF COUNT = " + shelfCount);
			SVNode node;
			SVNode firstNode = null;
			int i = 0;
			while(e.hasMoreElements()) {
				node = (SVNode)e.nextElement();
				// The first page stops at the first child whose ID exceeds 99, so only the IDs
				// from 0 to 99 that come before that child are drawn.
				if (node.getID() > 99) break;
				addUnitNode(node);
				i++;
			}
			
			curShelfNum	= 1;
			// makeFrame leaves all four icons inactive, so when there are more pages the next and
			// last icons are switched to their active images.
			if ( shelfCount > 1 ) {
				nextImage.setImage(MgwShelfHelper.getImage(this.getIconImageURL("page_next")));
				lastImage.setImage(MgwShelfHelper.getImage(this.getIconImageURL("page_last")));
			}
			
		}
		if(((SSNeNode)shelfNode.getNeNode()).getAvailState() == 0) {
			drawShadow(false);
		} else {
			drawShadow(true);
		}
	}

	/**
	 * Redraws one page by adding every child whose ID lies in the inclusive range from minSlot to
	 * maxSlot, wherever it sits in the enumeration. Unlike the single-argument form, it leaves
	 * shelfCount, curShelfNum and the icon images alone, so the caller must reset the icons that
	 * makeFrame recreates.
	 */
	void makeShelfContents(SVNode shelfNode, int minSlot, int maxSlot) {
		this.setSelectedShelfPath(shelfNode);
		_shelfGraph.removeAll();
		makeFrame();

		if(shelfNode.isLeaf()) {
			shelfModelListener.setFlag(false);
			TreeModelApplet.ipcHelper.reloadFromServer(shelfNode);
			shelfModelListener.setFlag(true);
		}
		
		Enumeration e = TreeModelApplet.svControl.getChildNode(shelfNode);
		if(e != null) {
			SVNode node;
			SVNode firstNode = null;
			int i = 0;
			while(e.hasMoreElements()) {
				node = (SVNode)e.nextElement();
				if ( (node.getID() >= minSlot) && (node.getID() <= maxSlot) ) {
					addUnitNode(node);
				}
				i++;
			}
		}
		if(((SSNeNode)shelfNode.getNeNode()).getAvailState() == 0) {
			drawShadow(false);
		} else {
			drawShadow(true);
		}
	}

	/**
	 * Places the frame on layer 1 under the units and the four paging icons on layer 2 at y 12.
	 * IconMouseHandler matches on the icon names, and each icon starts with its inactive _out
	 * image.
	 */
	void makeFrame() {
		LxImage frameImage = new LxImage();
		frameImage.setImage(MgwShelfHelper.getImage(this.getImageURL("frame")));
		frameImage.setLocation((double)0,(double)0);
		frameImage.setLayer( 1, true);   // 맨 밑에
		_shelfGraph.add(frameImage);
		
		firstImage	= new LxImage();
		firstImage.setName("FIRST");
		firstImage.setImage(MgwShelfHelper.getImage(this.getIconImageURL("page_first_out")));
		firstImage.setLocation((double)260,(double)12);
		firstImage.setLayer( 2, true);
		firstImage.addMouseListener(iconHandler);
		_shelfGraph.add(firstImage);
		
		prevImage	= new LxImage();
		prevImage.setName("PREV");
		prevImage.setImage(MgwShelfHelper.getImage(this.getIconImageURL("page_prev_out")));
		prevImage.setLocation((double)280,(double)12);
		prevImage.setLayer( 2, true);
		prevImage.addMouseListener(iconHandler);
		_shelfGraph.add(prevImage);
		
		nextImage	= new LxImage();
		nextImage.setName("NEXT");
		nextImage.setImage(MgwShelfHelper.getImage(this.getIconImageURL("page_next_out")));
		nextImage.setLocation((double)307,(double)12);
		nextImage.setLayer( 2, true);
		nextImage.addMouseListener(iconHandler);
		_shelfGraph.add(nextImage);
		
		lastImage	= new LxImage();
		lastImage.setName("LAST");
		lastImage.setImage(MgwShelfHelper.getImage(this.getIconImageURL("page_last_out")));
		lastImage.setLocation((double)327,(double)12);
		lastImage.setLayer( 2, true);
		lastImage.addMouseListener(iconHandler);
		_shelfGraph.add(lastImage);
				
	}	

	/**
	 * Builds CODE_BASE, then the fixed relative image folder, then the name, then .gif. On a
	 * malformed URL it logs the string and returns null.
	 */
	private URL getImageURL(String image) {	
		URL url = null;
		StringBuffer strURL = new StringBuffer();									
		try {														
			strURL.append(TreeModelApplet.CODE_BASE);				
			strURL.append("../image/shelfviewer/unit/mgw/");			
			strURL.append(image);									
			strURL.append(".gif");									
			url = new URL(strURL.toString());						
		} catch(Exception e) {										
			System.out.println("[Exception]MgwShelfViewer :: getImageURL = "+strURL.toString());
			e.printStackTrace();									
		}															
		return url;													
	}																

	/**
	 * Builds the same path as getImageURL but prints only the stack trace when the URL cannot be
	 * built.
	 */
	private URL getIconImageURL(String image) {	
		URL url = null;
		StringBuffer strURL = new StringBuffer();									
		try {														
			strURL.append(TreeModelApplet.CODE_BASE);				
			strURL.append("../image/shelfviewer/unit/mgw/");			
			strURL.append(image);									
			strURL.append(".gif");									
			url = new URL(strURL.toString());						
		} catch(Exception e) {										
			e.printStackTrace();									
		}															
		return url;													
	}			
	/**
	 * Each unit gets the shared mouseHandler and a popup built for its node. If the selection
	 * border is in the graph, it is raised again so the new unit does not cover it.
	 */
	void addUnitNode(SVNode unitNode) {
		MgwGraphicUnit gUnit = new MgwGraphicUnit(this, unitNode);
		gUnit.addMouseListener(mouseHandler);
		gUnit.setPopupMenu(PopupUtil.getPopup(main, unitNode));

		_shelfGraph.add(gUnit);

		if(_shelfGraph.getComponentIndex(unitBorder1) >= 0) {
			_shelfGraph.raise(unitBorder1);
		}
	}
	
	/**
	 * Replaces the component found under the node's full DN with a newly built unit; when none is
	 * found, the new unit is simply added.
	 */
	void changeUnitNode(SVNode unitNode) {
		LxComponent unit = _shelfGraph.getComponent(unitNode.getFullDn());
		if(unit != null) {
			_shelfGraph.remove(unit);	
		}
		MgwGraphicUnit gUnit = new MgwGraphicUnit(this, unitNode);
		gUnit.addMouseListener(mouseHandler);
		gUnit.setPopupMenu(PopupUtil.getPopup(main, unitNode));
			
		_shelfGraph.add(gUnit);
		
		if(_shelfGraph.getComponentIndex(unitBorder1) >= 0) {
			_shelfGraph.raise(unitBorder1);
		}
	}	

	/**
	 * Nodes that isValidToShow rejects are ignored. The flag "0" maps to drawShadow(false) and any
	 * other string to drawShadow(true).
	 */
	public void setShelfShadow(String flag, SVNode node) {
		if(!isValidToShow(node)) {
			return;
		}
		if(flag.equals("0")) {
			drawShadow(false);
		} else {
			drawShadow(true);
		}
	}
	
	void drawShadow(boolean flag) {
	}
	
    /**
     * Must run before makeShelfContents reaches a leaf shelf, since that path calls setFlag on the
     * listener created here.
     */
    void setModelListener() {
        shelfModelListener = new MgwShelfModelListener(this);
		TreeModelApplet.svMapModel.addTreeModelListener(shelfModelListener);
    }
    
	/**
	 * The border is sized from a fixed 17 by 87 box at the unit's position, not from the unit's
	 * own size. A unit at (40, 100) gets a border at (38, 98) measuring 20 by 88.
	 */
	void makeUnitIconBorder(LxComponent comp, SVNode node, int nodeID) {
		Rectangle rect = comp.getBounds();
		rect.setSize(new Dimension(17, 87));
        selectedGraphicUnit = comp;
		if ( unitBorder1 == null ) {
			System.out.println("unitBorder1 is null");
			unitBorder1 = new LxRectangle();
			unitBorder1.setName("unitBorder");
			unitBorder1.setBounds(rect.x - 2, rect.y - 2, rect.width + 3, rect.height + 1);
			unitBorder1.setLineColor(Color.green);
			unitBorder1.setLineThickness(2.0F);
			unitBorder1.setLayer(3, true);
			_shelfGraph.add(unitBorder1);
		} else {
			System.out.println("unitBorder1 is NOT null");
			// makeShelfContents may have cleared the graph since the border was created, so it is
			// looked up by name and added back if missing.
			if(_shelfGraph.getComponent("unitBorder") == null) {
				_shelfGraph.add(unitBorder1);
			}
			unitBorder1.setBounds(rect.x - 2, rect.y - 2, rect.width + 3, rect.height + 1);
			
		}
	}
    
    public LxComponent getSelectedGraphicUnit() {
        return selectedGraphicUnit;
    }
    
	class IconMouseHandler implements LxMouseListener {
        public IconMouseHandler() {}
        public void mouseDoubleClicked(LxMouseEvent e) {}
        public void mousePopup(LxMouseEvent e) {}
        
        /**
         * Only a press whose modifiers equal exactly the left-button mask counts, so a left click
         * with a modifier key held is ignored. Each icon moves curShelfNum, or returns when the
         * page is already at that end.
         */
        public void mousePressed(LxMouseEvent e) {
			LxComponent comp = e.getLxComponent();
			
			// left click
			if ( e.getModifiers() != InputEvent.BUTTON1_MASK ) return;
			
			if ( comp.getName().equals("PREV") ) {
				if ( curShelfNum < 2 ) return;
				
				curShelfNum--;
			} else if ( comp.getName().equals("NEXT") ) {
				if ( curShelfNum == shelfCount ) return;
				
				curShelfNum++;
			} else if ( comp.getName().equals("FIRST") ) {
				if ( curShelfNum < 2 ) return;
				
				curShelfNum	= 1;
			} else if ( comp.getName().equals("LAST") ) {
				if ( curShelfNum == shelfCount ) return;
								
				curShelfNum	= shelfCount;
			} else {
				return;
			}
			
			System.out.println("CURSHELFNUM = " + curShelfNum);
			System.out.println("SHELFCOUNT = " + shelfCount);
			// Page n covers IDs (n * 100) - 100 to (n * 100) - 1, so page 2 shows 100 to 199.
			if ( (curShelfNum > 0) && (curShelfNum <= shelfCount) ) {
				makeShelfContents(getSelectedShelfNode(),
					                  (curShelfNum * 100) - 100,
								                (curShelfNum * 100) - 1);
								                
				// makeFrame has just reset every icon to inactive, so the images are set again.
				// Page 1 disables first and previous, the last page disables next and last, and a
				// middle page enables all four.
				if ( curShelfNum == 1 ) {
					firstImage.setImage(MgwShelfHelper.getImage(getIconImageURL("page_first_out")));
					prevImage.setImage(MgwShelfHelper.getImage(getIconImageURL("page_prev_out")));
					nextImage.setImage(MgwShelfHelper.getImage(getIconImageURL("page_next")));
					lastImage.setImage(MgwShelfHelper.getImage(getIconImageURL("page_last")));
				} else if ( curShelfNum == shelfCount ) {
					firstImage.setImage(MgwShelfHelper.getImage(getIconImageURL("page_first")));
					prevImage.setImage(MgwShelfHelper.getImage(getIconImageURL("page_prev")));
					nextImage.setImage(MgwShelfHelper.getImage(getIconImageURL("page_next_out")));
					lastImage.setImage(MgwShelfHelper.getImage(getIconImageURL("page_last_out")));
				} else if ( (curShelfNum > 1) && (curShelfNum < shelfCount) ) {
					firstImage.setImage(MgwShelfHelper.getImage(getIconImageURL("page_first")));
					prevImage.setImage(MgwShelfHelper.getImage(getIconImageURL("page_prev")));
					nextImage.setImage(MgwShelfHelper.getImage(getIconImageURL("page_next")));
					lastImage.setImage(MgwShelfHelper.getImage(getIconImageURL("page_last")));
				}		

			}
		}
        
        public void mouseReleased(LxMouseEvent e) {}
    }	

    
}
