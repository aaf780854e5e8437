/*
 * Builds a statistics screen with three parts: a condition panel for time type, period and usage
 * view; a vertical split with a chart above a table; and buttons to search, print and save. Search
 * reads the conditions and sends them as a nested Hashtable message through RmiHelper. It turns
 * the reply's column names and records into two table models, one for the chart and one for the
 * table, then sets the chart's axis maxima and legend. getNodeTypeFromDB sends a similar message
 * and fills the node combo from the reply. The constructor runs it for an NeNode, and the inner
 * tree listener runs it whenever an NeNode is selected.
 */
package com.samsung.nms.db.dbm.web.stats.applet;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.data.JCChartSwingDataSource;
import com.klg.jclass.util.legend.JCMultiColLegend;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.SVTreeSelectListener;
import com.samsung.nms.ui.common.tree.model.NeNode;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.file.FileBox;
import com.samsung.nms.ui.print.PrintMgr;
import com.samsung.nms.ui.prj.util.CursorUtil;
import com.samsung.nms.ui.prj.util.PrjConstants;
import com.samsung.nms.ui.prj.util.PrjUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.AbstractList;
import java.util.Calendar;
import java.util.Hashtable;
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
 * Statistics graph panel.<p>
 */
class DbmGraphPanel extends JPanel {
    /**
     * Holds the legend, bar and plot items in that order; the chart's mouse listener shows it when
     * a press or release is the platform's popup trigger.
     */
    JPopupMenu _popupMenu = new JPopupMenu(); // Popup Menu
    /**
     * Its text and action are replaced in makePopupMenu, where LegendViewAction also receives this
     * item.
     */
    private JMenuItem _legendMenu = new JMenuItem("Legend View : Off");
    private JMenuItem _barMenu = new JMenuItem(); // for ChangeBarAction
    private JMenuItem _plotMenu = new JMenuItem(); // for ChangePlotAction
    private JApplet _applet;
    // condition panel components
    private JComboBox _msnCombo = PrjUtil.makeComboBox();
    private JComboBox _viewListCombo = PrjUtil.makeComboBox();
    private JComboBox _typeCombo = PrjUtil.makeComboBox();
    /**
     * Node selector; getNodeTypeFromDB rebuilds it as a "---" placeholder followed by the node
     * records from the reply.
     */
    private JComboBox _lloc1Combo = PrjUtil.makeComboBox();
    private JComboBox _lloc2Combo = PrjUtil.makeComboBox();
    private JComboBox _usageViewTypeCombo = PrjUtil.makeComboBox();
    private JTextField _lloc1Label = PrjUtil.makeUneditableTextField(15);
    private JTextField _lloc2Label = PrjUtil.makeUneditableTextField(15);
    /**
     * Both time fields start with format 3, which is the format typeComboSelected assigns to the
     * first time type, Hourly.
     */
    private DbmTimeField _fromTime = new DbmTimeField(3);
    private DbmTimeField _toTime = new DbmTimeField(3);
    // data view components
    private JCChart _chart = new JCChart();
    private JTable _table = new JTable();
    /**
     * Created only by makeTargetPanel, so it stays null until that method has run.
     */
    private JTextField _targetText;

    private boolean _isLegendView = true;

    /**
     * Set by the tree listener and by getNodeTypeFromDB; getNodeTypeFromDB builds the "DN" body
     * entry from its full DN.
     */
    private SVNode _svNode;
    private LegendViewAction _legendViewAction;
    private ChangeBarAction _changeBarAction;
    private ChangePlotAction _changePlotAction;

    private String[] _legendMenuText = { "Legend View : On", "Legend View : Off" };
    private JPanel _centerPane; // center
    private JPanel _chartPane;
    private JScrollPane _tablePane;
    private JSplitPane _dataViewPane; // for chart and table
    /**
     * Mirrors the node records added to the node combo, without the "---" placeholder; it is
     * cleared only when a reply with records arrives.
     */
    private Vector _nodeVector = new Vector(0);
    /**
     * Read from the applet's "userName" parameter and sent as "UserName" in the GetNodeInfo body.
     */
    private String _userName;


