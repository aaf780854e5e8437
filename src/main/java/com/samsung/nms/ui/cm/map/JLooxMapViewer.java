/*
 * Shows tree nodes as JLoox graph components inside a scroll pane. It holds one graph and one
 * view, three prepared layouts of which one is current, and one mouse handler shared by every node
 * graphic. addChildrenOf replaces the map content with a node's children. It uses spring layout
 * for a level-4 OS7x parent, which is drawn itself with its level-5 children linked to it, and
 * table layout otherwise. Components are looked up by their full-DN names, and selection is shown
 * by making a node's border child visible. resizeView sets the view's preferred size from the
 * component extents times the zoom.
 */
package com.samsung.nms.ui.cm.map;

import com.loox.jloox.LxComponent;
import com.loox.jloox.LxGraph;
import com.loox.jloox.LxHandle;
import com.loox.jloox.LxLayoutManager;
import com.loox.jloox.LxLink;
import com.loox.jloox.LxRectangle;
import com.loox.jloox.LxView;
import com.loox.jloox.layout.LxSpringLayout;
import com.loox.jloox.layout.LxTableLayout;
import com.loox.jloox.layout.LxTreeLayout;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.SVTreeNode;
import com.samsung.nms.ui.common.tree.popup.NodePopupFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JPopupMenu;

public class JLooxMapViewer extends AbstractMapViewer {
	private LxGraph			_mapGraph;
	private LxView			_mapView;
	private LxLayoutManager layout;
	private LxTableLayout	tableL;
	private LxTreeLayout	treeL;
	private LxSpringLayout	springL;
	
	private JLooxMapMouseHandler _mouseHandler;
		
	/**
	 * Changed in steps of 0.25 and kept between 0.25 and 1.75.
	 */
	private double zoomFactor = 1.0;
	
	/**
	 * A single rectangle reused by makeNodeIconBorder across calls.
	 */
	LxRectangle nodeBorder;
	LxComponent selectedGraphicNode;
	
	public JLooxMapViewer(MainMapApplet main){
		super(main);
		
		initGraphic();
		getChildNodeOfRoot();
	}
	
	public void initGraphic() {
		_mapGraph = new LxGraph();
		_mapView = (_mapGraph.addView());
		
		makeLxTableLayout();
		makeLxTreeLayout();
		makeLxSpringLayout();
		setLxTableLayout();
		
		_mapView.fitToGraph(0,0);
 
		_mapView.setDoubleBuffered(true);
		_mapView.setPreferredSize(new Dimension(300,300));
		
		_mouseHandler = new JLooxMapMouseHandler(this, _mapGraph, _mapView);
		
		setPreferredSize(new Dimension(300, 300));
		setViewportView(_mapView);
		setBorder(BorderFactory.createEmptyBorder());
		
		// Hides the selected node's popup menu once the pointer moves outside that node's bounds;
		// only the selected graphic is checked.
		_mapView.addMouseMotionListener(new MouseMotionListener() {
			public void mouseDragged(MouseEvent e) {}
			
			public void mouseMoved(MouseEvent e) {
				LxComponent comp = getSelectedGraphicNode();
				if(comp != null) {
					Rectangle rect = comp.getBounds();
					
					JPopupMenu pMenu = comp.getPopupMenu();
					if (pMenu != null) {
						if (!rect.contains(e.getPoint()))
							pMenu.setVisible(false);
					}
				}
			} 
		});
		
	}
	
	LxTableLayout makeLxTableLayout() {
		// The table layout works over a 700 by 500 area with 120 units of fixed spacing on both
		// axes.
		tableL = new LxTableLayout(new Rectangle2D.Double(0, 0, 700, 500));
		tableL.setMethod(4);
		tableL.setOrder(0);
		tableL.setFixedXSpacing(120);
		tableL.setFixedYSpacing(120);
		
		return tableL;
	}
	
	LxTreeLayout makeLxTreeLayout() {
		treeL = new LxTreeLayout(new Rectangle2D.Double(0, 0, 700, 500));
		treeL.setOrientation(1);
		return treeL;
	}

	LxSpringLayout makeLxSpringLayout() {
		springL = new LxSpringLayout(new Rectangle2D.Double(0, 0, 700, 500));
		springL.setUseObjectsSizes(true);
		
		return springL;
	}
	
