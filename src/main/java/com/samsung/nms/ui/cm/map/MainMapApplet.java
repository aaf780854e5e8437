/*
 * Hosts the map user interface as an applet whose content pane switches between a map view and a
 * rack/shelf container. The map view is a split pane with the map viewer on the left and a node
 * information panel on the right. init blocks until the tree model and tree viewer applets have
 * published their static state, builds every panel once, and stores the applet in a static field
 * that other classes read through getMainMapApplet. Each draw method empties the rack/shelf
 * container, refills it from the given SVNode, puts it in the center of the content pane, records
 * the mode in _currentView and revalidates through updateView; drawMapViewer puts the split pane
 * back. displayNodeInfoPanel and addNodeInfoPanel choose where node details go by the node's tree
 * level.
 */
package com.samsung.nms.ui.cm.map;

import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.create.AddNE;
import com.samsung.nms.ui.cm.map.action.nodeinfo.create.AddNW;
import com.samsung.nms.ui.cm.map.action.nodeinfo.create.AddRack;
import com.samsung.nms.ui.cm.map.action.nodeinfo.create.AddShelf;
import com.samsung.nms.ui.cm.map.action.nodeinfo.create.AddSubNW;
import com.samsung.nms.ui.cm.map.action.nodeinfo.create.AddUnit;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.MgwInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.NEInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.NWInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.RackInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.ShelfInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.SubNWInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.UnitInfo;
import com.samsung.nms.ui.cm.map.util.CmTable;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SSNeNode;
import com.samsung.nms.ui.common.tree.model.SVModelControl;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.prj.util.CursorUtil;
import com.samsung.nms.ui.prj.util.PrjConstants;
import com.samsung.nms.ui.prj.util.PrjUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * 보여지는 부분의 viewer 와 정보를 보여주는 정보창을 가지게 된다.
 * 4가지 viewer 와 1개의 정보창을 가지게 된다.
 */
