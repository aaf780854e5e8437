/*
 * Builds a Swing panel for a statistics applet: condition controls for time type, period and usage
 * view, a chart above a table in a split pane, and Search, Print and Save buttons. Search sends a
 * SearchDbm message through RmiHelper, then gives the returned column names and rows to the chart
 * and a row-by-row copy to the table, setting the axis maxima from the time type and usage view.
 * The service-type and view-list combos drive two location-level combos: each handler resets the
 * other combo to its "---" entry at index 0, then queries GetLogicalInfoFromDB. A tree-selection
 * listener records the chosen node and, for an NeNode, loads node names through GetNodeInfo. In
 * the service-type, view-list and location combos, index 0 is the "---" entry, and the handlers
 * read it as nothing chosen.
 */
package com.samsung.nms.dbm.stats.applet.ss.v1;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.data.JCChartSwingDataSource;
import com.klg.jclass.util.legend.JCMultiColLegend;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.SVTreeSelectListener;
import com.samsung.nms.ui.common.tree.model.NeNode;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.lib.save.FileBox;
import com.samsung.nms.print.PrintMgr;
import com.samsung.nms.ui.prj.util.CursorUtil;
import com.samsung.nms.ui.prj.util.PrjConstants;
import com.samsung.nms.ui.prj.util.PrjUtil;
import com.samsung.nms.prj.stat.util.xml.PmMsnXml;
import com.samsung.nms.prj.stat.util.xml.PmViewListXml;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.AbstractList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Needs the hosting JApplet, which supplies the code base for every XML, image and RMI lookup URL
 * and the userName parameter used in per-user file names.
 */
class DbmGraphPanel extends JPanel
{
	//PM graph, table, legend change menu variable define
    JPopupMenu _popupMenu = new JPopupMenu();
    private JMenuItem _legendMenu = new JMenuItem("Legend View : Off");
    private JMenuItem _barMenu = new JMenuItem();
    private JMenuItem _plotMenu = new JMenuItem();

    /**
     * Read on each request to build URLs relative to the applet's code base, so it must be set
     * before any other setup step.
     */
    private JApplet _applet;                                // applet
    private JComboBox _msnCombo = PrjUtil.makeComboBox();
    private JComboBox _viewListCombo = PrjUtil.makeComboBox();
    private JComboBox _typeCombo = PrjUtil.makeComboBox();
    private JComboBox _lloc1Combo = PrjUtil.makeComboBox();
    private JComboBox _lloc2Combo = PrjUtil.makeComboBox();
    private JComboBox _usageViewTypeCombo = PrjUtil.makeComboBox();

    /**
     * Shows the name of the first location level, taken from the text before "&" in the service
     * type's level string; cleared whenever setLlocCombo recomputes the levels.
     */
    private JTextField _lloc1Label = PrjUtil.makeUneditableTextField (15);
    private JTextField _lloc2Label = PrjUtil.makeUneditableTextField(15);

    /**
     * Format 3 matches the Hourly entry at index 0 of _typeCombo, which typeComboSelected also
     * maps to format 3.
     */
    private DbmTimeField _fromTime = new DbmTimeField(3);
    private DbmTimeField _toTime = new DbmTimeField(3);

    private JCChart _chart = new JCChart();
    private JTable _table = new JTable();
    private JTextField _targetText;

    private boolean _isLegendView = true;
    /**
     * Set by the tree-selection listener, by isNeSelected and by getNodeTypeFromDB; setLlocCombo
     * reads its DN when it builds the request.
     */
    private SVNode _svNode;

    private LegendViewAction _legendViewAction;
    private ChangeBarAction _changeBarAction;
    private ChangePlotAction _changePlotAction;

    private String[] _legendMenuText = {"Legend View : On", "Legend View : Off"};
    private JPanel _centerPane;
    private JPanel _chartPane;
    private JScrollPane _tablePane;
    private JSplitPane _dataViewPane;
    /**
     * Filled by getNodeTypeFromDB in step with _lloc1Combo, so entry i here is combo item i + 1,
     * after the "---" item at index 0.
     */
    private Vector _nodeVector = new Vector(0);
    /**
     * Comes from the applet's "userName" parameter and names the per-user view-list file
     * viewList_<user>.xml.
     */
    private String _userName;

    public DbmGraphPanel(JApplet applet)
    {
        // The steps below run in a fixed order: _userName must be read before makeConditionPanel
        // builds the view-list file path, and _tablePane must exist before makeDataViewPane puts
        // it into the split pane.
        _applet = applet;
        init();
        _userName = _applet.getParameter("userName");
        System.out.println("ST, UserName = " + _userName);
        makeChartAndTable();
        makePopupMenu();

        // Both press and release are checked because platforms differ on which of the two mouse
        // events reports isPopupTrigger.
        _chart.addMouseListener(new MouseAdapter ()
        {
            public void mousePressed(MouseEvent e)
            {
                if(e.isPopupTrigger())
                {
                    System.out.println("Popup Trigger");
                    _popupMenu.show(e.getComponent(), e. getX(), e.getY());
                }
            }

            public void mouseReleased(MouseEvent e)
            {
                System.out.println("MouseReleased");
                if(e.isPopupTrigger())
                {
                    System.out.println("Popup Trigger");
                    _popupMenu.show(e.getComponent(), e. getX(), e.getY());
                }
            }
        });

        setLayout(new BorderLayout());
        setBackground(Color.white);

        JPanel northPane = new JPanel(new BorderLayout());
        northPane.add(makeConditionPanel(), BorderLayout.CENTER);

        add(northPane, BorderLayout.NORTH);

        _tablePane = new JScrollPane(_table);
        _table.setBackground(Color.white);
        _tablePane.setBackground(Color.white);
        _tablePane.setPreferredSize(new Dimension(700, 20));

        add(makeDataViewPane(), BorderLayout.CENTER);
        add(makeButtonPanel(), BorderLayout.SOUTH);
        
        if(_svNode instanceof NeNode)
        	getNodeTypeFromDB();
    }