	public LxLayoutManager getLxTableLayout() {
		return tableL;
	}
	
	public LxLayoutManager getLxTreeLayout() {
		return treeL;
	}
	
	public LxLayoutManager getLxSpringLayout() {
		return springL;
	}
	
	public void setLxTableLayout() {
		layout = tableL;
	}
	
	public void setLxTreeLayout() {
		layout = treeL;
	}
	public void setLxSpringLayout() {
		layout = springL;
	}
	
	public LxLayoutManager getMapLayout() {
		return layout;
	}
	
	public void addChildrenOf(SVNode svNode) {
			
		// The layout is switched before the children are fetched, so a null enumeration still
		// changes the current layout while leaving the old content on the map.
		if(svNode.getNodeLevel() == 4 && svNode.getNodeType().equals("OS7x"))
			setLxSpringLayout();
		else
			setLxTableLayout();
		
		Enumeration e = TreeModelApplet.svControl.getChildNode(svNode);
		if(e != null) {
			// removeAllMapNodes empties the layout chosen just above, not the one used for the
			// previous content.
			removeAllMapNodes();
			
			if(svNode.getNodeLevel() == 4 && svNode.getNodeType().equals("OS7x")) {
				addMapNode(svNode, true); // draw it on the center
			} 
			
			while(e.hasMoreElements())
				addMapNode((SVTreeNode)e.nextElement());
		
		} else System.out.println("getChildNode is NULL.......");
	}
	
	public void getChildNodeOfRoot() {
		setLxTableLayout(); // the root only uses TableLayout

		super.getChildNodeOfRoot();
	}

	public Object makeMapNode(SVNode svNode) {
		 // The three factories differ only in the constructor used; each registers the shared
		 // handler as both mouse and motion listener and attaches the node's popup menu.
		 JLooxMapNode mapNode = new JLooxMapNode(svNode);
		 mapNode.addMouseListener(_mouseHandler);
		 mapNode.addMouseMotionListener(_mouseHandler);
		 mapNode.setPopupMenu(NodePopupFactory.getInstance().getPopupMenu(svNode));
		 
		 return mapNode;
	}
	
	public Object makeMapNode(SVNode svNode, int order) {
		 JLooxMapNode mapNode = new JLooxMapNode(svNode, order);
		 mapNode.addMouseListener(_mouseHandler);
		 mapNode.addMouseMotionListener(_mouseHandler);
		 mapNode.setPopupMenu(NodePopupFactory.getInstance().getPopupMenu(svNode));
			 
		 return mapNode;
	}
	
	public Object makeMapNode(SVNode svNode, int xcoord, int ycoord) {
		 JLooxMapNode mapNode = new JLooxMapNode(svNode, xcoord, ycoord);
		 mapNode.addMouseListener(_mouseHandler);
		 mapNode.addMouseMotionListener(_mouseHandler);
		 mapNode.setPopupMenu(NodePopupFactory.getInstance().getPopupMenu(svNode));
			 
		 return mapNode;
	}
	
	
	public void addMapNode(SVTreeNode svNode, int order) {
		// don't make order, currently
	}

	public void addMapNode(SVTreeNode svNode, boolean isCenter) {
		int xcoord = 0;
		int ycoord = 0;
		
		int childCount = MapHelper.getImNodeCountOf((SVNode)svNode);
		// isCenter is not read; the position grows with the IM child count using integer division.
		// For example, 1 to 16 children give (220,220), 17 to 32 give (290,290), and a count of 0
		// gives (-1)/16 = 0, so also (220,220).
		xcoord = 220 + 70*((childCount-1) / 16);
		ycoord = 220 + 70*((childCount-1) / 16);
		
		LxComponent comp = (LxComponent)makeMapNode((SVNode)svNode, xcoord, ycoord);
		_mapGraph.add(comp);
	}
	
