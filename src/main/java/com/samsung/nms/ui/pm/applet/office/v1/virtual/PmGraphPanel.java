/*
 * Shows the results of a statistics query as a chart above a table in a split pane, under a
 * condition tab that holds the query inputs. A search button press runs either search() or
 * searchFullData(), depending on the condition type. Each one sends a request through RmiHelper
 * and splits the response columns into a chart copy and a table copy. It then keeps only rows
 * whose first table cell names one of three trunk kinds, and installs new models, an X-axis label
 * generator, a legend and headers. The full response stays in _chartRecords/_tableRecords and
 * their name lists, while the _current* vectors hold what is on screen. itemSelected and
 * itemDeselected add or remove one column at a time from the full data, so they only work after a
 * search has filled both.
 */
package com.samsung.nms.ui.pm.applet.office.v1.virtual;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCChartLabelManager;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.JCValueLabel;
import com.klg.jclass.chart.data.JCChartSwingDataSource;
import com.klg.jclass.util.legend.JCMultiColLegend;
import com.samsung.nms.print.PrintMgr;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.save.SaveBox;
import com.samsung.nms.ui.common.tree.SVTreeSelectListener;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.prj.util.CursorUtil;
import com.samsung.nms.ui.prj.util.PrjUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Lays itself out with BorderLayout: the condition tab goes in NORTH and the chart/table split
 * goes in CENTER. Only the JApplet constructor builds a working panel.
 */
public class PmGraphPanel extends JPanel
{
    /**
     * Shown from both mousePressed and mouseReleased because isPopupTrigger is true on press on
     * some platforms and on release on others. It holds only the Legend and Chart Type submenus
     * built in makePopupMenu.
     */
    JPopupMenu _popupMenu = new JPopupMenu();

    /**
     * Not added to any menu. It is handed to the legend on/off actions together with the chart,
     * and its initial text matches the second entry of _legendMenuText.
     */
    private JMenuItem _legendMenu = new JMenuItem("Legend View : Off");
    /**
     * Carries its own bar action instance but, like _plotMenu, is not placed in the popup; the
     * popup's chart-type radio items get separate action objects.
     */
    private JMenuItem _barMenu = new JMenuItem();
    private JMenuItem _plotMenu = new JMenuItem();
    /**
     * Supplies the userName parameter, the code base for the request URL, and the component whose
     * cursor is switched during a search. It is null when the panel is built with the no-argument
     * constructor.
     */
    private JApplet _applet;
    /**
     * Only data view 0 and X axis 0 of this chart are configured. Its data source is replaced as a
     * whole on every search and every column change rather than updated in place.
     */
    private JCChart _chart = new JCChart();
    private JTable _table = new JTable();
    private boolean _isLegendView = true;
    /**
     * Refreshed from the tree selection in init, makeTargetPanel, isNeSelected, both search
     * methods and the tree listener. The search methods read the NE type and version from it and
     * send its full DN.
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
    
    private Vector _nodeVector = new Vector(0);
    
    private String _userName;
    /**
     * Created in the constructor after init has registered the tree listener. It supplies every
     * search input and receives the lloc combo contents and the item list back from each search.
     */
    private ConditionTab conditionTab;
    
    /**
     * The last X-axis label generator installed by a search. changeXAxisLabel calls it for every
     * axis index, so a search must set it before that method runs, which both search paths do.
     */
    private JCLabelGenerator jcLabelGenerator = null;
    
    /**
     * Chart-side copy of the last response, with the leading key columns and the lloc columns
     * removed from both the names and the rows, so each row holds only values. itemSelected looks
     * item names up here to get a column index i.
     */
    private Vector _chartRecords;
    private Vector _chartColumnNames;
    /**
     * Table-side copy of the last response, cloned row by row before the chart trimming, so it
     * still has the key and lloc cells. itemSelected reads values from it at index i + lloc column
     * count + 1.
     */
    private Vector _tableRecords;
    private Vector _tableColumnNames;
    /**
     * The vectors currently shown. When no second lloc is chosen, table rows keep two leading
     * cells that chart rows lack, so a value at table index k sits at chart index k - 2.
     */
    private Vector _currentChartRecords;
    private Vector _currentChartColumnNames;
    private Vector _currentTableRecords;
    private Vector _currentTableColumnNames;
    
    /**
     * Set from LlocColumnName in each response. Its size is the extra shift between a chart column
     * index and the position of the same value in a _tableRecords row.
     */
    private Vector _llocColumnNames;
    /**
     * Alias names from the search() response, trimmed to line up with the table columns and used
     * as column tooltips by setTooltipToTable.
     */
    private Vector _columnAliasName;
    
    /**
     * True after search() and false after searchFullData(). itemSelected uses it to choose how a
     * source row is mapped onto a current row.
     */
    private boolean isSummary = true;
    
    /**
     * Builds nothing and registers no listeners. _applet and conditionTab stay null, so searching,
     * printing and saving need the applet constructor.
     */
    public PmGraphPanel()
    {
        
    }
    /**
     * The order matters here. init runs first to read the tree selection, _userName comes from the
     * applet parameter, and the chart, placeholder model and popup are built before the layout.
     * _tablePane is created before makeDataViewPane because the split pane takes it as its bottom
     * component.
     */
    public PmGraphPanel(JApplet applet)
    {
        _applet = applet;
        System.out.println("dev>>>>>>>>>>>>>>>>>>>>>>>>>> PmGraphPanel init start" );

        init();
        _userName = _applet.getParameter("userName");
        System.out.println("ST, UserName = " + _userName);
        makeChartAndTable();
        makePopupMenu();
        
        // The popup is attached to the chart only, not to the table.
        _chart.addMouseListener(new MouseAdapter()
        {
            public void mousePressed( MouseEvent event )
            {					
                if ( event.isPopupTrigger() ) 
                    _popupMenu.show( event.getComponent(), event.getX(), event.getY() );
            }
            public void mouseReleased( MouseEvent event )
            {					
                if ( event.isPopupTrigger() ) 
                    _popupMenu.show( event.getComponent(), event.getX(), event.getY() );
            }
        });
    
        setLayout(new BorderLayout());
        setBackground(Color.white);
        
        JPanel northPane = new JPanel(new BorderLayout());
        
        conditionTab = new ConditionTab(this, "service");
        
        northPane.add(conditionTab, BorderLayout.CENTER);
        add(northPane, BorderLayout.NORTH);
        

        _tablePane = new JScrollPane(_table);
        
        _table.setBackground(Color.white);
        _tablePane.setBackground(Color.white);
        // This is only a preferred size; the split pane's divider position decides how much height
        // the table really gets.
        _tablePane.setPreferredSize(new Dimension(700, 20));
        
        add(makeDataViewPane(), BorderLayout.CENTER);
    }
    
    /**
     * Reads the current tree selection into _svNode and applies chart type code 9 to data view 0
     * before any data is attached. It registers a listener so that later tree selections update
     * this panel. Called once from the applet constructor.
     */
    public void init()
    {
        _svNode = TreeViewerApplet.treePanel.getSelectNode();
        System.out.println("_svNode = " + _svNode);
        
        _chart.getDataView(0).setChartType(9);
        
        TreeViewerApplet.treePanel.addSVTreeSelectListener(new StTreeSelectionListener());
    }
    
    /**
     * Installs a placeholder: one model with 10 rows of five blank strings under the headers P1 to
     * P5. The chart data source and the table share this model until the first search replaces
     * both.
     */
    public void makeChartAndTable()
    {
        Vector columnNames = new Vector(0);
        columnNames.add("P1");
        columnNames.add("P2");
        columnNames.add("P3");
        columnNames.add("P4");
        columnNames.add("P5");
        
        Vector records = new Vector(0);
        for(int i = 0 ; i < 10 ; i++)
        {
            Vector record = new Vector(0);
            record.add(" ");
            record.add(" ");
            record.add(" ");
            record.add(" ");
            record.add(" ");
            records.add(record);
        }
        PmGraphTableModel tableModel = new PmGraphTableModel(records, columnNames);
        
        _chart.getDataView(0).setDataSource(new JCChartSwingDataSource(tableModel));
        
        _chart.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        _chart.setBackground(Color.white);
        _chart.getLegend().setVisible(true);
        
        _table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        _table.setModel(tableModel);
        setTableHeader(columnNames);
        // Applied after setTableHeader, so these fixed widths (4 × 188 + 190 = 942 px) replace the
        // name-based widths it just set. The array must not be longer than the five model columns.
        int[] width = new int[] {188, 188, 188, 188, 190};
        for(int i = 0 ; i < width.length ; i++)
        {
            TableColumn column = _table.getColumnModel().getColumn(i);
            column.setPreferredWidth(width[i]);
        }
    }