    public void testFunc(Graphics g)
    {
        g.drawString("Jordan's Test!", 50, 25);
    }

    /*
     * name : reloadViewList()
     * parameter : none
     * return : none
     * exception : none
     * func : view list를 파일에서 읽어와 viewList combo를 다시 채운다.
     */
    public void reloadViewList()
    {
        // Same per-user file that makeConditionPanel reads; rebuilding the combo puts "---" back
        // at index 0 so the index-0 checks in the handlers still hold.
        String filePath  = _applet.getCodeBase() + "../xml/statistics/viewList_" + _userName + ".xml";
        PmViewListXml pmViewListXml = new PmViewListXml(filePath, false);
        Vector viewListVector = pmViewListXml.getViewListVector();
        _viewListCombo.removeAllItems();
        _viewListCombo.addItem("---");
        for(int i = 0; i < viewListVector.size(); i++)
        {
            _viewListCombo.addItem(viewListVector.get(i).toString());
        }
    }

    /*
     * name : init()
     * parameter : none
     * return : none
     * exception : none
     * func : color setting, actionListener setting을 한다.
     */
    public void init()
    {
        // Registers the combo handlers; the combos are filled later by makeConditionPanel, so the
        // handlers must cope with combos that are still empty or hold only "---".
        _msnCombo.setBackground(Color.white);
        _viewListCombo.setBackground(Color.white);
        _typeCombo.setBackground(Color.white);
        _usageViewTypeCombo.setBackground(Color.white);

        _msnCombo.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                msnComboSelected();
            }
        });

        _viewListCombo.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                viewListComboSelected();
            }
        });

        _typeCombo.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                typeComboSelected();
            }
        });

        _usageViewTypeCombo.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                usageViewTypeComboSelected();
            }
        });
    }

    /**
     * A real view list (index above 0) resets the service-type combo to "---". That change goes
     * through msnComboSelected, which clears the location combos and, with its own index now 0,
     * leaves the view-list combo alone, so the two handlers stop after one round.
     */
    public void viewListComboSelected()
    {
        int selectedIndex = _viewListCombo.getSelectedIndex();
        if(selectedIndex != 0)
            _msnCombo.setSelectedIndex(0);

        setLlocCombo();
    }
    
    /**
     * Maps the time type to a DbmTimeField format: Hourly (0) to 3, Daily (1) to 2, Monthly (2) to
     * 1, and anything else back to 3.
     */
    public void typeComboSelected()
    {
    	int selectedIndex = _typeCombo.getSelectedIndex();
    	switch(selectedIndex)
    	{
    		case 0:
    			_fromTime.setTimeFormat(3);
    			_toTime.setTimeFormat(3);
    			break;
    		case 1:
    			_fromTime.setTimeFormat(2);
    			_toTime.setTimeFormat(2);
    			break;
    		case 2:
    			_fromTime.setTimeFormat(1);
    			_toTime.setTimeFormat(1);
    			break;
    		default:
    			_fromTime.setTimeFormat(3);
    			_toTime.setTimeFormat(3);
    	}
    }
    
    public void usageViewTypeComboSelected()
    {
    	
    }

    /*
     * name : msnComboSelected()
     * parameter : none
     * return : none
     * exception : none
     * func : msnCombo에서 msn이 선택되었을 때 viewList는 "---"으로 선택되게 하고
     * msn으로 부터 llocCombo를 setting하는 함수. setLlocCombo()를 호출한다.
     */
    public void msnComboSelected()
    {
        // Both location combos drop back to just "---" before setLlocCombo works out which levels
        // apply.
        int selectedIndex = _msnCombo.getSelectedIndex();
        _lloc1Combo.removeAllItems();
        _lloc2Combo.removeAllItems();

        _lloc1Combo.addItem("---");
        _lloc2Combo.addItem("---");

        // A real service type resets the view-list combo to "---"; as with viewListComboSelected,
        // the index-0 check in the other handler ends the exchange.
        if(selectedIndex != 0)
            _viewListCombo.setSelectedIndex(0);

        setLlocCombo();
    }

    /**
     * Works out the location levels from the service type, or from the view list if no service
     * type is chosen, then asks the server for the values of each level.
     */
    private void setLlocCombo()
    {
        String llocInfo = "";
        // Returns without any change if either combo has no selection, or if both show "---".
        if((_msnCombo.getSelectedItem() != null) && (_viewListCombo.getSelectedItem() != null))
        {
            String msn = _msnCombo.getSelectedItem().toString();
            String viewList = _viewListCombo.getSelectedItem().toString();
            if(_msnCombo.getSelectedIndex() > 0)
            {
                llocInfo = getLlocInfoWithMsn(msn);
            }
            else
            {
                if(_viewListCombo.getSelectedIndex() > 0)
                {
                    llocInfo = getLlocInfoWithViewList(viewList);
                }
                else
                    return;
            }
            // Labels are cleared and both combos disabled first, so a service type with no level
            // string (null from getLlocInfoWithMsn) leaves both levels off.
            _lloc1Label.setText("");
            _lloc2Label.setText("");
            _lloc1Combo.setEnabled(false);
            _lloc2Combo.setEnabled(false);
            if(llocInfo == null)
                return;
            // "TGPNUM&TGPNAM" splits into two parts, which fill both labels and enable both
            // combos; "ROUTE" gives one part, so only level 1 is enabled; parts after the second
            // are ignored.
            String[] llocArray = llocInfo.split("&");
            for(int i = 0; i < llocArray.length; i++)
            {
                if(i == 0)
                {
                    _lloc1Label.setText(llocArray[i]);
                    _lloc1Combo.setEnabled(true);
                }
                if(i == 1)
                {
                    _lloc2Label.setText(llocArray[i]);
                    _lloc2Combo.setEnabled(true);
                }
            }
            
            // The server's type code is the combo index plus 2, so Hourly at index 0 is sent as 2.
            // search sends the plain index instead.
            int typeIndex = _typeCombo.getSelectedIndex() + 2; // Type 2 = Hourly, 3= Daily, 4=Monthly
            String strDn = _svNode.getFullDn();
            String fromTime = _fromTime.getTimeStr();
            String toTime = _toTime.getTimeStr();

            Map message = new Hashtable();
            Hashtable bodyHash = new Hashtable();
            bodyHash.put("ServiceType", msn);
            bodyHash.put("ViewList", viewList);
            bodyHash.put("FromTime", fromTime);
            bodyHash.put("ToTime", toTime);
            bodyHash.put("Type", new Integer(typeIndex));
            bodyHash.put("DN", strDn);
            bodyHash.put("UserName", _userName);
            // LLOC goes out empty here; this request fetches the level values rather than
            // filtering by them.
            bodyHash.put("LLOC", "");
            message.put("NE.TYPE", "ss");
            message.put("NE.VERSION", "v1");
            message.put("NE.NAME", "");
            message.put("MSG.Type", "snmp");
            message.put("MSG.NAME", "GetLogicalInfoFromDB");
            message.put("MSG.VERSION", "v1");
            message.put("BODY", bodyHash);

            String xmlLocation = _applet.getCodeBase() + "../xml/common/";

            try
            {
                AbstractList response;
                System.out.println("PM : GetLogicalInfo");
                response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.stat"), message);
                Hashtable resMessage = (Hashtable)response.get(0);
                Hashtable resBody = (Hashtable)resMessage.get("BODY");
                // 10000 is the only result code that refills the combos; any other code leaves
                // them holding just "---".
                int queryResult = ((Integer)resBody.get("RESULT")).intValue();
                if(queryResult == 10000)
                {
                    _lloc1Combo.removeAllItems();
                    _lloc2Combo.removeAllItems();
        
                    _lloc1Combo.addItem("---");
                    _lloc2Combo.addItem("---");
                    // LLOC is an array of Vectors, one per level: entry 0 fills _lloc1Combo, entry
                    // 1 fills _lloc2Combo, and any further entries are ignored.
                    Vector splitLlocVector[] = (Vector[])resBody.get("LLOC");
                    for(int llocIndex = 0; llocIndex < splitLlocVector.length; llocIndex++)
                    {
                        for(int i = 0; i < splitLlocVector[llocIndex].size(); i++)
                        {
                            String temp = (String)splitLlocVector[llocIndex].get(i);
                            if(llocIndex == 0)
                            {
                                _lloc1Combo.addItem(temp);
                            }
                            else if(llocIndex == 1)
                            {
                                _lloc2Combo.addItem(temp);
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
               e.printStackTrace();
            }
        }
    }

    /*
     * name : makeChartAndTable()
     * parameter : none
     * return : none
     * exception : none
     * func : 초기 데이터로 chart와 table을 생성한다.
     */
    public void makeChartAndTable()
    {
        // Starts the chart and table on one shared placeholder model of five columns P1 to P5 with
        // a single row of blanks; search later gives each of them its own model.
        Vector columnNames = new Vector(0);
        columnNames.add("P1");
        columnNames.add("P2");
        columnNames.add("P3");
        columnNames.add("P4");
        columnNames.add("P5");

        Vector records = new Vector(0);
        Vector record = new Vector(0);
        record.add(" ");
        record.add(" ");
        record.add(" ");
        record.add(" ");
        record.add(" ");

        records.add(record);

        DbmGraphTableModel tableModel = new DbmGraphTableModel(records, columnNames);

        _chart.getDataView(0).setDataSource(new JCChartSwingDataSource(tableModel));
        _chart.setBackground(Color.white);

        _chart.getLegend().setVisible(true);
        _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _table.setModel(tableModel);

        setTableHeader(columnNames);
    }

    /*
     * name : setTableHeader()
     * parameter : Vector columnNames
     * return : none
     * exception : none
     * func : table 헤더에 셀의 색과 폰트컬러를 지정한다. 그리고 컬럼명의 길이에따라 셀의 width조절한다.
     */
    public void setTableHeader(Vector columnNames)
    {
        // Each column's preferred width is ten pixels per character of its name, so "P1" gets 20
        // pixels; columnNames must have an entry for every column in the table's column model.
        JTableHeader header = _table.getTableHeader();
        header.setBackground(new Color(239, 242, 247));
        header.setForeground(new Color(0, 0, 0));

        TableColumnModel columnModel = _table.getColumnModel();
        TableColumn column = null;

        int columnCount = columnModel.getColumnCount();
        String strTemp = "";
        for(int i = 0; i < columnCount; i++)
        {
            strTemp = (String)columnNames.get(i);
            int pix = strTemp.length() * 10;
            column = columnModel.getColumn(i);
            column.setPreferredWidth(pix);
        }
    }

    /*
     * name : makeDataViewPane()
     * parameter : none
     * return : JSplitPane
     * exception : none
     * func : chart와 table을 위아래로 담는 split pane을 생성한다.
     */
    public JSplitPane makeDataViewPane()
    {
        // Assumes _tablePane has already been created, as the constructor does before calling
        // this; the divider starts 250 pixels from the top.
        _chartPane = new JPanel(new BorderLayout());
        JSplitPane dataViewPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        dataViewPane.setOneTouchExpandable(true);

        dataViewPane.setTopComponent(_chartPane);
        dataViewPane.setBottomComponent(_tablePane);
        dataViewPane.setDividerLocation(250);

        _chartPane.setBackground(Color.white);
        _chartPane.add(_chart, BorderLayout.CENTER);

        return dataViewPane;
    }

    /*
     * name : makePopupMenu()
     * parameter : none
     * return : none
     * exception : none
     * func : Popup Menu을 생성한다.
     */
    public void makePopupMenu()
    {
        // The legend action gets the menu item as well as the chart; the bar and plot actions get
        // only the chart.
        _legendViewAction = new LegendViewAction(_chart, _legendMenu);
        _legendMenu.setAction(_legendViewAction);

        _changeBarAction = new ChangeBarAction(_chart);
        _barMenu.setAction(_changeBarAction);

        _changePlotAction = new ChangePlotAction(_chart);
        _plotMenu.setAction(_changePlotAction);

        _popupMenu.add(_legendMenu);
        _popupMenu.add(_barMenu);
        _popupMenu.add(_plotMenu);
    }

    /*
     * name : makeTargetPanel()
     * parameter : none
     * return : JPanel
     * exception : none
     * func : makeTargetPanel을 생성한다.
     */
    public JPanel makeTargetPanel()
    {
        // Creates _targetText, which the tree-selection listener writes the node alias into, so
        // this must run before that listener fires.
        JPanel pane = new JPanel(new BorderLayout());
        pane.setBackground(Color.white);

        JLabel targetLabel = new JLabel("Target   ");
        JTextField targetLabelText = PrjUtil.makeUneditableTextField(10);
        targetLabelText.setHorizontalAlignment(JTextField.CENTER);
        targetLabelText.setText("Target");
        targetLabelText.setBackground(new Color(239, 242, 247));

        _targetText = new JTextField(40);
        _targetText.setBackground(Color.white);
        _targetText.setEditable(false);
        String alias = "TestAlias";
        _targetText.setText(alias);

        Border emptyBorder = BorderFactory.createEmptyBorder(20, 50, 20, 50);
        pane.setBorder(emptyBorder);

        pane.add(targetLabelText, BorderLayout.WEST);
        pane.add(_targetText, BorderLayout.CENTER);

        return pane;
    }

    /*
     * name : makeConditionPanel()
     * parameter : none
     * return : JPanel
     * exception : none
     * func : condition panel을 생성한다.
     */
    public JPanel makeConditionPanel()
    {
        // A 3 by 3 grid; six cells are filled here, in pairs per row: time type beside a blank,
        // period beside a blank, usage view beside a blank.
        JPanel pane = new JPanel(new GridLayout(3, 3));            // 3 * 3의 테이블
        pane.setBackground(Color.white);
        pane.setPreferredSize(new Dimension(200, 120));

        JPanel pane1 = new JPanel(new BorderLayout());
        JPanel pane2 = new JPanel(new BorderLayout());
        JPanel pane3 = new JPanel(new BorderLayout());
        JPanel pane4 = new JPanel(new BorderLayout());
        JPanel pane5 = new JPanel(new BorderLayout());
        JPanel pane6 = new JPanel(new BorderLayout());

        Border emptyBorder = BorderFactory.createEmptyBorder(0, 50, 25, 46);
        pane.setBorder(emptyBorder);
        String pmMsn;
        pmMsn = _applet.getCodeBase() + "../xml/statistics/msn.xml";
        System.out.println(pmMsn);

        // PmMsnXml 객체를 생성.
        PmMsnXml pmMsnXml = new PmMsnXml(pmMsn);
        // MSN vector 얻기
        Vector msnVector = pmMsnXml.getMsnVector();
        // Per-user view-list file; reloadViewList reads the same path to refresh the combo later.
        String filePath  = _applet.getCodeBase() + "../xml/statistics/viewList_" + _userName + ".xml";
        PmViewListXml pmViewListXml = new PmViewListXml(filePath, false);
        Vector viewListVector = pmViewListXml.getViewListVector();

        JTextField setTypeLabel = PrjUtil.makeUneditableTextField(15);
        setTypeLabel.setHorizontalAlignment(JTextField.CENTER);
        setTypeLabel.setText("Service Type");
        setTypeLabel.setBackground(new Color(239, 242, 247));

        JTextField viewListLabel = PrjUtil.makeUneditableTextField(15);
        viewListLabel.setHorizontalAlignment(JTextField.CENTER);
        viewListLabel.setText("View List");
        viewListLabel.setBackground(new Color(239, 242, 247));

        JLabel fromTimeLabel = new JLabel("From Time");

        JLabel toTimeLabel = new JLabel("To Time");

        JTextField typeLabel = PrjUtil.makeUneditableTextField(15);
        typeLabel.setHorizontalAlignment(JTextField.CENTER);
        typeLabel.setText("Time Type");
        typeLabel.setBackground(new Color(239, 242, 247));
        
        JTextField usageViewTypeLabel = PrjUtil.makeUneditableTextField(15);
        usageViewTypeLabel.setHorizontalAlignment(JTextField.CENTER);
        usageViewTypeLabel.setText("Usage View");
        usageViewTypeLabel.setBackground(new Color(239, 242, 247));

        JTextField timeLabel = PrjUtil.makeUneditableTextField(15);
        timeLabel.setHorizontalAlignment(JTextField.CENTER);
        timeLabel.setText("Period");
        timeLabel.setBackground(new Color(239, 242, 247));

        _lloc1Label.setHorizontalAlignment(JTextField.CENTER);
        _lloc1Label.setText("Node");
        _lloc1Label.setBackground(new Color(239, 242, 247));

        _lloc2Label.setHorizontalAlignment(JTextField.CENTER);
        _lloc2Label.setText("LLOC2");
        _lloc2Label.setBackground(new Color(239, 242, 247));

        JTextField emptyLabel = PrjUtil.makeUneditableTextField(15);
        emptyLabel.setHorizontalAlignment(JTextField.CENTER);
        emptyLabel.setText("");
        emptyLabel.setBackground(new Color(239, 242, 247));

        JTextField emptyLabel2 = PrjUtil.makeUneditableTextField(15);
        emptyLabel2.setHorizontalAlignment(JTextField.CENTER);
        emptyLabel2.setText("");
        emptyLabel2.setBackground(new Color(239, 242, 247));

        JTextField emptyLabel3 = PrjUtil.makeUneditableTextField(15);
        emptyLabel3.setHorizontalAlignment(JTextField.CENTER);
        emptyLabel3.setText("");
        emptyLabel3.setBackground(new Color(239, 242, 247));
        
        // Each list combo gets "---" first so that index 0 means nothing chosen; the handlers
        // registered in init depend on this.
        _msnCombo.addItem("---");
        for(int i = 0; i < msnVector.size(); i++)
        {
            _msnCombo.addItem(msnVector.get(i).toString());
        }
        _viewListCombo.addItem("---");
        for(int i = 0; i < viewListVector.size(); i++)
        {
            _viewListCombo.addItem(viewListVector.get(i).toString());
        }
        // The order of these entries is what typeComboSelected, setLlocCombo, getNodeTypeFromDB
        // and getXCountOfGraph read as index codes 0, 1 and 2.
        _typeCombo.addItem("Hourly");
        _typeCombo.addItem("Daily");
        _typeCombo.addItem("Monthly");
        
        // Index 0 (percent) and index 1 (Kbytes) pick the Y-axis maximum in getYCountOfGraph.
        _usageViewTypeCombo.addItem("Usage (%)");
        _usageViewTypeCombo.addItem("Usage (Kbytes)");

        _lloc1Combo.addItem("---");
        _lloc1Combo.setBackground(Color.white);
        _lloc2Combo.addItem("---");
        _lloc2Combo.setBackground(Color.white);

        Border outBorder = BorderFactory.createLineBorder(PrjConstants.FIELD_OUTER_BORDER_COLOR);
        Border empty = BorderFactory.createEmptyBorder(2, 2, 2, 2);
        CompoundBorder compoundBorder = BorderFactory.createCompoundBorder(outBorder, empty);

        JTextField fromToText = PrjUtil.makeUneditableTextField(7);
        fromToText.setHorizontalAlignment(JTextField.CENTER);
        fromToText.setText("~");
        JPanel timePane = new JPanel(new BorderLayout());
        timePane.setBackground(Color.white);
        timePane.setBorder(compoundBorder);
        timePane.add(_fromTime, BorderLayout.WEST);
        timePane.add(fromToText, BorderLayout.CENTER);
        timePane.add(_toTime, BorderLayout.EAST);

        pane1.add(typeLabel, BorderLayout.WEST);
        pane1.add(_typeCombo, BorderLayout.CENTER);

        pane2.add(emptyLabel, BorderLayout.WEST);
        pane2.add(emptyLabel, BorderLayout.CENTER);
        
        pane3.add(timeLabel, BorderLayout.WEST);
        pane3.add(timePane, BorderLayout.CENTER);

        pane4.add(emptyLabel2, BorderLayout.WEST);
        pane4.add(emptyLabel2, BorderLayout.CENTER);
        
        pane5.add(usageViewTypeLabel, BorderLayout.WEST);
        pane5.add(_usageViewTypeCombo, BorderLayout.CENTER);

        pane6.add(emptyLabel3, BorderLayout.WEST);
        pane6.add(emptyLabel3, BorderLayout.CENTER);

        pane.add(pane1);
        pane.add(pane2);
        pane.add(pane3);
        pane.add(pane4);
        pane.add(pane5);
        pane.add(pane6);

        return pane;
    }

    public JPanel makeTimeField()
    {
        JPanel pane = new JPanel();
        pane.setBackground(Color.white);
        Border border = BorderFactory.createEtchedBorder();
        pane.setBorder(border);

        // Assigns new instances to the shared time fields; search, setLlocCombo and
        // getNodeTypeFromDB read whatever these fields hold at the moment they run.
        _fromTime = new DbmTimeField(3);
        _toTime = new DbmTimeField(3);

        JLabel label = new JLabel("~");

        pane.add(_fromTime);
        pane.add(label);
        pane.add(_toTime);

        return pane;
    }

    /*
     * name : makeButtonPanel()
     * parameter : none
     * return : JPanel
     * exception : none
     * func : Search, Print, Save 버튼을 가지고 있는 panel을 반환.
     */
    public JPanel makeButtonPanel()
    {
        JPanel pane = new JPanel();
        pane.setBackground(Color.white);

        // Images are loaded by URL relative to the code base, each with a separate rollover image.
        String imgPath = _applet.getCodeBase() + "../images/button/";
        System.out.println(imgPath);

        JButton searchButton = null;
        JButton printButton = null;
        JButton fileSaveButton = null;

        // Any bad URL is only printed, and the listener setup below still runs on the buttons.
        try
        {
            searchButton = new JButton(new ImageIcon(new URL(imgPath + "search.gif")));
            searchButton.setRolloverIcon(new ImageIcon(new URL(imgPath + "search_over.gif")));
            searchButton.setPreferredSize(new Dimension(68, 21));
            searchButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
            searchButton.setBorder(BorderFactory.createEmptyBorder());

            printButton = new JButton(new ImageIcon(new URL(imgPath + "print.gif")));
            printButton.setRolloverIcon(new ImageIcon(new URL(imgPath + "print_over.gif")));
            printButton.setPreferredSize(new Dimension(68, 21));
            printButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
            printButton.setBorder(BorderFactory.createEmptyBorder());

            fileSaveButton = new JButton(new ImageIcon(new URL(imgPath + "save.gif")));
            fileSaveButton.setRolloverIcon(new ImageIcon(new URL(imgPath + "save_over.gif")));
            fileSaveButton.setPreferredSize(new Dimension(68, 21));
            fileSaveButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
            fileSaveButton.setBorder(BorderFactory.createEmptyBorder());
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        searchButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                searchButtonClicked();
            }
        });

        printButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                printButtonClicked();
            }
        });

        fileSaveButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                fileSaveButtonClicked();
            }
        });

        pane.add(searchButton);
        pane.add(printButton);
        pane.add(fileSaveButton);

        return pane;
    }

    /*
     * name : printButtonClicked()
     * parameter : none
     * return : none
     * exception : none
     * func : Print 버튼이 눌렸을 시를 위한 메소드
     */
    public void printButtonClicked()
    {
        // The cover page, chart and table are appended in that order before printing starts.
        PrintMgr printMgr = new PrintMgr();
        printMgr.makeCoverPage("PM");
        printMgr.appendComponent(_chart);
        printMgr.appendContents(_table);
        printMgr.printAction();
    }

    public void fileSaveButtonClicked()
    {
        // A result of 0 reports failure and 1 reports success; any other value shows no dialog.
        int result = FileBox.openFileSave(this, _table, "DB Space stats", "xls", "Excel File");
        if(result == 0)
        {
            JOptionPane.showMessageDialog(this, "File Save : Fail", "Error", JOptionPane.ERROR_MESSAGE);
        }
        else if(result == 1)
        {
            JOptionPane.showMessageDialog(this, "File Save : Success ", "File Save", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /*
     * name : getNodeTypeFromDB()
     * parameter : none
     * return : none
     * exception : none
     * func : tree에서 선택한 노드의 DN으로 Node 정보를 조회하여 lloc1Combo에 세팅한다.
     */
    public void getNodeTypeFromDB()
    {
        // Reads the node currently selected in the shared tree panel and sends its DN with the
        // current condition values as a GetNodeInfo request; the type code is the combo index plus
        // 2, as in setLlocCombo.
        String xmlLocation = _applet.getCodeBase() + "../xml/common";
        AbstractList response = null;
        _svNode = TreeViewerApplet.treePanel.getSelectNode();
        String strDn = _svNode.getFullDn();
        // The service-type and view-list combos must already hold an item, since toString is
        // called on their selection.
        String msn = _msnCombo.getSelectedItem().toString();
        String viewList = _viewListCombo.getSelectedItem().toString();
        String fromTime = _fromTime.getTimeStr();
        String toTime = _toTime.getTimeStr();
        Integer type = new Integer(_typeCombo.getSelectedIndex() + 2);
        
        Map message = new Hashtable();
        Hashtable bodyHash = new Hashtable();
        bodyHash.put("ServiceType", msn);
        bodyHash.put("ViewList", viewList);
        bodyHash.put("FromTime", fromTime);
        bodyHash.put("ToTime", toTime);
        bodyHash.put("Type", type);
        bodyHash.put("DN", strDn);
        bodyHash.put("UserName", _userName);
        
        message.put("NE.TYPE", "ss");
        message.put("NE.VERSION", "v1");
        message.put("NE.NAME", "");
        message.put("MSG.Type", "snmp");
        message.put("MSG.NAME", "GetNodeInfo");
        message.put("MSG.VERSION", "v1");
        message.put("BODY", bodyHash);

        // If the call fails, the method returns before clearing _lloc1Combo, so the previous node
        // list stays.
        try
        {
            response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.stat"), message);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return;
        }

        _lloc1Combo.removeAllItems();

        if(response.size() == 0)
        {
            System.out.println("[St.] Node Data is 0");
            _lloc1Combo.addItem("---");
            return;
        }

        Hashtable resMessage = (Hashtable)response.get(0);
        // The result is read from the top level of the reply message, not from BODY; -1 means no
        // data, and only "---" is left in the combo.
        Integer resultInt = (Integer)resMessage.get("RESULT");
        if(resultInt.intValue() == -1)
        {
            System.out.println("[St.] No Data");
            _lloc1Combo.addItem("---");
            return;
        }

        Hashtable resBody = (Hashtable)resMessage.get("BODY");
        Vector record = (Vector)resBody.get("Record");
        _lloc1Combo.addItem("---");
        // _nodeVector is rebuilt in the same loop as the combo so the two stay aligned, shifted by
        // the "---" entry.
        _nodeVector.removeAllElements();
        for(int i = 0; i < record.size(); i++)
        {
            _lloc1Combo.addItem(record.get(i));
            _nodeVector.add(record.get(i));
        }
    }

    /*
     * name : searchButtonClicked()
     * parameter : none
     * return : none
     * exception : none
     * func : Search 버튼이 눌렸을 시를 위한 메소드
     */
    public void searchButtonClicked()
    {
        // search catches Exception itself, so the cursor is reset on both the normal and the
        // failing path.
        CursorUtil.setCursorForWait(_applet, true);

        search();

        CursorUtil.setCursorForWait(_applet, false);
    }
    
    /**
     * Sends SearchDbm with the raw time-type and usage-view indexes, then rebuilds the chart,
     * table, axis maxima and legend from the reply's ColumnName, Records and TotalDataSize.
     */
    public void search()
    {
    	String xmlLocation = _applet.getCodeBase() + "../xml/common/";
        AbstractList response = null;

        try
        {
    	    String fromTime = _fromTime.getTimeStr();
            String toTime = _toTime.getTimeStr();
            Integer timeType = new Integer(_typeCombo.getSelectedIndex());
            Integer usageViewType = new Integer(_usageViewTypeCombo.getSelectedIndex());
            System.out.println("usageViewType : " + usageViewType);
            
            String hostname = "statshost.example";
        	
            Map message = new Hashtable();
            Hashtable bodyHash = new Hashtable();
            bodyHash.put("HostName", hostname);
            bodyHash.put("TimeType", timeType);
            bodyHash.put("FromTime", fromTime);
            bodyHash.put("ToTime", toTime);
            bodyHash.put("UsageViewType", usageViewType);

            message.put("NE.TYPE", "ss");
            message.put("NE.VERSION", "v1");
            message.put("NE.NAME", "");
            message.put("MSG.Type", "snmp");
            message.put("MSG.NAME", "SearchDbm");
            message.put("MSG.VERSION", "v1");
            message.put("BODY", bodyHash);

            response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.dbmstat"),message);
            System.out.println("Response size = " + response.size());
            // An empty reply shows a message and leaves the current chart and table unchanged.
            if(response.size() == 0)
            {
                JOptionPane.showMessageDialog(this, "There is no data", "Result", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            Hashtable resMessage = (Hashtable)response.get(0);
            Hashtable resBody = (Hashtable)resMessage.get("BODY");

            Vector _columnName = (Vector)resBody.get("ColumnName");
            Vector _records = new Vector();
            _records = (Vector)resBody.get("Records");
            System.out.println("DbmGraph, Records = " + _records.size());

            Vector columnName = new Vector();
            Vector records = new Vector();
            columnName = _columnName;
            records = _records;
            Long totalDataSize = (Long)resBody.get("TotalDataSize");

            System.out.println("DbmGraph, ColumnName size = " + columnName.size());
            // Debug output only; it stops at the shorter of the column list and the row list.
            for(int i = 0; i < columnName.size() && i < records.size(); i++)
            {
                System.out.println("");
                System.out.println("=============================");
                System.out.println("columnName       columnType");
                System.out.println((String)columnName.elementAt(i) + "               ");
                System.out.println("\n=============");
                System.out.println("columnValue = Records");
                Vector tempRow = (Vector)records.get(i);
                for(int j = 0; j < tempRow.size(); j++)
                {
                    System.out.print(tempRow.get(j).toString() + "   ");
                }
            }

            // chart와 table이 같은 데이터를 공유하지 않도록 table용 복사본을 만든다.
            Vector columnNameForTable = (Vector)columnName.clone();
            // Vector.clone is shallow, so each table row is a separate Vector holding the same
            // element objects as the chart row; changes to the table's row structure do not reach
            // the chart model.
            Vector recordsForTable = new Vector(0);
            for(int recordIndex = 0; recordIndex < records.size(); recordIndex++)
            {
                Vector tempVector = (Vector)((Vector)records.get(recordIndex)).clone();
                recordsForTable.add(tempVector);
            }

            DbmGraphTableModel chartModel = new DbmGraphTableModel(records, columnName);
            DbmGraphTableModel tableModel = new DbmGraphTableModel(recordsForTable, columnNameForTable);

            _chart.getDataView(0).setDataSource(new JCChartSwingDataSource(chartModel));
            _table.setModel(tableModel);
            setTableHeader(columnNameForTable);

            int columnCount = tableModel.getColumnCount();
            TableColumn column = null;
            long maxX = 0;
            // The X maximum follows the time type, for example 23 for Hourly; the Y maximum is 100
            // in percent mode or TotalDataSize in Kbytes mode.
            maxX = getXCountOfGraph(timeType);
            long maxY = 0;
            maxY = getYCountOfGraph(usageViewType, totalDataSize);
            _chart.getChartArea().getXAxis(0).setMax(maxX);
            _chart.getChartArea().getYAxis(0).setMax(maxY);

            _chart.getLegend().getLegendItems();

            JCMultiColLegend multiColLegend = new JCMultiColLegend();
            multiColLegend.setVisible(true);

            // One legend column per ten data columns, rounded up: 10 columns give 1, 11 give 2,
            // and 25 give (24 / 10) + 1 = 3.
            int colNum = ((columnName.size()-1)/10)+1;
            System.out.println("[St.] colNum = " + colNum);

            multiColLegend.setNumColumns(colNum);
            _chart.setLegend(multiColLegend);

            System.out.println("DbmGraph, Response");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private boolean isMsnOrViewListSelected()
    {
        // True when either combo holds a real entry, that is, anything but "---" at index 0.
        if(_msnCombo.getSelectedIndex() == 0 && _viewListCombo.getSelectedIndex() == 0)
            return false;
        return true;
    }

    private boolean isNeSelected()
    {
        // Besides testing the current tree selection, this overwrites _svNode with it.
        _svNode = TreeViewerApplet.treePanel.getSelectNode();
        if(! (_svNode instanceof NeNode))
            return false;
        return true;
    }

    /*
     * name : isTimeValid()
     * parameter : none
     * return : boolean
     * exception : none
     * func : from time이 to time보다 늦지 않은지 확인한다.
     */
    private boolean isTimeValid()
    {
        // Only the date fields are overwritten; the time of day comes from each getInstance call.
        // The check is strict, so equal dates count as valid.
        Calendar sCal = Calendar.getInstance();
        sCal.set(Calendar.YEAR, _fromTime.getYear());
        sCal.set(Calendar.MONTH, _fromTime.getMonth());
        sCal.set(Calendar.DAY_OF_MONTH, _fromTime.getDay());

        Calendar tCal = Calendar.getInstance();
        tCal.set(Calendar.YEAR, _toTime.getYear());
        tCal.set(Calendar.MONTH, _toTime.getMonth());
        tCal.set(Calendar.DAY_OF_MONTH, _toTime.getDay());

        if(sCal.getTimeInMillis() > tCal.getTimeInMillis())
            return false;

        return true;
    }

    /**
     * Gives the highest X index for the time type: Hourly 23 (hours 0 to 23), Daily 30, Monthly
     * 11; an unknown type falls back to 23.
     */
    private long getXCountOfGraph(Integer type)
    {
        long maxX;
        switch(type.intValue())
        {
            case 0:      // Hourly
                maxX = 23;
                break;
            case 1:      // Daily
                maxX = 30;
                break;
            case 2:      // Monthly
                maxX = 11;
                break;
            default:
                maxX = 23;
        }

        return maxX;
    }

    /**
     * Index 0 gives 100 and index 1 gives TotalDataSize; any other index returns 0. In Kbytes mode
     * a missing TotalDataSize throws when unboxed, and search's catch handles it.
     */
    private long getYCountOfGraph(Integer usageViewType, Long totalDataSize)
    {
        long maxY = 0;         
        switch(usageViewType.intValue())
        {
            case 0:         // Percentage
                maxY = 100;
                break;
            case 1:         // Usage(Kbytes)
                maxY = totalDataSize.longValue();
                break;
        }
        return maxY;
    }

    /**
     * Joins the chosen level values with "&" and puts "%" in a level that is enabled but unchosen:
     * "A" if only level 1 exists, "A&%" if level 2 exists but is unchosen, "%&B" or "A&B" when
     * level 2 is chosen, and "" when neither is chosen.
     */
    private String getLlocInfo()
    {
        String llocInfo = "";
        if(isLloc1Enabled() && !isLloc2Enabled() && !_lloc2Combo.isEnabled())
        {
            llocInfo = _lloc1Combo.getSelectedItem().toString();
        }
        if(isLloc1Enabled() && !isLloc2Enabled() && _lloc2Combo.isEnabled())
        {
            llocInfo = _lloc1Combo.getSelectedItem().toString() + "&" + "%";
        }
        if(!isLloc1Enabled() && isLloc2Enabled())
        {
            llocInfo = "%" + "&" + _lloc2Combo.getSelectedItem().toString();
        }
        if(isLloc1Enabled() && isLloc2Enabled())
        {
            llocInfo = _lloc1Combo.getSelectedItem().toString() + "&" + _lloc2Combo.getSelectedItem().toString();        
        }
        return llocInfo;
    }

    private boolean isLloc1Enabled()
    {
        // A level counts only when its combo is enabled and a real entry, not "---", is selected.
        if(_lloc1Combo.isEnabled() && _lloc1Combo.getSelectedIndex() != 0)
            return true;
        return false;
    }

    private boolean isLloc2Enabled()
    {
        if(_lloc2Combo.isEnabled() && _lloc2Combo.getSelectedIndex() != 0)
            return true;
        return false;
    }

    /*
     * name : getCurTime()
     * parameter : none
     * return : String
     * exception : none
     * func : 현재 날짜를 yyyy-MM-dd 형식으로 반환한다.
     */
    public static String getCurTime()
    {
        // Calendar.MONTH is zero-based, hence the + 1; only year, month and day make up the
        // result, for example 2 March gives "yyyy-03-02" with the current year.
        long curTime = System.currentTimeMillis();
        Calendar curCalendar = Calendar.getInstance();

        int year = curCalendar.get(Calendar.YEAR);
        int month = curCalendar.get(Calendar.MONTH) + 1;
        int day = curCalendar.get(Calendar.DATE);
        int hour = curCalendar.get(Calendar.HOUR_OF_DAY);
        int min = curCalendar.get(Calendar.MINUTE);

        int mod = min % 5;
        int fromMin = min - mod;
        int toMin = fromMin + 5;

        String strMonth = getTwoDigit(month);
        String strDay = getTwoDigit(day);
        String strHour = getTwoDigit(hour);
        String strFromMin = getTwoDigit(fromMin);
        String strToMin = getTwoDigit(toMin);

        String commonTime = String.valueOf(year) + "-" + strMonth + "-" + strDay;

        return commonTime;
    }

    /*
     * name : getTwoDigit(int date)
     * parameter : int
     * return : String
     * exception : none
     * func : int를 String형으로 형변환을 한다. 이 때 int타입의 두자리수로 만들기 위하여
     * 한자리 수일때는 0을 붙여서 strTemp에 대입한다.
     */
    private static String getTwoDigit(int date)
    {
        String strTemp;
        // Values below 10 get a leading zero, so 7 becomes "07" and 12 stays "12".
        if(date < 10)
            strTemp = "0" + String.valueOf(date);
        else
            strTemp = String.valueOf(date);
        return strTemp;
    }

    class StTreeSelectionListener implements SVTreeSelectListener
    {
        /**
         * Records the node, shows its full alias in _targetText, and reloads the node list only
         * when the node is an NeNode.
         */
        public void setTreeSelect(SVNode node)
        {
            _svNode = node;
            String alias = _svNode.getFullAlias();
            _targetText.setText(alias);

            if(node instanceof NeNode)
            {
                getNodeTypeFromDB();
            }
        }
    }
    /**
     * Maps a service type to its location-level names, with two levels joined by "&" as
     * setLlocCombo expects; several types share a name, for example the four trunking and route
     * types all give "ROUTE", and an unlisted type gives null.
     */
    private String getLlocInfoWithMsn(String msn)
    {
        String llocInfo = null;
        if(msn.equals("SSVC"))
        {
            llocInfo = "SSVC";
        }
        else if(msn.equals("TRS_TRKG"))
        {
            llocInfo = "ROUTE";
        }
        else if(msn.equals("OUT_TRKG"))
        {
            llocInfo = "ROUTE";
        }
        else if(msn.equals("TGW_MEGACO"))
        {
            llocInfo = "TGWNO";
        }
        else if(msn.equals("AGW_MEGACO"))
        {
            llocInfo = "AGWNO";
        }
        else if(msn.equals("MS_MEGACO"))
        {
            llocInfo = "MS";
        }
        else if(msn.equals("TGW_MGCP"))
        {
            llocInfo = "TGW";
        }
        else if(msn.equals("AGW_MGCP"))
        {
            llocInfo = "AGW";
        }
        else if(msn.equals("MS_MGCP"))
        {
            llocInfo = "MS";
        }
        else if(msn.equals("SIP_RTE"))
        {
            llocInfo = "ROUTE";
        }
        else if(msn.equals("ISUP_RTE"))
        {
            llocInfo = "ROUTE";
        }
        else if(msn.equals("ISUP_DPC"))
        {
            llocInfo = "DPC";
        }
        else if(msn.equals("MIP_LOAD"))
        {
            llocInfo = "NODE";
        }
        else if(msn.equals("AVL_ROUTE"))
        {
            llocInfo = "TGPNUM&TGPNAM";
        }
        else if(msn.equals("IP_MSG"))
        {
            llocInfo = "NODE";
        }
        else if(msn.equals("ICMP_MSG"))
        {
            llocInfo = "NODE";
        }
        
        return llocInfo;
    }
    private String getLlocInfoWithViewList(String viewList)
    {
        String msn = null;
        // Reads the per-user view-list file and uses only the first service type listed for the
        // view list; Vector.get(0) throws if that list is empty.
        String viewListFile = _applet.getCodeBase() + "../xml/statistics/viewList_" + _userName + ".xml";
        PmViewListXml pmViewListXml = new PmViewListXml(viewListFile, false);
        Vector msnVector = pmViewListXml.getMsnVector(viewList);
        msn = (String)msnVector.get(0);
        return getLlocInfoWithMsn(msn);
    }
}