    /**
     * The steps run in a fixed order: init registers the combo listeners before makeConditionPanel
     * adds the combo items, and makeChartAndTable gives the chart its first data source before the
     * chart is placed.
     */
    public DbmGraphPanel(JApplet applet){
        _applet = applet;
        init();
        this._userName = _applet.getParameter("userName");
        System.out.println("ST, UserName = "+ _userName);
        makeChartAndTable();
        makePopupMenu();
        // Both pressed and released are checked because which of the two events reports
        // isPopupTrigger differs between platforms.
        _chart.addMouseListener(new MouseAdapter(){
            public void mousePressed(MouseEvent event){
                if( event.isPopupTrigger() ){
                    System.out.println("Popup Trigger");
                    _popupMenu.show(event.getComponent(), event.getX(), event.getY());
                }
            }
            public void mouseReleased(MouseEvent event){
                System.out.println("MouseReleased");
                if( event.isPopupTrigger() ){
                    System.out.println("Popup Trigger");
                    _popupMenu.show(event.getComponent(), event.getX(), event.getY());
                }
            }
        });

        setLayout(new BorderLayout());
        setBackground(Color.white);

        JPanel northPane = new JPanel(new BorderLayout());
        northPane.add(makeConditionPanel(), BorderLayout.CENTER);
        add(northPane, BorderLayout.NORTH);
        
        // _tablePane must exist before makeDataViewPane runs, because that method puts it straight
        // into the bottom of the split pane.
        _tablePane = new JScrollPane(_table);
        _table.setBackground(Color.white);
        _tablePane.setBackground(Color.white);
        _tablePane.setPreferredSize(new Dimension(700, 20));
        add(makeDataViewPane(), BorderLayout.CENTER);

        add(makeButtonPanel(), BorderLayout.SOUTH);

        // The node list is loaded here only when the current node is an NeNode; otherwise the node
        // combo keeps its "---" placeholder.
        if(_svNode instanceof NeNode){
            getNodeTypeFromDB();
        }
    }

    public void testFunc(Graphics g){
        g.drawString("Jordan's Test!",50, 25);
    }