    /**
     * Centers and colors the header and sizes each column at 14 px per character of its name, so
     * "P1" gets 28 px. The cast needs the header's default renderer to be a JLabel, and
     * columnNames needs at least as many entries as the table has columns, or get throws. Callers
     * run it after setModel because a new model rebuilds the table columns and would drop these
     * widths.
     */
    private void setTableHeader(Vector columnNames)
    {
        JTableHeader header = _table.getTableHeader();
        ((JLabel) header.getDefaultRenderer()).setHorizontalAlignment(JLabel.CENTER);
        header.setBackground(new Color(239, 242, 247));
        header.setForeground(new Color(0, 0, 0));
        
       
        TableColumnModel columnModel = _table.getColumnModel();
        
        TableColumn column = null;
        
        int columnCount = columnModel.getColumnCount();
        int pix = 0;
        
        String strTemp = "";
        
        for(int i = 0 ; i < columnCount ; i++)
        {
            strTemp = (String)columnNames.get(i);
            pix = strTemp.length() * 14;
            column = columnModel.getColumn(i);
            column.setPreferredWidth(pix);
        }
       
    }
    
    /**
     * Puts the chart panel on top and the table scroll pane below. The divider starts 250 px from
     * the top, and the one-touch arrows let the user collapse either side.
     */
    public JSplitPane makeDataViewPane()
    {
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
    
    /**
     * Builds a Legend (On/Off) and a Chart Type (Plot/Bar/Stacking Bar) radio submenu. Each
     * ButtonGroup keeps exactly one item selected, and the actions set on the items perform the
     * actual change.
     */
    public void makePopupMenu()
    {
        ButtonGroup legendGroup = new ButtonGroup();
        JRadioButtonMenuItem legendOn = new JRadioButtonMenuItem("On");
        JRadioButtonMenuItem legendOff = new JRadioButtonMenuItem("Off");
        
        // Marks the initial state only. setSelected fires no action event, and the action is
        // attached only afterwards.
        legendOn.setSelected(true);

        legendGroup.add(legendOn);
        legendGroup.add(legendOff);
        
        
        LegendOnAction legendOnAction = new LegendOnAction(_chart, _legendMenu);
        LegendOffAction legendOffAction = new LegendOffAction(_chart, _legendMenu);
        
        legendOn.setAction(legendOnAction);
        legendOff.setAction(legendOffAction);
        
        _legendMenu.setAction(_legendViewAction);
        
        _changeBarAction = new ChangeBarAction(_chart, this);
        
        
        _barMenu.setAction(_changeBarAction);
        
        _changePlotAction = new ChangePlotAction(_chart, this);
        _plotMenu.setAction(_changePlotAction);
        
        ButtonGroup chartTypeGroup = new ButtonGroup();
        JRadioButtonMenuItem plotChart = new JRadioButtonMenuItem("Plot");
        JRadioButtonMenuItem barChart = new JRadioButtonMenuItem("Bar");
        JRadioButtonMenuItem stackingBarChart = new JRadioButtonMenuItem("Stacking Bar");
        
        barChart.setSelected(true);

        chartTypeGroup.add(barChart);
        chartTypeGroup.add(stackingBarChart);
        chartTypeGroup.add(plotChart);
        
        
        ChangeBarAction changeBarAction = new ChangeBarAction(_chart, this);
        barChart.setAction(changeBarAction);
        
        ChangePlotAction changePlotAction = new ChangePlotAction(_chart, this);
        plotChart.setAction(changePlotAction);
        
        ChangeStackingBarAction changeStackingBarAction = new ChangeStackingBarAction(_chart, this);
        stackingBarChart.setAction(changeStackingBarAction);
        
        JMenu chartTypeMenu = new JMenu("Chart Type");
        
        chartTypeMenu.add(plotChart);
        chartTypeMenu.add(barChart);
        chartTypeMenu.add(stackingBarChart);
        
        JMenu legendMenu = new JMenu("Legend");
        legendMenu.add(legendOn);
        legendMenu.add(legendOff);
        
        _popupMenu.add(legendMenu);
        _popupMenu.add(chartTypeMenu);
        
    }
    
    /**
     * Returns a white panel with a 70/50/20/50 px empty border. As a side effect it refreshes
     * _svNode from the tree selection.
     */
    public JPanel makeTargetPanel()
    {
        JPanel pane = new JPanel(new BorderLayout());
        pane.setBackground(Color.white);
        
        JLabel selectLLOCLabel = new JLabel("Target   ");
        JTextField targetLabelText = PrjUtil.makeUneditableTextField(10);
        targetLabelText.setHorizontalAlignment(JTextField.CENTER);      
        targetLabelText.setText("Target");
        targetLabelText.setBackground(new Color(239, 242, 247));
        
        _svNode = TreeViewerApplet.treePanel.getSelectNode();
        String alias = _svNode.getFullAlias();
        
        Border emptyBorder = BorderFactory.createEmptyBorder(70, 50, 20, 50);
        pane.setBorder(emptyBorder);

        return pane;
    }

    /**
     * Prints a cover page titled Performance Statistics with the condition lines, then the chart,
     * then the table, in that order. The condition vector is requested with true here, while
     * saving passes false.
     */
    public void printButtonClicked()
    {
        PrintMgr printMgr = new PrintMgr();
        
        Vector v_condition = conditionTab.getConditionVector(true);
        printMgr.setAdditionalText(v_condition);
        printMgr.makeCoverPage("Performance Statistics");
        printMgr.appendComponent(_chart);
        printMgr.appendContents(_table);
        printMgr.printAction();
    }
    
    /**
     * Writes the current chart, table and condition lines through SaveBox, with the applet passed
     * along as owner.
     */
    public void fileSaveButtonClicked()
    {
        int i_result = 1;
                    
        Vector v_condition = conditionTab.getConditionVector(false);
        
        SaveBox saveBox = new SaveBox();
        saveBox.saveToFile(_applet, _chart, _table, v_condition);
    }
    
    /**
     * The condition tab returns "-" when no service type is chosen; any other string counts as
     * selected.
     */
    public boolean isServiceTypeSelected()
    {
        String msn = conditionTab.getMsn();
        if(msn.equals("-"))
            return false;
        else
            return true;
    }
    
    /**
     * Uses the same "-" convention for the lloc value. searchFullData uses this as its card type
     * check.
     */
    public boolean isCardTypeSelected()
    {
        String lloc = conditionTab.getLlocInfo();
        if(lloc.equals("-"))
            return false;
        else
            return true;
    }

    
    /**
     * Types 2, 3 and 4, and any value of 0 or less, take the summary path; type 1 and anything
     * above 4 take the full-data path. The wait cursor is always cleared afterwards because both
     * search methods catch Exception themselves.
     */
    public void searchButtonClicked()
    {
        System.out.println("searchButtonClicked ");
        CursorUtil.setCursorForWait(_applet, true);
        
        if(conditionTab.getType() <= 4 && conditionTab.getType() != 1)
            search();
        else
            searchFullData();
        
        CursorUtil.setCursorForWait(_applet, false);
    }

    /**
     * Pads records so that each time slot between fromTime and toTime has a row for every lloc1
     * value, and for every lloc2 value when the second combo has entries. Records must be sorted
     * by event time (cell 2) and then lloc (cell 3), because the scan stops at the first later row
     * and inserts there. The lloc lists come from the condition tab combos, so setLlocCombo must
     * have run first.
     */
    public void makeFullData(Vector records, Vector[] llocVectors, int type, 
            String fromTime, String toTime, Vector columnNames)
    {
        int calIncType = 0;
        SimpleDateFormat simpleDateFormat;
        // The type picks both the step unit and the string format, so formatted slots compare
        // equal to the event time strings. For type 1, fromTime and toTime arrive with ":00"
        // seconds added by searchFullData.
        switch(type)
        {
        case 1:
            calIncType = Calendar.MINUTE;
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            break;
        case 5:
            calIncType = Calendar.HOUR;
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
            break;
        case 6:
            calIncType = Calendar.DAY_OF_MONTH;
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            break;
        case 7:
            calIncType = Calendar.MONTH;
            simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            break;
        default:
            calIncType = Calendar.HOUR;
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        }
    
        Calendar cal = Calendar.getInstance();
        Date fromDate = null;
        int arrayIndex = 0;
        
        try
        {
            fromDate = (Date)simpleDateFormat.parse(fromTime);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        cal.setTime(fromDate);
        
        // count the time slots between fromTime and toTime
        while(true)
        {
            try
            {
                String strTemp = simpleDateFormat.format(cal.getTime());
                if(strTemp.equals(toTime))
                    break;
                arrayIndex++;
                // Type 1 moves in 5-minute steps; every other type moves one unit of the field
                // chosen above.
                if(type == 1)
                    cal.add(calIncType, 5);
                else
                    cal.add(calIncType, 1);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            
        }
        
        // One slot per step plus the start: with arrayIndex at 3 the array holds 4 strings. The
        // second pass fills them starting from the same date.
        String[] timeArray = new String[arrayIndex + 1];
        arrayIndex = 0;
        cal.setTime(fromDate);
        
        while(true)
        {
            try
            {
                String strTemp = simpleDateFormat.format(cal.getTime());
                timeArray[arrayIndex] = strTemp;
                if(strTemp.equals(toTime))
                    break;
                arrayIndex++;
                if(type == 1)
                    cal.add(calIncType, 5);
                else
                    cal.add(calIncType, 1);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        
        
        int timeIndex = 0;
        int recordIndex = 0;
        while(true)
        {
            if (timeIndex >= timeArray.length || timeArray[timeIndex] == null)
                break;
            // Index 0 of each combo is left out of the lloc lists. A combo with one item therefore
            // yields an empty list, and for lloc2 that means no per-lloc2 rows. The lists are
            // re-read for every time slot.
            JComboBox lloc1Combo = conditionTab.getLloc1Combo();
            JComboBox lloc2Combo = conditionTab.getLloc2Combo();
            
            Vector tempLloc1Vector = new Vector(0);
            Vector tempLloc2Vector = new Vector(0);
            
            for(int i = 1 ; i < lloc1Combo.getItemCount() ; i++)
                tempLloc1Vector.add(lloc1Combo.getItemAt(i));
            for(int i = 1 ; i < lloc2Combo.getItemCount() ; i++)
                tempLloc2Vector.add(lloc2Combo.getItemAt(i));
            
            int llocIndex = 0;
            for(llocIndex = 0 ; llocIndex < tempLloc1Vector.size() ; llocIndex++)
            {
                String lloc = (String)tempLloc1Vector.get(llocIndex);
                int postIndex = llocIndex + 1;
                if(postIndex >= tempLloc1Vector.size())
                    postIndex = 0;
                String postLloc = (String)tempLloc1Vector.get(postIndex);
                
                boolean existTime = false;
                
                // After this loop, recordIndex is the insertion point. It is the matching row, or
                // the first row that sorts after (time, lloc), or records.size() when all rows
                // sort earlier, in which case the padding is appended at the end.
                for(recordIndex = 0 ; recordIndex < records.size() ; recordIndex++)
                {
                    Vector record = (Vector)records.get(recordIndex);
                    String eventTime = (String)record.get(2);
                    String tempLloc = (String)record.get(3);
                    
                    if(eventTime.equals(timeArray[timeIndex]) && lloc.equals(tempLloc)) {
                        existTime = true;
                        break;
                    }
                    else if(eventTime.compareTo(timeArray[timeIndex]) > 0 ||
                            (eventTime.compareTo(timeArray[timeIndex]) == 0 && tempLloc.compareTo(lloc) > 0))
                    {
                        break;
                    }
                }

                // insert zero-filled records for missing time slots
                if(existTime == false)
                {
                    // Adds one row per lloc2 value, each inserted at the same index, so they end
                    // up in reverse combo order: values X then Y yield Y before X. The cells are
                    // "0", "1", slot time, lloc and lloc2, followed by "0" up to
                    // columnNames.size(), so each row is as wide as the header.
                    if(tempLloc2Vector.size() > 0)
                    {
                        for(int lloc2Index = 0 ; lloc2Index < tempLloc2Vector.size() ; lloc2Index++)
                        {
                            Vector tempVector = new Vector(0);
                            tempVector.add("0");
                            tempVector.add("1");
                            tempVector.add(timeArray[timeIndex]);
                            tempVector.add(lloc);
                            tempVector.add(tempLloc2Vector.get(lloc2Index));
                            
                            for(int i = 5 ; i < columnNames.size() ; i++)
                                tempVector.add("0");
                            records.insertElementAt(tempVector, recordIndex);
                            
                            
                        }
                    }
                    else
                    {
                        // Without lloc2 values the row has four key cells, so the zero padding
                        // starts at index 4 to reach the same width.
                        Vector tempVector = new Vector(0);
                        tempVector.add("0");
                        tempVector.add("1");
                        tempVector.add(timeArray[timeIndex]);
                        tempVector.add(lloc);
                        
                        for(int i = 4 ; i < columnNames.size() ; i++)
                            tempVector.add("0");
                        records.insertElementAt(tempVector, recordIndex);
                    }

                }
                
            }
            
            timeIndex++;
        }
    }
    /**
     * Runs the full-data query. Unlike search(), it also requires a card type, always strips two
     * leading chart columns and one table column, and pads missing time slots through
     * makeFullData. It sizes the X axis to the number of shown rows and stops with a message when
     * no row passes the trunk filter.
     */
    public void searchFullData()
    {
        System.out.println("searchFullData");
        
        // Location of the XML that RmiHelper.findURL uses to resolve the "mf.pm" target, relative
        // to the applet code base.
        String xmlLocation = _applet.getCodeBase()+"../xml/common/";
        AbstractList response = null;
        
        // Clears the item lists held by the condition tab before any check, so they are reset even
        // when validation fails.
        conditionTab.setItemRecords(null);
        conditionTab.setItemColumnNames(null);
                
        isSummary = false;
        
        try
        {
            if (isNeSelected() == false)
            {
                JOptionPane.showMessageDialog(this, "Please Select NE" , "Error" , JOptionPane.ERROR_MESSAGE );
                return;
            }
            
            if(!isServiceTypeSelected())
            {
                JOptionPane.showMessageDialog(this, "Please Select ServiceType" , "Error" , JOptionPane.ERROR_MESSAGE );
                CursorUtil.setCursorForWait(_applet, false);
                return;
            }
            if(!isCardTypeSelected())
            {
                JOptionPane.showMessageDialog(this, "Summary data function needs CardType.\nPlease Select ServiceType" , 
                		"Error" , JOptionPane.ERROR_MESSAGE );
                CursorUtil.setCursorForWait(_applet, false);
                return;
            }
            if(!conditionTab.isTimeValid())
            {
                JOptionPane.showMessageDialog(this, "Time Interval is invalid" , "Error" , JOptionPane.ERROR_MESSAGE );
                return;
            }
            
            String msn = conditionTab.getMsn();
            String viewList = conditionTab.getViewList();
            String fromTime = conditionTab.getFromTime();
            String toTime = conditionTab.getToTime();
            Integer type = new Integer(conditionTab.getType());
            String llocInfo = conditionTab.getLlocInfo();
            String neType = _svNode.getNeNode().getNodeType();
            String neVersion = _svNode.getNeNode().getVersion();
            // isNeSelected has just refreshed _svNode from the tree, so the NE type and version
            // read above and the DN read here come from the node it checked.
            _svNode = TreeViewerApplet.treePanel.getSelectNode();
            String strDn = _svNode.getFullDn();
            
            // Type 1 uses a seconds format in makeFullData and in the request, so the minute-level
            // times from the tab get ":00" appended.
            if(conditionTab.getType() == 1)
            {
                fromTime += ":00";
                toTime += ":00";
            }
            
            Hashtable message = new Hashtable();
            Hashtable bodyHash = new Hashtable();
            bodyHash.put("ServiceType", msn);
            bodyHash.put("ViewList", viewList);
            bodyHash.put("FromTime", fromTime);
            bodyHash.put("ToTime", toTime);
            bodyHash.put("Type", type);
            bodyHash.put("DN", strDn);
            bodyHash.put("UserName", _userName);
            // "-" means no lloc, and the request carries an empty string instead.
            if(llocInfo.equals("-"))
                llocInfo = "";
            
            bodyHash.put("LLOC", llocInfo);
            bodyHash.put("NE.TYPE", neType);
            bodyHash.put("NE.VERSION", neVersion);
            
            message.put("NE.TYPE", neType);
            message.put("NE.VERSION", neVersion);
            message.put("NE.NAME", "");
            
            message.put("MSG.TYPE", "snmp");
            message.put("MSG.NAME", "SearchFullPm");
            message.put("MSG.VERSION", "v1");

            // The message holds a reference to bodyHash, so the neType and neVersion entries added
            // after this line are still part of the message that is sent.
            message.put("BODY", bodyHash);
            
            bodyHash.put("neType", neType);
            bodyHash.put("neVersion", neVersion);
            
            System.out.println("message = " + message);
            
            // A blocking call. Element 0 of the response is expected to be a Hashtable whose BODY
            // holds ColumnName, Records, ColumnAliasName, LlocColumnName and LLOC.
            response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.pm"), message);
            
            System.out.println("Response = " + response);
            
            if(response.size() == 0)
            {
                JOptionPane.showMessageDialog(this, "There is no data", "Result", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            Hashtable resMessage = (Hashtable)response.get(0);
            Hashtable resBody = (Hashtable)resMessage.get("BODY");
            
            Vector columnName = (Vector)resBody.get("ColumnName");
            Vector records = (Vector)resBody.get("Records");
            Vector columnAliasName = (Vector)resBody.get("ColumnAliasName");
            Vector llocColumnName = (Vector)resBody.get("LlocColumnName");
            Vector[] llocVectors = null;
            
            // LLOC is used only when it is an array of Vectors. Entries that are empty, start with
            // a space, or equal "0" are removed, walking each list backwards so that removals do
            // not shift entries not yet checked.
            if(resBody.get("LLOC") instanceof Vector[])
            {
                llocVectors = (Vector[])resBody.get("LLOC");
                
                for(int i = 0 ; i < llocVectors.length ; i++)
                {
                    for(int j = llocVectors[i].size() - 1 ; j >= 0 ; j--)
                    {
                        String tempStr = (String)llocVectors[i].get(j);
                        if(tempStr.equals("") || tempStr.startsWith(" ") || tempStr.equals("0"))
                            llocVectors[i].removeElementAt(j);
                    }
                }
            }
            
            System.out.println("Records = " + records);
            
            _llocColumnNames = llocColumnName;
            // Refills the lloc combos before makeFullData, which reads its lloc lists back from
            // those combos.
            conditionTab.setLlocCombo(llocVectors);

            if (records == null)
            {
                System.out.println("[St.] Record is null");
            }
            
            // Null or empty records stop here, after the lloc combos have already been refilled.
            if (( records == null ) || (records.size() == 0))
            {
                JOptionPane.showMessageDialog(this, "There is no Data", "Result", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
                        
            // Padding runs only when the first lloc list has entries. The table copy is cloned
            // after this step, so both views include the padded rows.
            if(llocVectors != null && llocVectors[0] != null && llocVectors[0].size() > 0)
            {
                makeFullData(records, llocVectors, type.intValue(), fromTime, toTime, columnName);
            }
            
            // The table names and rows are shallow clones taken before trimming. Removing cells
            // from chart rows therefore leaves table rows intact, while the cell objects
            // themselves are shared.
            Vector columnNameForTable = (Vector)columnName.clone();
            Vector recordsForTable = new Vector(0);
            for(int recordIndex = 0 ; recordIndex < records.size() ; recordIndex++)
            {
                Vector tempVector = (Vector)((Vector)records.get(recordIndex)).clone();
                recordsForTable.add(tempVector);
            }
            
            System.out.println("[before] ColumnName = " + columnName);
            
            int recordIndex = 0;
            int i = 0;
            int j = 0;
            int removeCount = 2;
            // The first two names always go here. Lloc columns are then removed by name and
            // counted into removeCount, and each chart row loses that many leading cells, which
            // lines up only when the lloc columns come directly after the first two. With two lloc
            // names found, every chart row loses four cells.
            for(i = 0 ; i < removeCount ; i++)
                columnName.remove(0);

            System.out.println("[after] ColumnName = " + columnName);
            
            boolean is3D = false;

            String strCol;
            String llocColumn;
            for(i = 0 ; i < columnName.size() ; i++)
            {
                strCol = (String)columnName.get(i);
                for(j = 0 ; j < llocColumnName.size() ; j++)
                {
                    llocColumn = (String)llocColumnName.get(j);
                    if(llocColumn.equals(strCol))
                    {
                        columnName.remove(i);
                        removeCount++;
                        i--;
                    }
                }
            }
            

            for(recordIndex = 0 ; recordIndex < records.size() ; recordIndex++)
            {
                Vector record = (Vector)records.get(recordIndex);
                for(i = 0 ; i < removeCount ; i++)
                    record.remove(0);
            }
            
            // One leading column is dropped from the table names, the alias list and each table
            // row, so names, aliases and cells stay aligned.
            for(i = 0 ; i < 1 ; i++)
            {
                columnNameForTable.remove(0);
                columnAliasName.remove(0);
            }
            
            for(recordIndex = 0 ; recordIndex < records.size() ; recordIndex++)
            {
                Vector record = (Vector)recordsForTable.get(recordIndex);
                for(i = 0 ; i < 1 ; i++)
                    record.remove(0);
            }
            
            System.out.println("[---] Records = " + records);
            
            _chartRecords = records;
            _chartColumnNames = columnName;
            _tableRecords = recordsForTable;
            _tableColumnNames = columnNameForTable;

            
            // These are fresh vectors, so the views from an earlier search are discarded;
            // itemSelected later appends into these.
            _currentChartRecords = new Vector(0);
            _currentChartColumnNames = new Vector(0);
            _currentTableRecords = new Vector(0);
            _currentTableColumnNames = new Vector(0);
            
            Vector _labelCurrentChartRecords = new Vector(0);
            
            String firstLloc = conditionTab.getFirstLloc();
            String secondLloc = conditionTab.getSecondLloc();
            
            // Only rows whose first cell is spnetTrunk, sipTrunk or h323Trunk are shown. With no
            // second lloc chosen, a row passes when no first lloc is chosen or the first lloc
            // equals cell 1; the table keeps cells 0 and 1, the chart keeps cells 2 onward, and
            // the label row keeps cell 1 plus the values. With a second lloc, cells 1 and 2 must
            // both match, and only cell 3 is kept.
            for(i = 0 ; i < records.size() ; i++)
            {
                Vector tempSrcRecord = (Vector)recordsForTable.get(i);
                Vector tempDestRecord = new Vector(0);
                Vector chartDestRecord = new Vector(0);
                Vector chartDestLabelRecord = new Vector(0);
                
                if(tempSrcRecord.get(0).equals("spnetTrunk") || tempSrcRecord.get(0).equals("sipTrunk") || tempSrcRecord.get(0).equals("h323Trunk"))
                {
                    if(secondLloc == null)
                    {   
                        if(firstLloc == null || firstLloc.equals(tempSrcRecord.get(1)))
                        {
                            tempDestRecord.addElement(tempSrcRecord.get(0));
                            tempDestRecord.addElement(tempSrcRecord.get(1));    
                            chartDestLabelRecord.addElement(tempSrcRecord.get(1));
                            // Bounded by the table name count rather than by the row width, so
                            // cells past the last name are not copied.
                            for(j = 2 ; j < columnNameForTable.size() ; j++)
                            {                               
                                tempDestRecord.addElement(tempSrcRecord.get(j));
                                chartDestRecord.addElement(tempSrcRecord.get(j));
                                chartDestLabelRecord.addElement(tempSrcRecord.get(j));
                            }
                            _currentTableRecords.addElement(tempDestRecord);
                            _currentChartRecords.addElement(chartDestRecord);
                            _labelCurrentChartRecords.addElement(chartDestLabelRecord);

                        }
                    }
                    else
                    {
                        if(firstLloc.equals(tempSrcRecord.get(1)) && secondLloc.equals(tempSrcRecord.get(2)))
                        {
                            tempDestRecord.addElement(tempSrcRecord.get(0));
                            tempDestRecord.addElement(tempSrcRecord.get(3));
                            chartDestRecord.addElement(tempSrcRecord.get(3));
                            _currentTableRecords.addElement(tempDestRecord);
                            _currentChartRecords.addElement(chartDestRecord);

                        }
                    }
                }
            }
            
            // Leaves the previous models on screen when nothing passes the filter.
            if(_currentChartRecords.size() == 0)
            {
                JOptionPane.showMessageDialog(this, "There is no data", "Result", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            System.out.println("[]ColumnNameForTable = " + columnNameForTable);
            // The table names keep the first two entries, and the chart names are the table names
            // from index 2 on, so chart column k is table column k + 2. With table names [A, B, C,
            // D], the chart gets [C, D].
            _currentTableColumnNames.addElement(columnNameForTable.get(0));
            _currentTableColumnNames.addElement(columnNameForTable.get(1));
            for(i = 2 ; i < columnNameForTable.size() ; i++)
            {
                _currentTableColumnNames.addElement(columnNameForTable.get(i));
                _currentChartColumnNames.addElement(_currentTableColumnNames.get(i));
            }

            
            PmGraphTableModel chartModel = new PmGraphTableModel(_currentChartRecords, _currentChartColumnNames);
            PmGraphTableModel tableModel = new PmGraphTableModel(_currentTableRecords, _currentTableColumnNames);
            
            System.out.println("[]ColumnName = " + _currentTableColumnNames);
            System.out.println("[]Records = " + _currentTableRecords);
            System.out.println("[]LabelRecords = " + _labelCurrentChartRecords);
            
            conditionTab.setItem(columnName);
            
            // One X position per shown row in full-data mode, compared with the fixed per-type
            // count that search() uses.
            long maxX = 0;
            maxX = _currentTableRecords.size();

            _chart.getChartArea().getXAxis(0).setMax(maxX);
            // Built from the label rows, each of which starts with cell 1 of a kept row followed
            // by its values. It is also stored in jcLabelGenerator for changeXAxisLabel.
            MyChartLabelForFullPm labelGen = new MyChartLabelForFullPm(_labelCurrentChartRecords);
            
            _chart.getChartArea().getXAxis(0).setLabelGenerator(null);
            _chart.getChartArea().getXAxis(0).setLabelGenerator(labelGen);
            this.jcLabelGenerator = labelGen;
            _chart.getDataView(0).setDataSource(new JCChartSwingDataSource(chartModel));


            _table.setModel(tableModel);
            
            int columnCount = tableModel.getColumnCount();

            TableColumn column = null;
            
            
            setTableHeader(_currentTableColumnNames);
            
            // The legend, axis labels and chart labels are rebuilt in this order. changeXAxisLabel
            // reads the axis max and the generator set above.
            setMultiColLengend();
            changeXAxisLabel();
                        
            setChartLabel(_currentChartRecords, _currentChartColumnNames);
            
            
            // These renderers sit on the same columns that the next loop gives tooltip renderers
            // to, and the later assignment is the one that remains.
            int nLen = _table.getColumnModel().getColumnCount();
            for(i = 0 ; i < nLen ; i++)
            {
                column = _table.getColumnModel().getColumn(i); 
                column.setCellRenderer(new PmDefaultCellRenderer());            
            }
            
            for(i = 0 ; i < columnCount ; i++)
            {
                column = _table.getTableHeader().getColumnModel().getColumn(i);
                DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
                

                // Needs at least as many aliases as the table has columns. A shorter list makes
                // get throw, which the catch below reports as "Search failed".
                cellRenderer.setToolTipText((String)columnAliasName.get(i));
                column.setCellRenderer(cellRenderer);
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Search failed", "Error", JOptionPane.ERROR_MESSAGE);
        }
        
    }
    
    /**
     * Runs the summary query. It checks the NE and service type but not the card type, sends
     * SearchPm, and trims one or two leading chart columns depending on whether a view list is
     * chosen. The X axis length comes from the type through getXCountOfGraph, and the alias names
     * are kept in _columnAliasName and applied as tooltips at the end.
     */
    public void search()
    {
        System.out.println("search");

        String xmlLocation = _applet.getCodeBase()+"../xml/common/";

        isSummary = true;
        
        conditionTab.setItemRecords(null);
        conditionTab.setItemColumnNames(null);
        
        AbstractList response = null;
        
        try
        {
            if (isNeSelected() == false)
            {
                JOptionPane.showMessageDialog(this, "Please Select NE" , "Error" , JOptionPane.ERROR_MESSAGE );
                return;
            }
            
            if(!isServiceTypeSelected())
            {
                JOptionPane.showMessageDialog(this, "Please Select ServiceType" , "Error" , JOptionPane.ERROR_MESSAGE );
                CursorUtil.setCursorForWait(_applet, false);
                return;
            }
            
            System.out.println("dbg================>TEST TEST TEST TEST");
            if(conditionTab.isTimeValid() == false) {
                JOptionPane.showMessageDialog(this, "Time Interval is invalid" , "Error" , JOptionPane.ERROR_MESSAGE );
                return;
            }
           
            String msn = conditionTab.getMsn();
            String viewList = conditionTab.getViewList();
            String fromTime = conditionTab.getFromTime();
            String toTime = conditionTab.getToTime();
            Integer type = new Integer(conditionTab.getType());
            String llocInfo = conditionTab.getLlocInfo();
            String neType = _svNode.getNeNode().getNodeType();
            String neVersion = _svNode.getNeNode().getVersion();
            _svNode = TreeViewerApplet.treePanel.getSelectNode();
            String strDn = _svNode.getFullDn();
            
            Hashtable message = new Hashtable();
            Hashtable bodyHash = new Hashtable();
            bodyHash.put("ServiceType", msn);
            bodyHash.put("ViewList", viewList);
            bodyHash.put("FromTime", fromTime);
            bodyHash.put("ToTime", toTime);
            bodyHash.put("Type", type);
            bodyHash.put("DN", strDn);
            bodyHash.put("UserName", _userName);
            if(llocInfo.equals("-"))
                llocInfo = "";
            
            bodyHash.put("LLOC", llocInfo);
            bodyHash.put("NE.TYPE", neType);
            bodyHash.put("NE.VERSION", neVersion);
            
            // The message header carries fixed NE type and version literals; the node's own values
            // travel only in the body.
            message.put("NE.TYPE", "OS7x");
            message.put("NE.VERSION", "v1");
            message.put("NE.NAME", "");
            
            message.put("MSG.TYPE", "snmp");
            message.put("MSG.NAME", "SearchPm");
            message.put("MSG.VERSION", "v1");

            bodyHash.put("neType", neType);
            bodyHash.put("neVersion", neVersion);
            message.put("BODY", bodyHash);
            
            System.out.println("message = " + message);
            
            response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.pm"), message);
            
            System.out.println("Response = " + response);
            
            if(response.size() == 0)
            {
                JOptionPane.showMessageDialog(this, "There is no data", "Result", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            Hashtable resMessage = (Hashtable)response.get(0);
            Hashtable resBody = (Hashtable)resMessage.get("BODY");
            
            Vector columnName = (Vector)resBody.get("ColumnName");
            Vector records = (Vector)resBody.get("Records");
            _columnAliasName = (Vector)resBody.get("ColumnAliasName");
            Vector llocColumnName = (Vector)resBody.get("LlocColumnName");
            Vector[] llocVectors = null;
            
            // Applies the same cleanup of the LLOC lists as searchFullData: blank, space-led and
            // "0" entries are dropped back to front.
            if(resBody.get("LLOC") instanceof Vector[])
            {
                llocVectors = (Vector[])resBody.get("LLOC");
                
                for(int i = 0 ; i < llocVectors.length ; i++)
                {
                }
                
                for(int i = 0 ; i < llocVectors.length ; i++)
                {
                    for(int j = llocVectors[i].size() - 1 ; j >= 0 ; j--)
                    {
                        String tempStr = (String)llocVectors[i].get(j);
                        if(tempStr.equals("") || tempStr.startsWith(" ") || tempStr.equals("0"))
                            llocVectors[i].removeElementAt(j);
                    }
                }
            }
            
            
            _llocColumnNames = llocColumnName;
            conditionTab.setLlocCombo(llocVectors);

            if (records == null)
            {
                System.out.println("[St.] Record is null");
            }
            
            // Null or empty records stop here, after the lloc combos have already been refilled.
            if (( records == null ) || (records.size() == 0))
            {
                System.out.println("[St.] Record Size is 0");
                JOptionPane.showMessageDialog(this, "There is no Data", "Result", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
                        
            
            Vector columnNameForTable = (Vector)columnName.clone();
            Vector recordsForTable = new Vector(0);
            for(int recordIndex = 0 ; recordIndex < records.size() ; recordIndex++)
            {
                Vector tempVector = (Vector)((Vector)records.get(recordIndex)).clone();
                recordsForTable.add(tempVector);
            }
            

            int recordIndex = 0;
            int i = 0;
            int j = 0;
            // One leading chart column is removed when the view list is "---" and two otherwise,
            // and lloc columns found by name add to this count. With a view list chosen and two
            // lloc names found, each chart row loses its first four cells.
            int removeCount = 1;
            
            if(!viewList.equals("---"))
                removeCount = 2;
            
            System.out.println("[before] ColumnName = " + columnName);
            
            for(i = 0 ; i < removeCount ; i++)
                columnName.remove(0);

            System.out.println("[after] ColumnName = " + columnName);
            
            boolean is3D = false;
            System.out.println(columnName);
            for(i = 0 ; i < columnName.size() ; i++)
            {
                String strCol = (String)columnName.get(i);
                for(j = 0 ; j < llocColumnName.size() ; j++)
                {
                    String llocColumn = (String)llocColumnName.get(j);
                    if(llocColumn.equals(strCol))
                    {
                        columnName.remove(i);
                        removeCount++;
                        i--;
                    }
                }
            }
            System.out.println(columnName);
            
            for(recordIndex = 0 ; recordIndex < records.size() ; recordIndex++)
            {
                Vector record = (Vector)records.get(recordIndex);
                for(i = 0 ; i < removeCount ; i++)
                    record.remove(0);
            }
            
            
            // The table side uses the opposite rule: one leading column is dropped when the view
            // list is "---" and none otherwise, from names, aliases and rows alike.
            removeCount = 1;
            if(!viewList.equals("---"))
                removeCount = 0;
            
            for(i = 0 ; i < removeCount ; i++)
            {
                columnNameForTable.remove(0);
                _columnAliasName.remove(0);
            }
            
            for(recordIndex = 0 ; recordIndex < records.size() ; recordIndex++)
            {
                Vector record = (Vector)recordsForTable.get(recordIndex);
                for(i = 0 ; i < removeCount ; i++)
                    record.remove(0);
            }
            
            _chartRecords = records;
            _chartColumnNames = columnName;
            _tableRecords = recordsForTable;
            _tableColumnNames = columnNameForTable;
            
            
            _currentChartRecords = new Vector(0);
            _currentChartColumnNames = new Vector(0);
            _currentTableRecords = new Vector(0);
            _currentTableColumnNames = new Vector(0);
            
            Vector _labelCurrentChartRecords = new Vector(0);
            
            String firstLloc = conditionTab.getFirstLloc();
            String secondLloc = conditionTab.getSecondLloc();
            
            // Applies the same trunk and lloc filter as searchFullData, except that chart rows
            // here take every cell from index 2 to the end of the row.
            for(i = 0 ; i < records.size() ; i++)
            {
                Vector tempSrcRecord = (Vector)recordsForTable.get(i);
                Vector tempDestRecord = new Vector(0);
                Vector chartDestRecord = new Vector(0);
                Vector chartDestLabelRecord = new Vector(0);
                
                if(tempSrcRecord.get(0).equals("spnetTrunk") || tempSrcRecord.get(0).equals("sipTrunk") || tempSrcRecord.get(0).equals("h323Trunk"))
                {
                    if(secondLloc == null)
                    {   
                        if(firstLloc == null || firstLloc.equals(tempSrcRecord.get(1)))
                        {
                            tempDestRecord.addElement(tempSrcRecord.get(0));
                            tempDestRecord.addElement(tempSrcRecord.get(1));    
                            chartDestLabelRecord.addElement(tempSrcRecord.get(1));
                            for(j = 2 ; j < tempSrcRecord.size() ; j++)
                            {                               
                                tempDestRecord.addElement(tempSrcRecord.get(j));
                                chartDestRecord.addElement(tempSrcRecord.get(j));
                                chartDestLabelRecord.addElement(tempSrcRecord.get(j));
                            }
                            _currentTableRecords.addElement(tempDestRecord);
                            _currentChartRecords.addElement(chartDestRecord);
                            _labelCurrentChartRecords.addElement(chartDestLabelRecord);

                        }
                    }
                    else
                    {
                        if(firstLloc.equals(tempSrcRecord.get(1)) && secondLloc.equals(tempSrcRecord.get(2)))
                        {
                            tempDestRecord.addElement(tempSrcRecord.get(0));
                            tempDestRecord.addElement(tempSrcRecord.get(3));
                            chartDestRecord.addElement(tempSrcRecord.get(3));
                            _currentTableRecords.addElement(tempDestRecord);
                            _currentChartRecords.addElement(chartDestRecord);

                        }
                    }
                }
            }

            // The names are built as in searchFullData, so chart column k is table column k + 2.
            // There is no empty-result check here, and with no kept rows the models are simply
            // empty.
            _currentTableColumnNames.addElement(columnNameForTable.get(0));
            _currentTableColumnNames.addElement(columnNameForTable.get(1));
            for(i = 2 ; i < columnNameForTable.size() ; i++)
            {
                _currentTableColumnNames.addElement(columnNameForTable.get(i));
                _currentChartColumnNames.addElement(_currentTableColumnNames.get(i));
            }
            
            PmGraphTableModel chartModel = new PmGraphTableModel(_currentChartRecords, _currentChartColumnNames);
            PmGraphTableModel tableModel = new PmGraphTableModel(_currentTableRecords, _currentTableColumnNames);
            
            conditionTab.setItem(columnName);
            // The labels depend only on the type, and getXCountOfGraph gives the matching axis
            // length below.
            MyChartLabel labelGen = new MyChartLabel(type);
            
            _chart.getChartArea().getXAxis(0).setLabelGenerator(null);
            _chart.getChartArea().getXAxis(0).setLabelGenerator(labelGen);
            this.jcLabelGenerator = labelGen;
            _chart.getDataView(0).setDataSource(new JCChartSwingDataSource(chartModel));
            _table.setModel(tableModel);

            
            setTableHeader(_currentTableColumnNames);
            
            long maxX = 0;
            maxX = getXCountOfGraph(type);
  
            _chart.getChartArea().getXAxis(0).setMax(maxX);
            
            setMultiColLengend();
            changeXAxisLabel();
                                    
            setChartLabel(_currentChartRecords, _currentChartColumnNames);
            
            TableColumn column = null;
            int nLen = _table.getColumnModel().getColumnCount();
            for(i = 0 ; i < nLen ; i++)
            {
                column = _table.getColumnModel().getColumn(i); 
                column.setCellRenderer(new PmDefaultCellRenderer());
            }
            
            int columnCount = tableModel.getColumnCount();
            
            // One alias is dropped for each lloc combo that is enabled and has more than its first
            // item. This happens before setTooltipToTable pairs alias i with table column i.
            if(conditionTab.getLloc1Combo().isEnabled() && conditionTab.getLloc1Combo().getItemCount() > 1)
                _columnAliasName.remove(0);
            if(conditionTab.getLloc2Combo().isEnabled() && conditionTab.getLloc2Combo().getItemCount() > 1)
                _columnAliasName.remove(0);

                
            setTooltipToTable();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Search failed", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
   
    /**
     * Replaces every column's renderer with a plain one. Column i gets alias i as its tooltip when
     * the list is long enough, and later columns get no tooltip.
     */
    private void setTooltipToTable()
    {
        PmGraphTableModel tableModel = (PmGraphTableModel)_table.getModel();
        int columnCount = tableModel.getColumnCount();
        
        TableColumn column = null;
        for(int i = 0 ; i < columnCount ; i++)
        {
            column = _table.getTableHeader().getColumnModel().getColumn(i);
            DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
            column.setCellRenderer(cellRenderer);
            if(_columnAliasName.size() > i)
                cellRenderer.setToolTipText((String)_columnAliasName.get(i));
        }
    }
    
    /**
     * Swaps in a new visible multi-column legend on each call, with one legend column per ten
     * series. 1 to 10 names give 1 column and 11 to 20 give 2; an empty list also gives 1, because
     * (0 - 1) / 10 truncates to 0.
     */
    private void setMultiColLengend()
    {
        _chart.getLegend().getLegendItems();
        JCMultiColLegend multiColLegend = new JCMultiColLegend();
        
        multiColLegend.setVisible(true);
        
        int colNum = (_currentChartColumnNames.size() - 1) / 10 + 1;
        
        multiColLegend.setNumColumns(colNum);
        _chart.setLegend(multiColLegend);
    }
    
    /**
     * Adds the chosen item as a new column to both current views, taking its values from the full
     * table rows, then rebuilds the models, chart labels, legend and headers. item has the form
     * "name", "Select-name", "lloc-name" or "lloc-lloc2-name". An item already shown is ignored,
     * as is "---", and a prior search must have filled the full and current vectors.
     */
    public void itemSelected(String item)
    {
        if(item.equals("---")) return;
        
        String shownName = item;
        // Only the two-part Select- form is shortened, so "Select-X" is checked as "X". The other
        // forms are compared as given, which is the same form the new column names take below, so
        // adding the same item twice returns here.
        if (item.startsWith("Select-") && item.split("-").length == 2)
            shownName = item.substring("Select-".length());
        for (int i = 0; i < _currentTableColumnNames.size(); i++) {
            String columnName = (String) _currentTableColumnNames.get(i);
            if (columnName.equals(shownName)) return;
        }
        
        // Splitting on "-" means an item name that itself contains a dash is read as having a lloc
        // prefix.
        String[] items = item.split("-");
        String lloc = null;
        String lloc2 = null;

        if(items.length == 1)
            item = items[0];
        else if(items.length == 2)
        {
            lloc = items[0];
            item = items[1];
            
            if(lloc.equals("Select"))
            {
                lloc = null;
            }
        }
        else if(items.length == 3)
        {
            lloc = items[0];
            lloc2 = items[1];
            item = items[2];
        }

        int i = 0;
        int rowIndex = 0;
        int offset = -1; 
        int sameDataCount = 0;
        Vector tempVector;
    
        // The loop does not stop at the first match, so each chart column with this name adds its
        // own column.
        for (i = 0; i < _chartColumnNames.size(); i++)
        {
            String columnName = (String) _chartColumnNames.get(i);
            if (columnName.equals(item))
            {
                // _tableRecords rows still hold the key and lloc cells, so the value for chart
                // column i sits at i + lloc count + 1. With two lloc columns, chart column 0 is
                // read from table cell 3.
                for(rowIndex = 0 ; rowIndex < _tableRecords.size() ; rowIndex++)
                {
                    tempVector = (Vector)_tableRecords.get(rowIndex);
                    
                    if(lloc2 == null)
                    {
                        if(lloc == null || lloc.equals(tempVector.get(1)))
                        {
                            // In summary mode, offset is the first matching source row, so source
                            // row offset + n fills current row n; full-data mode counts matched
                            // rows in sameDataCount instead. Each matched source row needs a
                            // current row at that position, or get throws.
                            if(offset == -1 && isSummary == true)
                                offset = rowIndex;
                            
                            Vector tempSrcRecord = (Vector)_tableRecords.get(rowIndex);
                            Vector tempDestRecord;
                            Vector tempChartRecord;
                            if(isSummary)
                            {
                                tempDestRecord = (Vector)_currentTableRecords.get(rowIndex - offset);
                                tempChartRecord = (Vector)_currentChartRecords.get(rowIndex - offset);
                            }
                            else
                            {
                                tempDestRecord = (Vector)_currentTableRecords.get(sameDataCount);
                                tempChartRecord = (Vector)_currentChartRecords.get(sameDataCount);
                            }
                            
                            String destEventTime = tempDestRecord.get(0).toString();
                            String srcEventTime = tempSrcRecord.get(0).toString();
                            
                            // When the first cells differ, the current row gets a "0" and the same
                            // source row is tried again against the next current row. Decrementing
                            // offset (or advancing sameDataCount in full-data mode) as well as
                            // rowIndex is what advances to that next current row.
                            if(destEventTime.equals(srcEventTime))
                            {
                                tempDestRecord.addElement(tempSrcRecord.get(i + _llocColumnNames.size() + 1));  
                                tempChartRecord.addElement(tempSrcRecord.get(i + _llocColumnNames.size() + 1));
                                sameDataCount++;
                            }
                            else
                            {
                                tempDestRecord.addElement("0");  
                                tempChartRecord.addElement("0");
                                // With offset 3 and rowIndex 5 the target is current row 2. After
                                // a mismatch, rowIndex is 4 and offset is 2, the loop brings
                                // rowIndex back to 5, and the target becomes current row 3.
                                rowIndex--;
                                offset--;
                                sameDataCount++;
                            }
                        }       
                    }
                    else
                    {
                        // With two llocs every matching row is appended in order, without the
                        // first-cell time check done above.
                        if(lloc.equals(tempVector.get(1)) && lloc2.equals(tempVector.get(2)))
                        {
                            if(offset == -1 && isSummary == true)
                                offset = rowIndex;
                            
                            Vector tempSrcRecord = (Vector)_tableRecords.get(rowIndex);
                            Vector tempDestRecord;
                            Vector tempChartRecord;
                            if(isSummary)
                            {
                                tempDestRecord = (Vector)_currentTableRecords.get(rowIndex - offset);
                                tempChartRecord = (Vector)_currentChartRecords.get(rowIndex - offset);
                            }
                            else
                            {
                                tempDestRecord = (Vector)_currentTableRecords.get(sameDataCount);
                                tempChartRecord = (Vector)_currentChartRecords.get(sameDataCount);
                            }
                            
                            tempDestRecord.addElement(tempSrcRecord.get(i + _llocColumnNames.size() + 1));  
                            tempChartRecord.addElement(tempSrcRecord.get(i + _llocColumnNames.size() + 1));
                            sameDataCount++;
                        }
                    }
                }

                // The column names carry the same lloc prefixes as the item. This is the form
                // itemDeselected rebuilds to find the column again.
                if(lloc == null)
                {
                    _currentTableColumnNames.addElement(_tableColumnNames.get(i + _llocColumnNames.size() + 1));
                    _currentChartColumnNames.addElement(_chartColumnNames.get(i));
                }
                else if(lloc2 == null)
                {
                    _currentTableColumnNames.addElement(lloc + "-" 
                            + _tableColumnNames.get(i + _llocColumnNames.size() + 1));
                    _currentChartColumnNames.addElement(lloc + "-" + _chartColumnNames.get(i));
                }
                else
                {
                    _currentTableColumnNames.addElement(lloc + "-" + lloc2 + "-" 
                            + _tableColumnNames.get(i + _llocColumnNames.size() + 1));
                    _currentChartColumnNames.addElement(lloc + "-" + lloc2 + "-" + _chartColumnNames.get(i));
                }
            }
        }
        
        {
            // Rebuilt even when no chart column matched, in which case the views are refreshed
            // unchanged. setTableHeader runs last because setModel rebuilt the table columns.
            PmGraphTableModel chartModel = new PmGraphTableModel(_currentChartRecords, _currentChartColumnNames);
            PmGraphTableModel tableModel = new PmGraphTableModel(_currentTableRecords, _currentTableColumnNames);
            _chart.getDataView(0).setDataSource(new JCChartSwingDataSource(chartModel));
            setChartLabel(_currentChartRecords, _currentChartColumnNames);
            setMultiColLengend();
            _table.setModel(tableModel);
            _chart.invalidate();
            _chart.validate();
            
            setTableHeader(_currentTableColumnNames);
        }
    }
    
    /**
     * Removes one shown column that matches item, rebuilding the name the way itemSelected built
     * it: "Select-x" becomes "x", "L-x" stays "L-x", and three-part items stay as given. Only the
     * first match is removed, after which the views are refreshed and the method returns. An item
     * that is not shown changes nothing.
     */
    public void itemDeselected(String item)
    {
        if(item.equals("---")) return;
        
        String[] items = item.split("-");
        String lloc = null;
        String lloc2 = null;
        
        if(items.length == 1)
            item = items[0];
        else if(items.length == 2)
        {
            lloc = items[0];
            item = lloc + "-" + items[1];
            if(lloc.equals("Select"))
                item = items[1];
        }
        else if(items.length == 3)
        {
            lloc = items[0];
            lloc2 = items[1];
            item = lloc + "-" + lloc2 + "-" + items[2];
        }
        
        for(int i = 0 ; i < _currentTableColumnNames.size() ; i++)
        {
            String columnName = (String)_currentTableColumnNames.get(i);
            if(columnName.equals(item))
            {
                // This relies on the chart column sitting two positions before the matching table
                // column. The cell is removed from every current row so rows and names stay the
                // same width.
                for(int rowIndex = 0 ; rowIndex < _currentTableRecords.size() ; rowIndex++)
                {
                    Vector tableRecord = (Vector)_currentTableRecords.get(rowIndex);
                    Vector chartRecord = (Vector)_currentChartRecords.get(rowIndex);
                    // A match in the first two table columns would give a negative chart index, so
                    // only value columns can be removed this way.
                    tableRecord.removeElementAt(i);
                    chartRecord.removeElementAt(i - 2);
                }
            
                _currentTableColumnNames.removeElementAt(i);
                _currentChartColumnNames.removeElementAt(i - 2);

                PmGraphTableModel chartModel = new PmGraphTableModel(_currentChartRecords, _currentChartColumnNames);
                PmGraphTableModel tableModel = new PmGraphTableModel(_currentTableRecords, _currentTableColumnNames);
                
                _chart.getDataView(0).setDataSource(new JCChartSwingDataSource(chartModel));
                setChartLabel(_currentChartRecords, _currentChartColumnNames);
                setMultiColLengend();
                _table.setModel(tableModel);
                _chart.invalidate();
                _chart.validate();
                setTableHeader(_currentTableColumnNames);

                return;
            }
        }
    }
    
    /**
     * Refreshes _svNode from the tree and treats node levels below 4 as no NE chosen. Both search
     * methods rely on this refresh before reading the node.
     */
    private boolean isNeSelected()
    {
        _svNode = TreeViewerApplet.treePanel.getSelectNode();
        if (_svNode.getNodeLevel() < 4)
        {
            return false;
        }
        else
        {
            return true;
        }

    }
     
    /**
     * Fixed X-axis lengths for search(): type 2 gives 24, type 3 gives 31 and type 4 gives 12.
     * Anything else, including type 1, falls back to 24.
     */
    private long getXCountOfGraph(Integer type)
    {
        long maxX = 0;  
        switch(type.intValue())
        {
        case 2:
            maxX = 24;
            break;
        case 3:
            maxX = 31;
            break;
        case 4:
            maxX = 12;
            break;
        default:
            maxX = 24;
        }
        return maxX;
    }
    
    /**
     * Returns the current date as year-MM-dd. The month gets 1 added because Calendar months count
     * from 0, and getTwoDigit pads the month and day, so day 7 is written "07".
     */
    public static String getCurTime()
    {
        long tnow = System.currentTimeMillis();
        Calendar curCalendar = Calendar.getInstance();
        int year = curCalendar.get(Calendar.YEAR);
        int month = curCalendar.get(Calendar.MONTH) + 1;
        int day = curCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = curCalendar.get(Calendar.HOUR_OF_DAY);
        int min = curCalendar.get(Calendar.MINUTE);
        
        int mod = min % 5;
        int fromMin = min - mod;
        int toTime = fromMin + 5;
 
        String strMonth = getTwoDigit(month);
        String strDay = getTwoDigit(day);
        String strHour = getTwoDigit(hour);
        String strFMin = getTwoDigit(fromMin);
        String strTMin = getTwoDigit(toTime);

        String commonTime = String.valueOf(year) + "-" + strMonth + "-" + strDay;  
        return commonTime;
    }
    
    /**
     * Pads values below 10 with a leading "0": 7 gives "07" and 12 gives "12".
     */
    private static String getTwoDigit(int date)
    {
        String strTemp;
        if(date < 10)
        {
            strTemp = "0" + String.valueOf(date);
        }
        else
        {
            strTemp = String.valueOf(date);
        }
        return strTemp;
    }
    
    public SVNode getNode()
    {
        return _svNode;
    }
    
    public String getUserName() {
        return _userName;
    }
    
    public JApplet getApplet()
    {
        return _applet;
    }
    
    /**
     * Passes _svNode to the condition tab; the tree listener sets _svNode just before calling
     * this.
     */
    public void clickedNeNode()
    {
        conditionTab.nodeChanged(_svNode);
    }
    
    /**
     * Registered in init. On each tree selection it stores the node first, so the alias shown and
     * the node passed on by clickedNeNode both refer to the new selection.
     */
    class StTreeSelectionListener implements SVTreeSelectListener
    {
        public void setTreeSelect(SVNode node)
        {
            PmGraphPanel.this._svNode = node;
            String alias = _svNode.getFullAlias();
            System.out.println(" Alias = " + alias);
            conditionTab.setTargetText(alias);
            clickedNeNode();
        }
    }
    
    public JCLabelGenerator getJcLabelGenerator() {
        return jcLabelGenerator;
    }
    public void setJcLabelGenerator(JCLabelGenerator jcLabelGenerator) {
        this.jcLabelGenerator = jcLabelGenerator;
    }
    
    /**
     * Sets annotation method 1 on X axis 0 and replaces its value labels with one label per
     * integer position from 0 to max - 1. Each label's text comes from
     * jcLabelGenerator.makeLabel(i, 0), so a max of 12 gives 12 labels. A max of 0 is raised to 1
     * so there is always one label, and the axis max must be set before this is called.
     */
    public void changeXAxisLabel()
    {
        _chart.getChartArea().getXAxis(0).setAnnotationMethod(1);
        ChartDataView cd = _chart.getDataView(0);
        cd.setAutoLabel(true);
        
        int max = (int) _chart.getChartArea().getXAxis(0).getMax();
        if (max == 0) max = 1;
        JCValueLabel[] valueLabel = new JCValueLabel[max];
        
        for (int i = 0; i < max; i++) {
            valueLabel[i] = new JCValueLabel(i, (String)jcLabelGenerator.makeLabel(i, 0));
        }
        
        _chart.getChartArea().getXAxis(0).setValueLabels(valueLabel);
    }
    
    /**
     * Rewrites the text of each existing chart label from its data index. The series index selects
     * the column name and the cell, the point selects the row, and the X-axis generator supplies
     * the bracketed position. Series C, value 5 and axis label 3 give "C : 5  [3]". The chart
     * stays batched until every label is updated, and each label's indexes must be valid for the
     * new records and names or get throws.
     */
    void setChartLabel(Vector records, Vector columnName)
    {
        _chart.setBatched(true);
        JCChartLabelManager clm = _chart.getChartLabelManager();  
        Iterator iter;
        List chartLabels = clm.getChartLabels();
        System.out.println(chartLabels);
        iter = chartLabels.iterator();
        
        while (iter.hasNext()) {
            JCChartLabel label = (JCChartLabel) iter.next();
             
            JCDataIndex index = label.getDataIndex();
            String str = "";
            String item = columnName.get(index.getSeriesIndex()).toString();
            
            Vector record = (Vector) records.get(index.getPoint());
            String value = record.get(index.getSeriesIndex()).toString();
            
            // Uses the generator currently on the data view's X axis; the search methods set it
            // before this is called.
            JCLabelGenerator labelGenerator = _chart.getDataView(0).getXAxis().getLabelGenerator();
            String xAxis = (String)labelGenerator.makeLabel(index.getPoint(),0);
            str = item + " : " + value + "  [" + xAxis + "]";
            label.setText(str);
        }
        _chart.setBatched(false);
    }
}