public class MainMapApplet
    extends JApplet
    {
    /**
     * Concrete viewers are created once in init and reused by every redraw; the map viewer is also
     * handed to the toolbar.
     */
    AbstractMapViewer _mapViewer;
    AbstractRackViewer _rackViewer;
    JLooxShelfViewer _shelfViewer;

    Container contentPane;

    JSplitPane _mapSplitH; // map viewer, node info container

    // start shelf
    JPanel _rackShelfContainer; // rack, shelf panel container
    JPanel _rackPanel;
    JPanel _shelfPanel;
    JPanel _rackViewPanel;
    JPanel _rackInfoPanel;
    JPanel _shelfInfoPanel;


    // for mgw
    MgwShelfViewer _mgwShelfViewer;
    JPanel _mgwViewPanel;
    JPanel _mgwInfoContainer;
    JPanel _mgwInfoPanel;
    /**
     * Static, and assigned only by makePortInfoPanel, so getPortTable returns null until that
     * method has built a table.
     */
    static CmTable portTable;
    // end mgw

    // end of shelf

    JSplitPane _rackSplitH;

    MapToolBar _toolbar;

    // start resource
    JLabel _title = null;
    // end of resource

    JPanel rackIdPanel;
    JComboBox rackIdCombo;
    RackIdItemListener rackIdListener;

    NodeInfoHandler _nodeInfo;

    final String NETWORK_VIEW = "Network Viewer";
    final String RACK_SHELF_VIEW = "Rack/Shelf Viewer";

    /**
     * Prefix that displayLocation puts before a node's full alias; init sets it to an empty
     * string, so the title shows the alias alone.
     */
    String _LOCATION ;

    /**
     * Mode codes stored in _currentView, which stays 0 until a draw method runs; the two-argument
     * drawRackViewer leaves it unchanged.
     */
    public final int _MAPVIEW = 1;
    public final int _RACKVIEW = 2;
    public final int _MGWVIEW = 3;
    public int _currentView = 0;
    
    
    /**
     * Holds the most recently initialized instance, shared by every caller of getMainMapApplet.
     */
    static MainMapApplet mainMapApplet = null;
    

    /**
     * 맨 처음 초기값 셑팅과 필요한 reference 제작, 그리고 각 panel 들의 속성을 설정한다.
     */
    public void init() {
    	
    	// Set before waitForInit, so getMainMapApplet already returns this instance while its
    	// panels are still null.
    	mainMapApplet = this;
    	
        // Blocks the init thread, polling every 100 ms, until both tree applets are ready.
        waitForInit();
        
        _LOCATION = "";
        _title = new JLabel(_LOCATION);

        _mapSplitH = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        _mapSplitH.setBorder(BorderFactory.createEmptyBorder());
        _mapSplitH.setOneTouchExpandable(true);

        // Weight 1.0 gives all extra width to the left map viewer, so the right info panel keeps
        // its own size when the applet is resized.
        _mapSplitH.setResizeWeight(1.0);
        _mapViewer = new JLooxMapViewer(this);
        _rackViewer = new JLooxRackViewer(this);
        _shelfViewer = new JLooxShelfViewer(this);

        _mgwShelfViewer = new MgwShelfViewer(this);
        _mgwViewPanel = new JPanel(new BorderLayout());
        _mgwInfoContainer = new JPanel(new BorderLayout());
        _mgwInfoPanel = new JPanel(new BorderLayout());
        
        contentPane = this.getContentPane();
        contentPane.setLayout(new BorderLayout());

        _rackShelfContainer = new JPanel(new BorderLayout());
        _rackShelfContainer.setBackground(Color.white);
        _rackShelfContainer.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));

        _rackPanel = new JPanel(new BorderLayout());
        _rackPanel.setBackground(Color.white);

        _rackPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createMatteBorder(0, 0, 0, 1, new Color(204, 204, 204)),
            BorderFactory.createEmptyBorder(8, 20, 8, 20)));

        _rackViewPanel = new JPanel(new BorderLayout());
        _rackViewPanel.setBackground(Color.white);
        // Fixed 200 px preferred width for the rack column of the rack/shelf view.
        _rackViewPanel.setPreferredSize(new Dimension(200, 480));

        _shelfPanel = new JPanel(new BorderLayout());
        _shelfPanel.setBackground(Color.white);
        _shelfPanel.setBorder(BorderFactory.createEmptyBorder(8, 30, 8, 30));

        _rackInfoPanel = new JPanel(new BorderLayout());
        _rackInfoPanel.setBackground(Color.white);
        _rackInfoPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
        

        _shelfInfoPanel = new JPanel(new BorderLayout());
        _shelfInfoPanel.setBackground(Color.white);
        
        _shelfInfoPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));

        // Two rows, so the Rack ID label sits above the combo box.
        rackIdPanel = new JPanel(new GridLayout(2, 0, 0, 0));
        rackIdPanel.setBackground(Color.white);
        rackIdPanel.setPreferredSize(new Dimension(205, 100));
        rackIdPanel.setBorder(BorderFactory.createEmptyBorder(5, 30, 30, 30));
        rackIdCombo = PrjUtil.makeComboBox();
        rackIdCombo.setBorder(PrjUtil.OUTER_LINE_BORDER);
        // Kept in a field because drawRackViewer must detach this same listener instance.
        rackIdListener = new RackIdItemListener();
        rackIdCombo.addItemListener(rackIdListener);
        JTextField rackIdLabel = PrjUtil.makeLabel("  Rack ID ");
        rackIdLabel.setBorder(PrjUtil.OUTER_LINE_BORDER);
        rackIdLabel.setForeground(new Color(33, 74, 148));
        rackIdLabel.setFont(new Font(null, Font.BOLD, 12));

        rackIdPanel.add(rackIdLabel);
        rackIdPanel.add(rackIdCombo);

        _nodeInfo = new NodeInfoHandler(this);

        _toolbar = new MapToolBar(_mapViewer);

        // 제일 윗부분에 들어가는 panel
        JPanel titlePanel = new JPanel();
        titlePanel.setBackground(new Color(241, 244, 249));
        titlePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(178, 178, 178), 1),
			BorderFactory.createEmptyBorder(3, 3, 3, 3)));
        titlePanel.setLayout(new BorderLayout());

        titlePanel.add(_title, BorderLayout.WEST);
        titlePanel.add(Box.createRigidArea(new Dimension(10, 10)), BorderLayout.CENTER);
        titlePanel.add(_toolbar, BorderLayout.EAST);

        
        // The title bar and toolbar are added only when the tree applet's user name differs from
        // this account name; userName must be non-null here.
        if( TreeModelApplet.userName.equals("emsuser") == false)
        {
        	contentPane.add(titlePanel, BorderLayout.NORTH);
        	
        }

        // A zero-width divider hides the divider, but the right component is still placed with
        // setDividerLocation.
        _mapSplitH.setDividerSize(0); // 스플릿 팬 사용안해요....
        _mapSplitH.setLeftComponent(_mapViewer);

        // The map split pane is the first center content, although _currentView stays 0 until a
        // draw method runs.
        contentPane.add(_mapSplitH, BorderLayout.CENTER);
        contentPane.setBackground(Color.white);

    }

    /**
     * MainMapApplet 가 destroy 되면 현재 여기 참조하고 있는 넘들을 null 로 만들어주도록 한다. 
     */
    public void destroy()
    {
	    // Clears the static instances held by the create and detail classes and MapHelper.locBank;
	    // mainMapApplet and portTable are not cleared here.
	    AddNW.thisInstance = null; 
		AddSubNW.thisInstance = null;
		AddNE.thisInstance = null;
		AddRack.thisInstance = null;
		AddShelf.thisInstance = null;
		AddUnit.thisInstance = null;
		NWInfo.thisInstance = null;
		SubNWInfo.thisInstance = null;
		NEInfo.thisInstance = null;
		RackInfo.thisInstance = null;
		ShelfInfo.thisInstance = null;
		UnitInfo.thisInstance = null;
		MapHelper.locBank = null;
    }
    
       	public static MainMapApplet getMainMapApplet()
		{
			return mainMapApplet;
		}
		
    	public static CmTable getPortTable()
    		{
    			return portTable;
    		}
    
    /**
     * TreeModelApplet & TreeViewerApplet 가 완전히 초기화 될때까지 기다린다.
     */
    void waitForInit() {
        // Leaves only when both statics are non-null, with no timeout; an interrupted sleep is
        // ignored and polling continues.
        while (TreeModelApplet.svControl == null || TreeViewerApplet.treePanel == null) {
            try {
                Thread.sleep(100);
            } catch (Exception ev) {
            }
        }
    }

    /* ****************************************************************************** *
     *  1) Rack Viewer 만 그릴때.
     * ****************************************************************************** */

    /**
     * rack viewer 를 그린다.
     * @param neNode
     */
    public void drawRackViewer(SVNode neNode) {
        System.out.println("MainMapApplet : drawRackViewer1 start...");

        CursorUtil.setCursorForWait(this, true);
        CursorUtil.setCursorForWait(TreeViewerApplet.treeViewerApplet, true);
        
        // The same six buttons are hidden in MGW mode and shown again by both drawMapViewer
        // overloads.
        _toolbar.setVisibleButton( 0, false );
        _toolbar.setVisibleButton( 1, false );
        _toolbar.setVisibleButton( 2, false );
        _toolbar.setVisibleButton( 6, false );
        _toolbar.setVisibleButton( 7, false );
        _toolbar.setVisibleButton( 8, false );

        closeRackNodeInfoPanel();

        // Every panel is emptied first so no component from an earlier rack or MGW drawing is left
        // behind.
        _rackShelfContainer.removeAll();
        _rackPanel.removeAll();
        _rackViewPanel.removeAll();
        _shelfPanel.removeAll();

        // The listener is detached after the items are cleared, and this class never attaches it
        // again.
        rackIdCombo.removeAllItems();
        rackIdCombo.removeItemListener(rackIdListener);

        // 사용 가능한 상태의 NE node 만 그린다
        if(neNode.getNodeType().equals("OS7x") && ((SSNeNode)neNode).getAvailState() == 0) {

		        SVNode rackNode;

		        // The first child only proves that a rack exists; both the rack viewer and the
		        // shelf viewer are then given neNode itself.
		        Enumeration e = TreeModelApplet.svControl.getChildNode( neNode );

		        if( e.hasMoreElements()){
		            rackNode = (SVNode)e.nextElement();
		            _rackViewer.addRackNode(neNode);

		            _rackViewPanel.add(_rackViewer, BorderLayout.CENTER);
		            _rackViewPanel.setBackground(_rackViewer.getBackground());

		            _rackPanel.add(_rackViewPanel, BorderLayout.NORTH);
		            System.out.println("trace>>>>>>>>>>>>>>>>>>>>>>>>>>>>>drawRackViewer" + neNode.getNodeType());
		            // In this overload the rack info panel sits in the shelf panel's center, while
		            // the two-argument overload places it under the rack view.
		            _shelfPanel.add(_rackInfoPanel, BorderLayout.CENTER);

		            //shelf node
		            _shelfViewer.drawShelf(neNode);
		            _shelfPanel.add(_shelfViewer, BorderLayout.NORTH);

		        }
        }
        else {
            // Printed only when the type or state check fails; an NE with no children prints
            // nothing.
            System.out.println("NE's subNode is null....");
        }

        _rackShelfContainer.add(_rackPanel, BorderLayout.WEST);
        _rackShelfContainer.add(_shelfPanel, BorderLayout.CENTER);
        // Swapping the center region replaces the map split pane with the rack/shelf container.
        contentPane.remove(_mapSplitH);
        contentPane.add(_rackShelfContainer, BorderLayout.CENTER);

        _currentView = _RACKVIEW;
        updateView();

        CursorUtil.setCursorForWait(this, false);
        CursorUtil.setCursorForWait(TreeViewerApplet.treeViewerApplet, false);
    }

    /**
     * rack viewer 를 그린다.
     * @param neNode
     * @param rackNode
     */
    public void drawRackViewer(SVNode neNode, SVNode rackNode) {
        // Called from the Rack ID combo listener; it leaves the toolbar, the combo and
        // _currentView alone and never adds the container to the content pane, so the container
        // must already be showing from an earlier rack drawing.
        System.out.println("MainMapApplet.drawRackViewer() start...");

        CursorUtil.setCursorForWait(this, true);
        CursorUtil.setCursorForWait(TreeViewerApplet.treeViewerApplet, true);

        _rackShelfContainer.removeAll();
        _rackPanel.removeAll();
        _rackViewPanel.removeAll();
        _shelfPanel.removeAll();

        // rack node
        _rackViewer.addRackNode(rackNode);

        _rackViewPanel.add(_rackViewer, BorderLayout.CENTER);
        _rackViewPanel.setBackground(_rackViewer.getBackground());

        _rackPanel.add(_rackViewPanel, BorderLayout.NORTH);
        // The rack info panel goes under the rack view and the shelf info panel under the shelf
        // viewer; addNodeInfoPanel and displayNodeInfoPanel later fill them.
        _rackPanel.add(_rackInfoPanel, BorderLayout.CENTER);

        //shelf node
        _shelfViewer.drawShelf(rackNode);
        _shelfPanel.add(_shelfViewer, BorderLayout.NORTH);
        _shelfPanel.add(_shelfInfoPanel, BorderLayout.CENTER);


        _rackShelfContainer.add(_rackPanel, BorderLayout.WEST);
        _rackShelfContainer.add(_shelfPanel, BorderLayout.CENTER);

        updateView();

        CursorUtil.setCursorForWait(this, false);
        CursorUtil.setCursorForWait(TreeViewerApplet.treeViewerApplet, false);
    }

    /* ****************************************************************************** *
     *  2) MGW Rack Viewer 만 그릴때.
     * ****************************************************************************** */

    /**
     * MGW rack viewer 를 그린다.
     * @param neNode
     * @param rackNode
     */
    public void drawMgwRackViewer(SVNode neNode, SVNode rackNode) {
        System.out.println("drawMgwRackViewer start....");

        CursorUtil.setCursorForWait(this, true);
        CursorUtil.setCursorForWait(TreeViewerApplet.treeViewerApplet, true);
        
        _toolbar.setVisibleButton( 0, false );
        _toolbar.setVisibleButton( 1, false );
        _toolbar.setVisibleButton( 2, false );
        _toolbar.setVisibleButton( 6, false );
        _toolbar.setVisibleButton( 7, false );
        _toolbar.setVisibleButton( 8, false );

        closeRackNodeInfoPanel();

        _rackShelfContainer.removeAll();
        _mgwViewPanel.removeAll();
        _mgwInfoContainer.removeAll();
        _mgwInfoPanel.removeAll();

        // shelf node
        _mgwShelfViewer.drawShelf(rackNode);
        _mgwViewPanel.add(_mgwShelfViewer, BorderLayout.CENTER);
        
        //nodeInfo Panel
        _mgwInfoPanel.add(_nodeInfo.displayMgwInfo(neNode, rackNode));
        
        
        // Read through a static getter and cast to MgwInfo, so displayMgwInfo must already have
        // set an MgwInfo panel or a ClassCastException follows.
        MgwInfo mgwInfo = ((MgwInfo)NodeInfoHandler.getMgwInfoPanel());
        
        
        _mgwInfoContainer.add(_mgwInfoPanel, BorderLayout.NORTH);
        // The port panel comes from MgwInfo, not from this class's makePortInfoPanel.
        _mgwInfoContainer.add(mgwInfo.makePortInfoPanel(), BorderLayout.CENTER);

        // Total Panel
        _rackShelfContainer.add(_mgwViewPanel, BorderLayout.WEST);
        _rackShelfContainer.add(_mgwInfoContainer, BorderLayout.CENTER);
        // Map split pane is replaced by the MGW layout: shelf drawing on the west, node info and
        // port panel in the center.
        contentPane.remove(_mapSplitH);
        contentPane.add(_rackShelfContainer, BorderLayout.CENTER);

        _currentView = _MGWVIEW; 
        updateView();
        
        CursorUtil.setCursorForWait(this, false);
        CursorUtil.setCursorForWait(TreeViewerApplet.treeViewerApplet, false);
    }
    
    /**
     * MGW port 정보 패널 만들기
     */
    private JPanel makePortInfoPanel()
    {
        // Builds a titled panel holding a scrollable port table and stores that table in the
        // static portTable.
        JPanel panel = new JPanel(new BorderLayout(2, 2));
		panel.setBackground(Color.white);
		
		JTextField titleL = new JTextField("  " + MyI18N.getString("cm-resources", "name.map.mgw_card_info"));
		titleL.setFocusable(false);
		titleL.setEditable(false);
		// A negative empty border pulls the text field one pixel outward on every side inside the
		// outlined title panel.
		titleL.setBorder(javax.swing.BorderFactory.createEmptyBorder(-1,-1,-1,-1));
		titleL.setForeground(new Color(33,74,148));
		titleL.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
		titleL.setPreferredSize(new Dimension(190, 25));

		JPanel titleP = new JPanel();
		titleP.setLayout( new BorderLayout() );
		titleP.setBorder(PrjUtil.OUTER_LINE_BORDER);
		titleP.add(titleL, BorderLayout.CENTER);          
		titleP.setPreferredSize(new Dimension(600, 25));
		titleP.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
        
		
		
		JScrollPane scrollPane = new JScrollPane();
        
		try {
			
			// If the row class cannot be loaded, the stack trace is printed, the scroll pane stays
			// empty and portTable keeps its previous value.
			Class c = Class.forName("com.samsung.nms.ui.cm.map.action.nodeinfo.detail.AgwData");
		 
			// The table is created with 12 and the row class, and seven columns are then set, col
			// running from 0 to 6.
			portTable = new CmTable(12, c);
		
			int col = 0;
			portTable.setColumn(col++, "PLN", 70, 0, false);
			portTable.setColumn(col++, "LLN", 70, 0, false);
			portTable.setColumn(col++, "TYPE", 70, 0, false);
			portTable.setColumn(col++, "SLN", 120, 0, false);
			portTable.setColumn(col++, "STATE", 100, 0, false);
			portTable.setColumn(col++, "RESULT", 70, 0, false);
			portTable.setColumn(col++, "REASON", 170, 0, false);
			
			portTable.setPreferredScrollableViewportSize(new Dimension(600, 400));
			portTable.setBackground(Color.white);
			portTable.getTableHeader().setBackground(new Color(239, 242, 247));
			portTable.setRowHeight(20);
			portTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	          
			scrollPane.setViewportView(portTable);
			scrollPane.setBackground(Color.white);
			
	       
        } catch (Exception e) {
        	e.printStackTrace();
        }

        panel.add(titleP, BorderLayout.NORTH);
        panel.add(scrollPane, BorderLayout.CENTER);

        return panel;
    }
    

    /* ****************************************************************************** *
     *  1) Shelf Viewer 만 그릴때.
     * ****************************************************************************** */

    /**
     * shelf viewer 의 내용을 그린다.
     * @param node
     */
    public void drawShelfViewer(SVNode node) {
        // Only refreshes the shelf viewer's contents; no layout swap or revalidation is done here.
        _shelfViewer.makeShelfContents(node);
    }

    /* ****************************************************************************** *
     *  3) Map Viewer 만 그릴때.
     * ****************************************************************************** */

    /**
     * map viewer 로 전환한다.
     * @param svNode
     */
    public void drawMapViewer(SVNode svNode) {

        _toolbar.setVisibleButton( 0, true );
        _toolbar.setVisibleButton( 1, true );
        _toolbar.setVisibleButton( 2, true );
        _toolbar.setVisibleButton( 6, true );
        _toolbar.setVisibleButton( 7, true );
        _toolbar.setVisibleButton( 8, true );

        // Removing a container that is not a child does nothing, so this is harmless when the map
        // view is already showing.
        contentPane.remove(_rackShelfContainer);
        contentPane.add(_mapSplitH, BorderLayout.CENTER);

        _currentView = _MAPVIEW;

        updateView();

    }

    /**
     * map viewer 로 전환한다.
     */
    public void drawMapViewer() {

        _toolbar.setVisibleButton( 0, true );
        _toolbar.setVisibleButton( 1, true );
        _toolbar.setVisibleButton( 2, true );
        _toolbar.setVisibleButton( 6, true );
        _toolbar.setVisibleButton( 7, true );
        _toolbar.setVisibleButton( 8, true );

        contentPane.remove(_rackShelfContainer);
        contentPane.add(_mapSplitH, BorderLayout.CENTER);

        _currentView = _MAPVIEW;

        updateView();

    }

    /* 뷰를 재 정비해주는 부분.
     * ****************************************************************************** */

    public void updateView() {
        // validate is what lays out the components just added or removed; repaint alone would not
        // show the swapped panels correctly.
        contentPane.repaint();
        contentPane.validate();
    }

    /**
     * 특정 component를 재 정비해준다.
     */
    public void updateView(Component comp) {
        // Same repaint-then-validate as updateView(), limited to one component so the whole
        // content pane is not laid out again.
        comp.repaint();
        comp.validate();
    }

    /* NodeInfo 부분.
     * ****************************************************************************** */

    /**
     * viewer 에서 선택된 node와 관련된 정보를 보여주는 부분.
     */
    public void displayNodeInfoPanel(SVNode svNode) {
        System.out.println("#################MainMapapplet.displayNodeInfoPanel(svNode)#################");
        svNode.debug();

        // Level 5 is treated as a rack, levels above 5 as shelf or unit nodes, and lower levels as
        // map nodes.
        if (svNode.getNodeLevel() == 5) { // rack node
            try {
                // getComponent(0) throws rather than returning null when the panel is empty, so
                // the catch covers the first call; adding at index 0 means the next call removes
                // this panel.
                if (_rackInfoPanel.getComponent(0) != null) {
                    _rackInfoPanel.remove(0);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                System.out.println("0th component is null in rackInfoPanel..");
            }

            _rackInfoPanel.add(_nodeInfo.displayNodeInfo2(svNode), BorderLayout.CENTER, 0);
            updateView(_rackInfoPanel);
        } else if (svNode.getNodeLevel() > 5) { // shelf , unit node

            try {
                if (_rackInfoPanel.getComponent(0) != null) {
                    _rackInfoPanel.remove(0);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                System.out.println("0st component is null in rackInfoPanel..");
            }

            if (_nodeInfo == null)
                System.out.println("_nodeInfo is NULL....");

            _rackInfoPanel.add(_nodeInfo.displayNodeInfo2(svNode), BorderLayout.CENTER, 0);
            updateView(_rackInfoPanel);

        } else { // NE보다 상위 node
            // Computed from the current width before the right component is set: a width of 1000
            // gives 680, leaving 320 px for info; 600 gives 300; a width of 0 or 1 gives 0.
            int deviderLoc = getDividerLoc();

            _nodeInfo.displayNodeInfo(svNode);
            _mapSplitH.setRightComponent(_nodeInfo);
            _mapSplitH.setDividerLocation(deviderLoc);
        }
    }

    /**
     * rack viewer 에서 선택된 node와 관련된 정보를 보여주는 부분.
     * @param svNode
     */
    public void addNodeInfoPanel(SVNode svNode) {

        // Levels 0 to 3 go to the map split pane and level 7 to the shelf info panel; levels 4, 5,
        // 6 and above 7 change nothing.
        if (svNode.getNodeLevel() < 4) { // location, nw, subnw
            int deviderLoc = getDividerLoc();

            _nodeInfo.createNode(svNode);
            _mapSplitH.setRightComponent(_nodeInfo);
            _mapSplitH.setDividerLocation(deviderLoc);
        } else if (svNode.getNodeLevel() == 7) {
            getDividerLoc2();

            _nodeInfo.createNode(svNode);

            try {
                if (_shelfInfoPanel.getComponent(0) != null) {
                    _shelfInfoPanel.remove(0);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                System.out.println("1st component is null in shelfInfoPanel..");
            }

            // _nodeInfo is a single component, so adding it here takes it out of the split pane if
            // it was shown there, because Swing allows one parent per component.
            _shelfInfoPanel.add(_nodeInfo, BorderLayout.CENTER, 0);
            updateView(_shelfInfoPanel);
        }
    }

    /**
     * divider Loacation값을 return 한다.
     * @return
     */
    private int getDividerLoc() {
        // Above 750 px the info panel gets a fixed 320 px; from 2 to 750 px the split is even; a
        // width not yet laid out gives 0.
        int pWidth = contentPane.getWidth();
        if ( pWidth > 750 ) {
            return pWidth - 320;
        } else if ( pWidth > 1 && pWidth <=750 ) {
            return pWidth/2;
        }

        return 0;
    }


    private int getDividerLoc2() {
        // Same scheme with a 765 px right side: a width of 1000 gives 235, 700 gives 350.
        int pWidth = contentPane.getWidth();
        if ( pWidth > 800 ) {
            return pWidth - 765;
        } else if ( pWidth > 1 && pWidth <=800 ) {
            return pWidth/2;
        }

        return 0;
    }

    /**
     * Node Info Panel 을 닫는다.
     */
    public void closeNodeInfoPanel() {
        if(_mapSplitH.getRightComponent() != null) {
            _mapSplitH.remove(2);
        }
    }

    /**
     * Rack Viewer 가 가지고 있는 NodeInfo Panel 을 닫는다. 현재는 아무 일도 하지 않는다.
     */
    public void closeRackNodeInfoPanel() {
    }

    /**
     * Map 의 NodeInfo Panel 이 표시되어 있는지 여부를 돌려준다.
     *
     * @return
     */
     public boolean isDisplayMapNodeInfo() {
         // Reports the split pane's state even while the rack/shelf container is shown in its
         // place.
         return _mapSplitH.getRightComponent() != null;
     }

     
    /***********************************************************************************
     *   getter, setter
     ***********************************************************************************/
    public AbstractMapViewer getMapViewer() {
        return _mapViewer;
    }

    public AbstractRackViewer getRackViewer() {
        return _rackViewer;
    }

    public AbstractShelfViewer getShelfViewer() {
        return _shelfViewer;
    }

    /**
     * MGW shelf viewer 를 돌려준다.
     * @return
     */
    public MgwShelfViewer getMgwShelfViewer() {
        return _mgwShelfViewer;
    }


    /**
     * The handler is also the component that is placed in the split pane and the shelf info panel.
     */
    public NodeInfoHandler getNodeInfoPanel() {
        return _nodeInfo;
    }

    /**
     * With _LOCATION empty, the title becomes the node's full alias.
     */
    public void displayLocation(SVNode node) {
        String location = _LOCATION;
        location += node.getFullAlias();

        _title.setText(location);
    }

    public int getCurrentViewer() {
        return _currentView;
    }

    /*
     * Rack ID combo Item Listener
     */
    class RackIdItemListener implements ItemListener  {
        /**
         * Acts only on SELECTED events; a non-numeric item makes parseInt throw, and the catch
         * only prints a message.
         */
        public void itemStateChanged(ItemEvent e) {
            try {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    int rackId = Integer.parseInt(e.getItem().toString());
                    System.out.println("Selected Rack ID : " + rackId);

                    String neDn =
                        TreeViewerApplet.treeViewerApplet.getSelectTreeNodeDn();
                    System.out.println(">>>>>>>> Selected TreeNode DN = " + neDn);

                    // The rack DN is the selected tree DN, a dot, then the rack id: DN "A.B" with
                    // item "2" gives "A.B.2".
                    StringBuffer rackDn = new StringBuffer(20);
                    rackDn.append(neDn);
                    rackDn.append(".");
                    rackDn.append(rackId);
						// Goes through the static instance rather than the enclosing one; a DN
						// that finds no node ends in the catch as well.
						MainMapApplet.getMainMapApplet().drawRackViewer((SVNode)SVModelControl.findSVNodeFromDn(neDn), 
							(SVNode)SVModelControl.findSVNodeFromDn(rackDn.toString()));
                }
            }
            catch (Exception ex) {
                System.out.println("RackIdItemListener exception...");
            }
        }
    }

}