    /**
    * initialize 
    */
    public void init(){
        _typeCombo.setBackground(Color.white);
        _usageViewTypeCombo.setBackground(Color.white);

        // Runs whenever the time-type selection changes, including a selection made while items
        // are being added, so both time fields always match the chosen type.
        _typeCombo.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                typeComboSelected();
            }
        });

        _usageViewTypeCombo.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                usageViewTypeComboSelected();
            }
        });
    }

    /**
     * Maps the time-type index to a DbmTimeField format, applied identically to both fields:
     * Hourly (0) gets 3, Daily (1) gets 2 and Monthly (2) gets 1. Index -1, meaning no selection,
     * and any other index fall to the default 3.
     */
    public void typeComboSelected(){
        int selectedIndex = _typeCombo.getSelectedIndex();

        switch(selectedIndex){
        case 0:
            this._fromTime.setTimeFormat( 3 );
            this._toTime.setTimeFormat( 3 );
            break;
        case 1:
            this._fromTime.setTimeFormat( 2 );
            this._toTime.setTimeFormat( 2 );
            break;
        case 2:
            this._fromTime.setTimeFormat( 1 );
            this._toTime.setTimeFormat( 1 );
            break;
        default:
            this._fromTime.setTimeFormat( 3 );
            this._toTime.setTimeFormat( 3 );
            break;
        }
    }


    public void usageViewTypeComboSelected(){
    }

    /**
     * Gives the chart and table a placeholder model with columns P1 to P5 and one row of five
     * blank cells, so both can be drawn before the first search. The one model object is shared by
     * both until search installs separate models.
     */
    public void makeChartAndTable(){
        Vector _columnName = new Vector(0);
        _columnName.add("P1");
        _columnName.add("P2");
        _columnName.add("P3");
        _columnName.add("P4");
        _columnName.add("P5");

        Vector _records = new Vector(0);
        Vector _row = new Vector(0);
        _row.add(" ");
        _row.add(" ");
        _row.add(" ");
        _row.add(" ");
        _row.add(" ");
        _records.add(_row);

        DbmGraphTableModel tableModel = new DbmGraphTableModel(_records, _columnName);
        // The chart reads data through JCChartSwingDataSource, which wraps the same TableModel
        // that the JTable displays.
        _chart.getDataView(0).setDataSource(new JCChartSwingDataSource(tableModel));

        _chart.setBackground(Color.white);
        _chart.getLegend().setVisible(true);

        // Auto resize is off so the preferred widths set in setTableHeader are kept; wide results
        // then scroll sideways instead of being squeezed.
        _table.setAutoResizeMode( _table.AUTO_RESIZE_OFF);
        _table.setModel(tableModel);
        // This must come after setModel, because setTableHeader sizes whatever columns the table's
        // current column model holds.
        setTableHeader( _columnName );
    }

    /**
     * Colours the header and sets each column's preferred width to ten pixels per character of its
     * name; for example, "P1" gets 20 pixels. The column count comes from the table's column
     * model, so the name vector needs at least that many entries or get(i) throws.
     */
    public void setTableHeader(Vector columnNameForTable ){
        JTableHeader header = _table.getTableHeader();
        header.setBackground(new Color( 239, 242, 247 ));
        header.setForeground(new Color( 0, 0, 0 ));
        TableColumnModel columnModel = _table.getColumnModel();
        TableColumn column = null;
        int columnCount = columnModel.getColumnCount();
        String strTemp = "";
        for(int i = 0; i < columnCount; i++){
            strTemp = (String)columnNameForTable.get(i);
            // column name length * 10
            int pix = (strTemp.length()) * 10;
            column = columnModel.getColumn(i);
            column.setPreferredWidth(pix);
        }

    }

    /**
     * Places the chart in the top pane and _tablePane in the bottom pane of a vertical split, with
     * the divider 250 pixels down. The one-touch arrows let the user collapse either side.
     */
    public JSplitPane makeDataViewPane(){
        this._chartPane = new JPanel(new BorderLayout());

        JSplitPane dataViewPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        dataViewPane.setOneTouchExpandable(true);
        dataViewPane.setTopComponent(_chartPane);
        dataViewPane.setBottomComponent( _tablePane );
        
        dataViewPane.setDividerLocation(250);
        
        _chartPane.setBackground(Color.white);
        _chartPane.add(_chart, BorderLayout.CENTER);
        
        return dataViewPane;
    }

    /**
     * Binds each menu item to its action, each of which is built around the shared chart, so
     * choosing an item changes the chart that search keeps refilling.
     */
    public void makePopupMenu(){
        // Legend View Action
        _legendViewAction = new LegendViewAction(_chart, _legendMenu);
        _legendMenu.setAction(_legendViewAction);
        // ChangeBar Action
        _changeBarAction  = new ChangeBarAction(_chart);
        _barMenu.setAction( _changeBarAction );
        // ChangePlot Action
        _changePlotAction = new ChangePlotAction(_chart);
        _plotMenu.setAction(_changePlotAction);

        _popupMenu.add(_legendMenu);
        _popupMenu.add(_barMenu);
        _popupMenu.add(_plotMenu);
    }

    /**
     * Builds a row showing a "Target" caption and the read-only _targetText. The tree listener
     * later writes the selected node's full alias into that field.
     */
    public JPanel makeTargetPanel(){
        JPanel pane = new JPanel(new BorderLayout());
        pane.setBackground(Color.white);
        JLabel label = new JLabel("Target   ");
        JTextField targetLabelText= PrjUtil.makeUneditableTextField(10);
        targetLabelText.setHorizontalAlignment(targetLabelText.CENTER);
        targetLabelText.setText("Target");
        targetLabelText.setBackground(new Color( 239, 242, 247 ));

        _targetText = new JTextField(40);
        _targetText.setBackground(Color.white);
        _targetText.setEditable(false);
        String alias = "TestAlias";
        _targetText.setText(alias);
        
        Border emptyBorder = BorderFactory.createEmptyBorder(20, 50, 20, 50);
        pane.setBorder(emptyBorder);
        pane.add(targetLabelText,BorderLayout.WEST);
        pane.add(_targetText, BorderLayout.CENTER);
        return pane;
    }

    /**
     * Builds the condition grid. GridLayout(3, 3) has a non-zero row count, so the column count is
     * derived from the components added: the six sub-panels fill 3 rows of 2, in the order Time
     * Type, blank, Period, blank, Usage View, blank.
     */
    public JPanel makeConditionPanel(){
        JPanel pane = new JPanel(new GridLayout(3, 3));
        pane.setBackground(Color.white);
        pane.setPreferredSize(new Dimension(200, 120));
        // temp pane for layout
        JPanel pane1 = new JPanel(new BorderLayout());
        JPanel pane2 = new JPanel(new BorderLayout());
        JPanel pane3 = new JPanel(new BorderLayout());
        JPanel pane4 = new JPanel(new BorderLayout());
        JPanel pane5 = new JPanel(new BorderLayout());
        JPanel pane6 = new JPanel(new BorderLayout());
        // use for align
        Border emptyBorder = BorderFactory.createEmptyBorder(0, 50, 25, 46);
        pane.setBorder(emptyBorder);
        
        JTextField setTypeLabel = PrjUtil.makeUneditableTextField(15);
        setTypeLabel.setHorizontalAlignment(setTypeLabel.CENTER);
        setTypeLabel.setText("Service Type");
        setTypeLabel.setBackground(new Color( 239, 242, 247 ));

        JTextField viewListLabel = PrjUtil.makeUneditableTextField(15);
        viewListLabel.setHorizontalAlignment(viewListLabel.CENTER);
        viewListLabel.setText("View List");
        viewListLabel.setBackground(new Color( 239, 242, 247 ));

        JLabel  timeLabel = new JLabel("From Time");
        JLabel  toTimeLabel = new JLabel("To Time");

        JTextField typeLabel = PrjUtil.makeUneditableTextField(15);
        typeLabel.setHorizontalAlignment(typeLabel.CENTER);
        typeLabel.setText("Time Type");
        typeLabel.setBackground(new Color( 239, 242, 247 ));

        JTextField usageViewTypeLabel = PrjUtil.makeUneditableTextField(15);
        usageViewTypeLabel.setHorizontalAlignment(usageViewTypeLabel.CENTER);
        usageViewTypeLabel.setText("Usage View");
        usageViewTypeLabel.setBackground(new Color( 239, 242, 247 ));

        JTextField timeLabel2= PrjUtil.makeUneditableTextField(15);
        timeLabel2.setHorizontalAlignment(timeLabel2.CENTER);
        timeLabel2.setText("Period");
        timeLabel2.setBackground(new Color( 239, 242, 247 ));

        _lloc1Label.setHorizontalAlignment(_lloc1Label.CENTER);
        _lloc1Label.setText("Node");
        _lloc1Label.setBackground(new Color( 239, 242, 247 ));

        _lloc2Label.setHorizontalAlignment(_lloc2Label.CENTER);
        _lloc2Label.setText("LLOC2");
        _lloc2Label.setBackground(new Color( 239, 242, 247 ));

        JTextField emptyLabel = PrjUtil.makeUneditableTextField(15);
        emptyLabel.setHorizontalAlignment(emptyLabel.CENTER);
        emptyLabel.setText("");
        emptyLabel.setBackground(new Color( 239, 242, 247 ));

        JTextField emptyLabel2 = PrjUtil.makeUneditableTextField(15);
        emptyLabel2.setHorizontalAlignment(emptyLabel2.CENTER);
        emptyLabel2.setText("");
        emptyLabel2.setBackground(new Color( 239, 242, 247 ));

        JTextField emptyLabel3 = PrjUtil.makeUneditableTextField(15);
        emptyLabel3.setHorizontalAlignment(emptyLabel3.CENTER);
        emptyLabel3.setText("");
        emptyLabel3.setBackground(new Color( 239, 242, 247 ));


        // The item order matters: search sends these indices as TimeType (0 Hourly, 1 Daily, 2
        // Monthly), getXCountOfGraph maps them to the X maximum, and typeComboSelected maps them
        // to time formats.
        _typeCombo.addItem("Hourly");
        _typeCombo.addItem("Daily");
        _typeCombo.addItem("Monthly");

        // The index is sent as UsageViewType and picks the Y maximum in getYCountOfGraph: 0 gives
        // a percent scale and 1 gives a kbytes scale.
        _usageViewTypeCombo.addItem("Usage (%)");
        _usageViewTypeCombo.addItem("Usage (Kbytes)");

        // empty node
        _lloc1Combo.addItem("---");
        _lloc1Combo.setBackground(Color.white);

        _lloc2Combo.addItem("---");
        _lloc2Combo.setBackground(Color.white);

        Border outBorder = BorderFactory.createLineBorder(PrjConstants.FIELD_OUTER_BORDER_COLOR);
        Border empty = BorderFactory.createEmptyBorder(2, 2, 2, 2);
        CompoundBorder compoundBorder  = BorderFactory.createCompoundBorder(outBorder, empty);

        JTextField  fromToText = PrjUtil.makeUneditableTextField(7);
        fromToText.setHorizontalAlignment(fromToText.CENTER);
        fromToText.setText("~");
        // from time to time panel
        JPanel timePane = new JPanel(new BorderLayout());
        timePane.setBackground(Color.white);
        timePane.setBorder(compoundBorder);
        timePane.add(_fromTime, BorderLayout.WEST);
        timePane.add(fromToText, BorderLayout.CENTER);
        timePane.add(_toTime, BorderLayout.EAST);
        // add each panel
        pane1.add(typeLabel,BorderLayout.WEST);
        pane1.add(_typeCombo,BorderLayout.CENTER);
        pane2.add(emptyLabel,BorderLayout.WEST);
        pane2.add(emptyLabel,BorderLayout.CENTER);
        pane3.add(timeLabel2,BorderLayout.WEST);
        pane3.add(timePane,BorderLayout.CENTER);
        pane4.add(emptyLabel2,BorderLayout.WEST);
        pane4.add(emptyLabel2,BorderLayout.CENTER);
        pane5.add(usageViewTypeLabel,BorderLayout.WEST);
        pane5.add(_usageViewTypeCombo, BorderLayout.CENTER);
        pane6.add(emptyLabel3,BorderLayout.WEST);
        pane6.add(emptyLabel3,BorderLayout.CENTER);

        pane.add(pane1);
        pane.add(pane2);
        pane.add(pane3);
        pane.add(pane4);
        pane.add(pane5);
        pane.add(pane6);

        return pane;
    }

    /**
     * Builds another period panel and assigns new DbmTimeField objects to _fromTime and _toTime.
     * After it runs, search and getNodeTypeFromDB read these new fields, not any placed earlier by
     * makeConditionPanel.
     */
    public JPanel makeTimeField(){
        JPanel pane = new JPanel();
        pane.setBackground(Color.white);

        Border border = BorderFactory.createEtchedBorder();
        pane.setBorder(border);

        _fromTime = new DbmTimeField(3);
        _toTime   = new DbmTimeField(3);
        JLabel  timeLabel = new JLabel("~");

        pane.add(_fromTime);
        pane.add(timeLabel);
        pane.add(_toTime);

        return pane;
    }

    /**
     * Builds three image buttons whose icons and rollover icons are loaded from
     * "../images/button/" relative to the applet code base. Each button is 68 by 21 pixels with no
     * margin or border, so only its image shows.
     */
    public JPanel makeButtonPanel(){
        JPanel pane = new JPanel();
        pane.setBackground(Color.white);
        String imgPath = _applet.getCodeBase() + "../images/button/";
        System.out.println(imgPath);
        JButton searchButton = null;
        JButton printButton  = null;
        JButton fileSaveButton = null;
        // One try block covers all three buttons, so a bad URL leaves the later buttons
        // unassigned; the exception is only printed.
        try {
            searchButton =  new JButton(new ImageIcon(new URL(imgPath+"search.gif")));
            searchButton.setRolloverIcon(new ImageIcon(new URL(imgPath+"search_over.gif")));
            searchButton.setPreferredSize(new Dimension(68, 21));
            searchButton.setMargin(new Insets(0, 0, 0, 0));
            searchButton.setBorder(BorderFactory.createEmptyBorder());

            printButton =  new JButton(new ImageIcon(new URL(imgPath+"print.gif")));
            printButton.setRolloverIcon(new ImageIcon(new URL(imgPath+"print_over.gif")));
            printButton.setPreferredSize(new Dimension(68, 21));
            printButton.setMargin(new Insets(0, 0, 0, 0));
            printButton.setBorder(BorderFactory.createEmptyBorder());

            fileSaveButton =  new JButton(new ImageIcon(new URL(imgPath+"save.gif")));
            fileSaveButton.setRolloverIcon(new ImageIcon(new URL(imgPath+"save_over.gif")));
            fileSaveButton.setPreferredSize(new Dimension(68, 21));
            fileSaveButton.setMargin(new Insets(0, 0, 0, 0));
            fileSaveButton.setBorder(BorderFactory.createEmptyBorder());
        } catch(Exception e ){
            e.printStackTrace();
        }

        searchButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent event ){
                searchButtonClicked();
            }
        });
        printButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent event ){
                printButtonClicked();
            }
        });
        fileSaveButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent event ){
                fileSaveButtonClicked();
            }
        });
        pane.add(searchButton);
        pane.add(printButton);
        pane.add(fileSaveButton);

        return pane;
    }

    /**
     * Prints a cover page titled "PM", then the chart, then the table, all through one PrintMgr
     * instance.
     */
    public void printButtonClicked(){
        PrintMgr printMgr = new PrintMgr();
        printMgr.makeCoverPage("PM");
        printMgr.appendComponent(_chart);
        printMgr.appendContents(_table);
        printMgr.printAction();
    }

    /**
     * FileBox exports the table as an "xls" file. A return of 0 shows an error dialog, 1 shows a
     * success dialog, and any other value shows nothing.
     */
    public void fileSaveButtonClicked(){
        int result = FileBox.openFileSave(this, _table, "DB Space stats", "xls", "Excel File");
        // 0: failed, 1: saved
        if( result == 0 ){
            JOptionPane.showMessageDialog(this, "File Save : Fail", "Error", JOptionPane.ERROR_MESSAGE);
        } else if( result == 1 ){
            JOptionPane.showMessageDialog(this, "File Save : Success ", "File Save",JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
    * get Node Type
    */
    public void getNodeTypeFromDB(){
        // Requests the node list for the node selected in the tree, sending GetNodeInfo to the
        // "mf.stat" address resolved from the XML under the code base. Unlike search, the Type
        // value is the time-type index plus 2, so Hourly (0) is sent as 2 and Monthly (2) as 4. If
        // the send throws, the method returns before the node combo is cleared, so the old entries
        // stay.
        String xmlLocation = "";
        xmlLocation = _applet.getCodeBase() + "../xml/common";
        // The node is read from the shared tree panel at call time, which overrides any node
        // passed earlier to the tree listener.
        this._svNode = TreeViewerApplet.treePanel.getSelectNode();
        String strDn = _svNode.getFullDn();
        
        String msn = _msnCombo.getSelectedItem() == null ? "" : _msnCombo.getSelectedItem().toString();
        String viewList = _viewListCombo.getSelectedItem() == null ? "" : _viewListCombo.getSelectedItem().toString();
        String fromTime = _fromTime.getTimeStr();
        String toTime = _toTime.getTimeStr();
        Integer type = new Integer(_typeCombo.getSelectedIndex()+2);

        Hashtable message = new Hashtable();
        Hashtable bodyHash = new Hashtable();
        bodyHash.put("ServiceType", msn );
        bodyHash.put("ViewList", viewList);
        bodyHash.put("FromTime", fromTime);
        bodyHash.put("ToTime", toTime);
        bodyHash.put("Type", type);
        bodyHash.put("DN", strDn);
        bodyHash.put("UserName", this._userName);

        message.put("NE.TYPE", "ss");
        message.put("NE.VERSION", "v1");
        message.put("NE.NAME","");

        message.put("MSG.Type", "snmp");
        message.put("MSG.NAME", "GetNodeInfo");
        message.put("MSG.VERSION", "v1");
        message.put("BODY", bodyHash);

        AbstractList response = null;
        try{
            response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.stat"), message);
        }catch(Exception e ){
            e.printStackTrace();
            return;
        }

        // Clearing happens only after a reply has arrived. An empty reply list or a RESULT of -1
        // leaves just the "---" entry, and _nodeVector keeps its previous contents.
        _lloc1Combo.removeAllItems();
        if( response.size() == 0 ){
            System.out.println("[St.] Node Data is 0");
            _lloc1Combo.addItem("---");
            return;
        }

        Hashtable resMessage = (Hashtable)response.get(0);
        Integer resultInt = (Integer)resMessage.get("RESULT");

        if( resultInt.intValue() == -1  ){
            System.out.println("[St.] No Data");
            _lloc1Combo.addItem("---");
            return;
        }
        
        Hashtable resBody = (Hashtable)resMessage.get("BODY");
        Vector record = (Vector)resBody.get("Record");
        // "---" is always added first, so a record at index i in _nodeVector appears at combo
        // index i + 1.
        _lloc1Combo.addItem("---");
        _nodeVector.removeAllElements();
        for(int i = 0; i < record.size(); i++ ){
            _lloc1Combo.addItem(record.get(i));
            _nodeVector.add(record.get(i));
        }
    }

    /**
     * search catches Exception itself, so the second call that restores the normal cursor is still
     * reached when a request fails that way.
     */
    public void searchButtonClicked(){
            CursorUtil.setCursorForWait(_applet, true );
            search();
            CursorUtil.setCursorForWait(_applet, false );
    }

    /**
     * Sends SearchDbm with the time type, period and usage view to "mf.gm" and expects a reply
     * whose BODY holds ColumnName, Records and TotalDataSize. An empty reply list or an empty
     * Records vector shows a "There is no data" dialog and leaves the chart and table as they
     * were. Any exception is printed, and the chart and table keep whatever had been set before
     * it.
     */
    public void search(){
        String xmlLocation = _applet.getCodeBase() + "../xml/common/";
        AbstractList response = null;

        try {
            String fromTime = _fromTime.getTimeStr();
            String toTime = _toTime.getTimeStr();
            Integer timeType = new Integer(_typeCombo.getSelectedIndex());
            Integer usageViewType = new Integer(_usageViewTypeCombo.getSelectedIndex());

            System.out.println("usageViewType : "+ usageViewType);
            String hostname  = "statshost.example";

            Hashtable message = new Hashtable();
            Hashtable bodyHash = new Hashtable();
            
            bodyHash.put("HostName", hostname);
            bodyHash.put("TimeType", timeType );
            bodyHash.put("FromTime", fromTime);
            bodyHash.put("ToTime", toTime);
            bodyHash.put("UsageViewType", usageViewType);


            message.put("NE.TYPE", "nms");
            message.put("MSG.Type", "snmp");
            message.put("MSG.NAME", "SearchDbm");
            message.put("MSG.VERSION", "v1");
            message.put("BODY", bodyHash);
            
            response = RmiHelper.send(RmiHelper.findURL( xmlLocation, "mf.gm"), message);

            System.out.println("Response size = "+ response.size());
            if( response.size() == 0 ){
                JOptionPane.showMessageDialog(this, "There is no data", "Result", JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            Hashtable resMessage = (Hashtable)response.get(0);
            Hashtable resBody = (Hashtable)resMessage.get("BODY");

            Vector _columnName    = (Vector)resBody.get("ColumnName");
            Vector _records = new Vector();
            _records      = (Vector)resBody.get("Records");

            System.out.println("DbmGraph, Records = "+_records.size());

            Vector columnName = new Vector();
            Vector records = new Vector();
            columnName  = _columnName;
            records = _records;

            if( records.size() == 0 ){
                JOptionPane.showMessageDialog(this, "There is no data", "Result", JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            Long totalDataSize = (Long)resBody.get("TotalDataSize");

            System.out.println("DbmGraph, ColumnName size = "+ columnName.size());
            // temp TEST code
            for(int i = 0; i < columnName.size() && i < records.size(); i++ ){
                System.out.println();
                System.out.println("=============================");
                System.out.println("columnName       columnType");
                System.out.println((String)columnName.elementAt(i)+"               ");

                System.out.println("\n=============");
                System.out.println( "columnValue = Records");
                Vector tempRow = (Vector)records.get(i);
                for(int j = 0; j < tempRow.size(); j++ ){
                    System.out.print(tempRow.get(j).toString()+ "   " );
                }
            }

            // The table gets a copy of the name vector and its own copy of each row vector. The
            // chart model and the table model therefore share the cell objects but not the row
            // Vector objects.
            Vector columnNameForTable = (Vector)columnName.clone();
            Vector recordsForTable = new Vector(0);
            for(int recordIndex = 0; recordIndex < records.size(); recordIndex++ ){
                Vector tempVector = (Vector)((Vector)records.get(recordIndex)).clone();
                recordsForTable.add(tempVector);
            }
            DbmGraphTableModel chartModel = new DbmGraphTableModel(records, columnName);
            DbmGraphTableModel tableModel = new DbmGraphTableModel(recordsForTable, columnNameForTable);



            _chart.getDataView(0).setDataSource(new JCChartSwingDataSource(chartModel));
            _table.setModel(tableModel);
            // Sized after setModel so the header widths follow the new columns, as in
            // makeChartAndTable.
            setTableHeader( columnNameForTable );
            tableModel.getColumnCount();
            TableColumn column = null;

            // The axis maxima come from the conditions, not from the data: for example, Daily
            // gives an X maximum of 30, and "Usage (%)" gives a Y maximum of 100.
            long maxX = 0;
            maxX = getXCountOfGraph( timeType );

            long maxY = 0;
            maxY = getYCountOfGraph( usageViewType, totalDataSize );
            _chart.getChartArea().getXAxis(0).setMax(maxX);
            _chart.getChartArea().getYAxis(0).setMax(maxY);

            _chart.getLegend().getLegendItems();
            
            JCMultiColLegend multiColLegend = new JCMultiColLegend();
            multiColLegend.setVisible( true );
            // one legend column per 10 series
            int colNum = ((columnName.size() - 1 )/ 10 ) + 1;
            System.out.println("[St.] colNum = "+ colNum);

            multiColLegend.setNumColumns( colNum );
            // A new multi-column legend replaces the chart's legend on every successful search.
            _chart.setLegend( multiColLegend );
            System.out.println("DbmGraph, Response");
        } catch(Exception e ){
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when the from date is later than the to date; equal dates pass. Both
     * calendars start from Calendar.getInstance, so their time of day is the current one, and only
     * year, month and day come from the fields.
     */
    private boolean isTimeValid(){
        Calendar sCal = Calendar.getInstance();
        sCal.set(Calendar.YEAR, _fromTime.getYear());
        sCal.set(Calendar.MONTH, _fromTime.getMonth());
        sCal.set(Calendar.DAY_OF_MONTH, _fromTime.getDay());

        Calendar tCal = Calendar.getInstance();
        tCal.set(Calendar.YEAR, _toTime.getYear());
        tCal.set(Calendar.MONTH, _toTime.getMonth());
        tCal.set(Calendar.DAY_OF_MONTH, _toTime.getDay());
        if(sCal.getTimeInMillis() > tCal.getTimeInMillis()){
            return false;
        }
        return true;
    }

    // 0: hourly, 1: daily, 2: monthly
    private long getXCountOfGraph( Integer type ){
        long maxX;
        switch(type.intValue()){
        case 0:
            maxX = 23;
            break;
        case 1:
            maxX = 30;
            break;
        case 2:
            maxX = 11;
            break;
        default:
            maxX = 23;
            break;
        }
        return maxX;
    }

    // 0: usage in percent, 1: usage in kbytes
    private long getYCountOfGraph( Integer usageViewType, Long totalDataSize ){

        long maxY = 0;
        switch(usageViewType.intValue()){
        case 0:
            maxY = 100;
            break;
        case 1:
            maxY = totalDataSize.longValue();
            break;
        }
        return maxY;
    }

    /**
     * Returns the current local date as year-month-day with a two-digit month and day. Calendar
     * months count from 0, so 1 is added: month index 2 becomes "03". Only year, month and day
     * reach the returned string.
     */
    public static String getCurTime(){
        long curTime = System.currentTimeMillis();
        Calendar curCalendar = Calendar.getInstance();
        int year    = curCalendar.get(Calendar.YEAR);
        int month  = curCalendar.get(Calendar.MONTH) + 1;
        int day     = curCalendar.get(Calendar.DAY_OF_MONTH);
        int hour   = curCalendar.get(Calendar.HOUR_OF_DAY);
        int min    = curCalendar.get(Calendar.MINUTE);
        int mod   = min%5;

        // round the minute down to a multiple of 5
        min = min - mod;

        int fromMin = min;
        int toMin = min + 5;
      
        String strMonth = getTwoDigit(month);
        String strDay = getTwoDigit(day);
        String strHour = getTwoDigit(hour);
        String strFromMin = getTwoDigit(fromMin);
        String strToMin = getTwoDigit(toMin);
        String commonTime = String.valueOf(year) + "-" + strMonth + "-" + strDay ;
        return commonTime;
    }

    /**
     * Pads values below 10 with a leading zero, so 7 becomes "07" and 12 stays "12".
     */
    private static String getTwoDigit(int date){
        String strTemp = "";
        if( date < 10 ) {
            strTemp = "0" + String.valueOf(date);
        } else {
            strTemp = String.valueOf(date);
        }
        return strTemp;
    }
    /**
     * Tree selection callback. It stores the selected node and shows its full alias in
     * _targetText, so makeTargetPanel must have run first. For an NeNode it also reloads the node
     * combo.
     */
    class StTreeSelectionListener implements SVTreeSelectListener{
        public void setTreeSelect(SVNode node){

            _svNode = node;
            String alias = _svNode.getFullAlias();
            _targetText.setText(alias);
            if(_svNode instanceof NeNode){
                getNodeTypeFromDB();
            }
        }
    }

}