	public void addMapNode(SVTreeNode svNode) {
		// except for IM node
		if(svNode.getNodeLevel()==5 && svNode.getID()<100) return;
		
		if(svNode.getNodeLevel()==5) { // IM 
			SVNode neNode = ((SVNode)svNode).getNeNode();
			LxComponent neComp = _mapGraph.getComponent(neNode.getFullDn());
			// If the parent NE is not on the map yet, its graphic is added first so the link has
			// an end to attach to.
			if(neComp == null) {
				addMapNode(neNode, true);
				neComp = _mapGraph.getComponent(neNode.getFullDn());
			}
			
			// The slot index is the component count minus the NE's links minus the NE itself. For
			// example, 7 components with 3 links on the NE give 7-3-1 = 3. The result is clamped
			// at 0.
			int index = _mapGraph.getComponentCount()-_mapGraph.getLinks(neComp).length-1;
			if(index < 0) index = 0;
			
			LxComponent comp = (LxComponent)makeMapNode((SVNode)svNode, index);
			_mapGraph.add(comp);
			
			// The link joins handle 0 of each graphic and starts on the NE's border; IM graphics
			// are not given to the layout, so they keep their own positions.
			LxHandle h1 = neComp.getHandle(0);
			LxHandle h2 = comp.getHandle(0);
			LxLink link = new LxLink(h1, h2);
			link.setLineColor(Color.BLACK);
			_mapGraph.add(link);
			
			link.setStartOnBorder(true);
		} else { // other nodes
			LxComponent comp = (LxComponent)makeMapNode((SVNode)svNode);
			_mapGraph.add(comp);
			// Only non-IM nodes join the layout manager, which arranges them.
			layout.add(comp);
		}
		
		resizeView();
	}
	
	public void modifyMapNode(SVTreeNode svNode) {
		// A node with no graphic under its DN is ignored. setNodeImage reads the stored node, so
		// it must follow setSVNode to pick up the new alarm state.
		LxComponent comp = _mapGraph.getComponent(((SVNode)svNode).getFullDn());
		if(comp != null) {
			((JLooxMapNode)comp).setAlias(((SVNode)svNode).getAlias());
			((JLooxMapNode)comp).setSVNode((SVNode)svNode);
			((JLooxMapNode)comp).setNodeImage();
			_mapView.forceRepaint(comp);
		}
	}
	
	public void modifyMapNode(SVTreeNode svNode, int changeFlag) {
		// currently don't use changeFlag
		modifyMapNode(svNode);
	}
	
	public void removeMapNode(SVTreeNode svNode) {
		
		LxComponent comp = _mapGraph.getComponent(((SVNode)svNode).getFullDn());
		_mapGraph.remove(comp);
		
		// Nodes not held by the layout, such as IM graphics, may throw here; the exception is
		// logged and ignored.
		try {
			layout.remove(comp);
		} catch(Exception e) {
			System.out.println("catched exception...");
		}
	}
	
	public void removeAllMapNodes() {
		_mapGraph.removeAll();
		layout.removeAll();
	}
	
	public void removeMouseHandlerOfAll() {
		// remove all kinds of handler
		LxComponent[] allComp = _mapGraph.getComponents();
		// The instanceof check covers only the mouse listener; the motion-listener call runs for
		// every component, links included.
		for(int i=0; i<allComp.length; i++) {
			if(!(allComp[i] instanceof LxLink))
				allComp[i].removeMouseListener(_mouseHandler);
			allComp[i].removeMouseMotionListener(_mouseHandler);
		}
	}
	
	public void addMouseHandlerOfAll() {
		// add all kinds of handler
		LxComponent[] allComp = _mapGraph.getComponents();
		for(int i=0; i<allComp.length; i++) {
			if(!(allComp[i] instanceof LxLink))
				allComp[i].addMouseListener(_mouseHandler);
			allComp[i].addMouseMotionListener(_mouseHandler);
		}
	}
	
	public LxComponent getSelectedGraphicNode() {
		return selectedGraphicNode;
	}
	
	public void setSelectedGraphic(SVNode svNode) {
		// The old selection is cleared first. A node with no child at index 2 gets its border
		// created here, and any other failure, such as a lookup miss or a link cast, is only
		// printed.
		deselectAll();
		try {
			if(svNode!=null) {
				LxComponent comp = _mapGraph.getComponent(svNode.getFullDn());
				selectedGraphicNode = comp;
				System.out.println("\n##### setSelectedGraphic(SVNode) :: selectedGraphicNode = " + comp + "\n");
				try {
					LxComponent border = ((JLooxMapNode)comp).getComponent(2);
					border.setVisible(true);
				} catch(ArrayIndexOutOfBoundsException e) {
					((JLooxMapNode)comp).setNodeBorder();
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same as the SVNode overload, but for a graphic already in hand, with no DN lookup and no
	 * catch-all.
	 */
	public void setSelectedGraphic(LxComponent comp) {
		deselectAll();
		if(comp != null) {
			selectedGraphicNode = comp;
			try {
				LxComponent border = ((JLooxMapNode)comp).getComponent(2);
				border.setVisible(true);
			} catch(ArrayIndexOutOfBoundsException e) {
				((JLooxMapNode)comp).setNodeBorder();
			}
		}
		
	}
	
	public void deselectAll() {
		selectedGraphicNode = null;
		
		LxComponent[] allComp = _mapGraph.getComponents();
		for(int i=0; i<allComp.length; i++) {
			// Links are skipped; every other component has its border hidden, and a node with no
			// border is passed over.
			if(allComp[i] instanceof LxLink) continue;
			
			try {
				LxComponent border = ((JLooxMapNode)allComp[i]).getComponent(2);
				border.setVisible(false);
			} catch(ArrayIndexOutOfBoundsException e) {}
		}
	}
	
	void makeNodeIconBorder(Rectangle rect) {
		// The first call creates and adds the rectangle. Later calls re-add it only when no
		// component named unitBorder is in the graph, and resize it with the height grown by 1
		// instead of 3.
		if(nodeBorder == null) {
			nodeBorder = new LxRectangle();
			nodeBorder.setName("nodeBorder");
			nodeBorder.setBounds(rect.x-2, rect.y-2, rect.width+3, rect.height+3);
			nodeBorder.setLineColor(Color.green);
			nodeBorder.setLineThickness(2.0f);
			_mapGraph.add(nodeBorder);
		} else {
			if(_mapGraph.getComponent("unitBorder")==null)
				_mapGraph.add(nodeBorder);
			nodeBorder.setBounds(rect.x-2, rect.y-2, rect.width+3, rect.height+1);
		}
	}
	
	public void zoomNormal() {
		zoomFactor = 1.0;
		_mapView.setZoomFactor(zoomFactor, true);
	}
	
	public void zoomIn()
	{
		// Stepping past the limit clamps the factor and returns without applying it; for example,
		// 1.75 + 0.25 = 2.0 is clamped to 1.75 and the view is left unchanged.
		zoomFactor = zoomFactor + 0.25;
		if (zoomFactor > 1.75){
			zoomFactor = 1.75;
			return;
		}
		
		_mapView.setZoomFactor(zoomFactor, true);
	}
	
	public void zoomOut()
	{
		zoomFactor = zoomFactor - 0.25;
		if (zoomFactor < 0.25){
			zoomFactor = 0.25;
			return;
		}	
			
		_mapView.setZoomFactor(zoomFactor, true);
	}
	
	public double getZoomFactor() {
		return zoomFactor;
	}
	
	public LxView getMapLxView()
	{
		return _mapView;
	}

	public boolean isValidToShowOnMap(SVTreeNode svNode) {
		// Only nodes at level 5 or lower numbers are shown.
		if(((SVNode)svNode).getNodeLevel() > 5) {
			return false;
		}
		
		return true;
	}

	public void resizeView() {
		int iconBX = 0;
		int iconBY = 0;
		int viewX = 0;
		int viewY = 0;
		LxComponent temp = null;
		
		// The preferred size is the furthest right and bottom edge, each scaled by zoom and
		// truncated. For example, an icon at x 600 with width 40 at zoom 1.25 gives 800. An empty
		// graph gives 0 by 0.
		for(int i=0; i<_mapGraph.getComponentCount(); i++) {
			temp = _mapGraph.getComponent(i);
			iconBX = (int)(temp.getX() + temp.getWidth());
			iconBY = (int)(temp.getY() + temp.getHeight());
			iconBX = (int)(iconBX * getZoomFactor());
			iconBY = (int)(iconBY * getZoomFactor());
			
			if(viewX < iconBX) viewX = iconBX;
			if(viewY < iconBY) viewY = iconBY;
		}
		
		_mapView.setPreferredSize(new Dimension(viewX, viewY));
		// The view is set again so the scroll pane picks up the new preferred size.
		setViewportView(_mapView);
		
	}
	
}
