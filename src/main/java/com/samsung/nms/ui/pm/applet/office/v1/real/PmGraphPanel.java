/*
 * Shows performance statistics for the network node selected in the tree as a JClass chart above a
 * JTable, with a condition tab on top. A search checks the conditions and sends a Hashtable
 * request through RmiHelper. It trims leading and LLOC columns from the returned records and keeps
 * both the full result (_chartRecords, _tableRecords and their names) and the shown subset (the
 * _current vectors). itemSelected and itemDeselected then add or drop one column at a time by
 * reading the full result, so a search must run first. A tree listener keeps _svNode current and
 * passes node changes to the condition tab.
 */
package com.samsung.nms.ui.pm.applet.office.v1.real;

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
 * After each search or column change, the chart and the table get new PmGraphTableModel instances
 * built from the vectors held in the fields below. Once a search has run, chart column k lines up
 * with table column k+2 in the shown column names, and itemDeselected relies on that offset.
 */
public class PmGraphPanel extends JPanel {
	/**
	 * Filled by makePopupMenu and shown from the chart's mouse listener; it is never attached to
	 * the table.
	 */
	JPopupMenu _popupMenu = new JPopupMenu();
	private JMenuItem _legendMenu = new JMenuItem("Legend View : Off");
	private JMenuItem _barMenu = new JMenuItem();
	private JMenuItem _plotMenu = new JMenuItem();
	private JApplet _applet;
	private JCChart _chart = new JCChart();
	private JTable _table = new JTable();
	private boolean _isLegendView = true;
	private SVNode _svNode;
	private LegendViewAction _legendViewAction;
	private ChangeBarAction _changeBarAction;
	private ChangePlotAction _changePlotAction;
	private String[] _legendMenuText = { "Legend View : On", "Legend View : Off" };

	private JPanel _centerPane;
	private JPanel _chartPane;
	private JScrollPane _tablePane;
	private JSplitPane _dataViewPane;

	private Vector _nodeVector = new Vector(0);

	private String _userName;

	private ConditionTab conditionTab;
	private JCLabelGenerator jcLabelGenerator = null;

	/**
	 * Full result of the last search after the leading and LLOC columns were removed, so each
	 * entry in a row is one metric value.
	 */
	private Vector _chartRecords;
	/**
	 * Metric names matched against a picked item in itemSelected; name i there maps to table value
	 * index i plus the LLOC column count plus one.
	 */
	private Vector _chartColumnNames;
	/**
	 * Full rows, still holding their LLOC fields, from which itemSelected copies values when a
	 * column is added back.
	 */
	private Vector _tableRecords;
	private Vector _tableColumnNames;
	/**
	 * Shown subset: table rows start with two key fields and then values, while chart rows hold
	 * only the values, and itemSelected and itemDeselected edit these rows in place.
	 */
	private Vector _currentChartRecords;
	private Vector _currentChartColumnNames;
	private Vector _currentTableRecords;
	private Vector _currentTableColumnNames;
	/**
	 * Names of the LLOC columns from the last response; its size is the shift used in itemSelected
	 * to turn a chart column index into a table value index.
	 */
	private Vector _llocColumnNames;

	/**
	 * Tooltip texts set by search(); setTooltipToTable gives column i the entry at index i.
	 */
	private Vector _columnAliasName;

    /**
     * True after search() and false after searchFullData(); itemSelected uses it to choose how a
     * source row is mapped to a shown row.
     */
    private  boolean isSummary = true;

	/**
	 * Builds no layout, condition tab or listeners, so the search, print and save methods need the
	 * applet constructor instead.
	 */
	public PmGraphPanel() {
	}

	/**
	 * The steps run in a fixed order: init needs the tree panel, makeChartAndTable installs a
	 * placeholder model, and the layout is assembled last from the parts made earlier.
	 */
	public PmGraphPanel(JApplet applet) {
		_applet = applet;

		init();
		_userName = _applet.getParameter("userName");
		System.out.println("ST, UserName = " + _userName);

		makeChartAndTable();

		makePopupMenu();

		// The popup check is done on both press and release because Swing platforms differ in
		// which of the two events reports isPopupTrigger.
		_chart.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent event) {
				if (event.isPopupTrigger()) {
					_popupMenu.show(event.getComponent(), event.getX(), event
							.getY());
				}
			}

			public void mouseReleased(MouseEvent event) {
				if (event.isPopupTrigger()) {
					_popupMenu.show(event.getComponent(), event.getX(), event
							.getY());
				}
			}
		});

		this.setLayout(new BorderLayout());
		this.setBackground(Color.white);

		JPanel northPane = new JPanel(new BorderLayout());

		// The tree listener registered in init calls methods on conditionTab, which is first
		// assigned here.
		conditionTab = new ConditionTab(this, "service");

		northPane.add(conditionTab, BorderLayout.CENTER);
		this.add(northPane, BorderLayout.NORTH);

		// The scroll pane must exist before makeDataViewPane runs, because that method puts it in
		// the split pane's bottom half.
		_tablePane = new JScrollPane(_table);
		_table.setBackground(Color.white);
		_tablePane.setBackground(Color.white);
		_tablePane.setPreferredSize(new Dimension(700, 20));

		this.add(makeDataViewPane(), BorderLayout.CENTER);
	}

	/**
	 * Takes the current tree selection into _svNode and registers a listener that updates it on
	 * later selections; both steps read the static TreeViewerApplet.treePanel, so that panel must
	 * be created first.
	 */
	public void init() {
		_svNode = TreeViewerApplet.treePanel.getSelectNode();
		System.out.println("PmGraphPanel.init()::: _svNode = " + _svNode);

		_chart.getDataView(0).setChartType(9);

		TreeViewerApplet.treePanel
				.addSVTreeSelectListener(new StTreeSelectionListener());
	}

	/**
	 * One PmGraphTableModel of five columns and ten rows of single spaces feeds both the chart,
	 * through JCChartSwingDataSource, and the table, so the panel shows an empty grid before any
	 * search.
	 */
	public void makeChartAndTable() {
		Vector columnNames = new Vector(0);
		columnNames.add("P1");
		columnNames.add("P2");
		columnNames.add("P3");
		columnNames.add("P4");
		columnNames.add("P5");

		Vector records = new Vector(0);
		for (int i = 0; i < 10; i++) {
			Vector record = new Vector(0);
			record.add(" ");
			record.add(" ");
			record.add(" ");
			record.add(" ");
			record.add(" ");
			records.add(record);
		}

		PmGraphTableModel tableModel = new PmGraphTableModel(records,
				columnNames);

		_chart.getDataView(0).setDataSource(
				new JCChartSwingDataSource(tableModel));
		_chart.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		_chart.setBackground(Color.white);
		// The legend starts visible, which matches the "On" radio item that makePopupMenu
		// preselects.
		_chart.getLegend().setVisible(true);

		_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		_table.setModel(tableModel);
		// setTableHeader first sizes each column by its header length, so each two-letter name
		// gets 28 pixels (2 × 14).
		setTableHeader(columnNames);

		// These widths override the 28 pixels just set and add up to 942 pixels (4 × 188 + 190).
		// The array must not be longer than the model's five columns, or getColumn throws.
		int[] width = new int[] { 188, 188, 188, 188, 190 };

		for (int i = 0; i < width.length; i++) {
			TableColumn column = _table.getColumnModel().getColumn(i);
			column.setPreferredWidth(width[i]);
		}
	}

	/**
	 * Centers the header text by casting the header's default renderer to JLabel, colors the
	 * header, and sizes every column at 14 pixels per character of its name. The loop runs over
	 * the table's columns, so columnNames must hold at least that many String entries; the names
	 * are used only for widths, never as header text.
	 */
	private void setTableHeader(Vector columnNames) {
		JTableHeader header = _table.getTableHeader();
		((JLabel) header.getDefaultRenderer())
				.setHorizontalAlignment(JLabel.CENTER);
		header.setBackground(new Color(239, 242, 247));
		header.setForeground(new Color(0, 0, 0));

		TableColumnModel columnModel = _table.getColumnModel();
		TableColumn column = null;

		String strTemp = "";
		int pix = 0;
		int columnCount = columnModel.getColumnCount();

		for (int i = 0; i < columnCount; i++) {
			strTemp = (String) columnNames.get(i);
			// For example, a header "Time" of 4 characters gets a preferred width of 56 pixels.
			pix = strTemp.length() * 14;
			column = columnModel.getColumn(i);
			column.setPreferredWidth(pix);
		}
	}

	/**
	 * Puts the chart on top and _tablePane at the bottom of a vertical split whose divider starts
	 * 250 pixels from the top; the one-touch arrows let the user collapse either side.
	 */
	public JSplitPane makeDataViewPane() {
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
	 * Builds two submenus of radio items, each in its own ButtonGroup so only one item per menu is
	 * selected: Legend (On, Off) and Chart Type (Plot, Bar, Stacking Bar). Each item's action
	 * receives the chart, and the chart-type actions also receive this panel.
	 */
	public void makePopupMenu() {
		ButtonGroup legendGroup = new ButtonGroup();
		JRadioButtonMenuItem legendOn = new JRadioButtonMenuItem("On");
		JRadioButtonMenuItem legendOff = new JRadioButtonMenuItem("Off");

		// On starts selected because makeChartAndTable makes the legend visible.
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

		// Bar is the preselected chart type; the item order in the menu differs from the order in
		// the group.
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
	 * Returns a white panel with an empty border of 70, 50, 20 and 50 pixels. Along the way it
	 * reloads _svNode from the tree and calls getFullAlias on it, so a node must be selected or a
	 * NullPointerException follows.
	 */
	public JPanel makeTargetPanel() {
		JPanel pane = new JPanel(new BorderLayout());
		pane.setBackground(Color.white);

		JLabel targetLabel = new JLabel("Target   ");
		JTextField targetLabelText = PrjUtil.makeUneditableTextField(10);
		targetLabelText.setHorizontalAlignment(JLabel.CENTER);
		targetLabelText.setText("Target");
		targetLabelText.setBackground(new Color(239, 242, 247));

		_svNode = TreeViewerApplet.treePanel.getSelectNode();
		String targetName = _svNode.getFullAlias();
		Border emptyBorder = BorderFactory.createEmptyBorder(70, 50, 20, 50);

		pane.setBorder(emptyBorder);

		return pane;
	}

	/**
	 * Builds the printout with the conditions as extra text, then a cover page, then the chart
	 * image and the table contents appended in that order, and prints it.
	 */
	public void printButtonClicked() {
		PrintMgr printMgr = new PrintMgr();

		printMgr.setAdditionalText(conditionTab.getConditionVector(true));
		printMgr.makeCoverPage("Performance Statistics");
		printMgr.appendComponent(_chart);
		printMgr.appendContents(_table);
		printMgr.printAction();
	}

	/**
	 * Passes the applet, chart, table and the condition list (built with false here, unlike
	 * printing) to SaveBox, which writes them to a file.
	 */
	public void fileSaveButtonClicked() {
		int i_result = 1;

		Vector v_condition = conditionTab.getConditionVector(false);
		SaveBox saveBox = new SaveBox();

		saveBox.saveToFile(_applet, _chart, _table, v_condition);
	}

	/**
	 * The condition tab reports "-" when no service type is chosen; any other string counts as
	 * chosen, and a null value would throw NullPointerException.
	 */
	public boolean isServiceTypeSelected() {
		String msn = conditionTab.getMsn();

		if (msn.equals("-")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Same "-" rule for the LLOC (card type) field; only search() calls this, since summary data
	 * needs a card type.
	 */
	public boolean isCardTypeSelected() {
		String lloc = conditionTab.getLlocInfo();

		if (lloc.equals("-")) {
			return false;
		} else {
			return true;
		}
	}

    /**
     * Types 2, 3 and 4, and also zero or negative values, take the summary path; type 1 and every
     * value above 4 take the full-data path. Both searches catch their own exceptions and return
     * normally, so the wait cursor is always cleared afterwards.
     */
    public void searchButtonClicked() {
        System.out.println("searchButtonClicked ");
        CursorUtil.setCursorForWait(_applet, true);
        if((conditionTab.getType() <= 4) && (conditionTab.getType() != 1)){
            search();
        }else{
            searchFullData();
        }
        CursorUtil.setCursorForWait(_applet, false);
    }

    // Inserts zero-filled records for every time slot and LLOC missing from the result
    public void makeFullData(Vector records, Vector[] llocVectors,int type,String fromTime,String toTime,Vector columnNames) {
        // The chosen Calendar field and pattern must match the text of fromTime, toTime and the
        // event-time field of the records. Type 1 steps by five minutes with seconds, which is why
        // searchFullData appends ":00" for that type. Types 5, 6 and 7 step by one hour, day or
        // month, and any other type falls back to hours.
        int calIncType = 0;
        SimpleDateFormat format = null;
        switch (type) {
            case 1:
                calIncType = Calendar.MINUTE;
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                break;
            case 5:
                calIncType = Calendar.HOUR;
                format = new SimpleDateFormat("yyyy-MM-dd HH");
                break;
            case 6:
                calIncType = Calendar.DATE;
                format = new SimpleDateFormat("yyyy-MM-dd");
                break;
            case 7:
                calIncType = Calendar.MONTH;
                format = new SimpleDateFormat("yyyy-MM");
                break;
            default:
                calIncType = Calendar.HOUR;
                format = new SimpleDateFormat("yyyy-MM-dd HH");
                break;
        }
        Calendar cal = Calendar.getInstance();
        Date fromDate = null;
        int arrayIndex = 0;
        // If the text does not parse, the exception is only printed and fromDate stays null, so
        // setTime below throws a NullPointerException that searchFullData reports as "Search
        // failed".
        try {
            fromDate = format.parse(fromTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cal.setTime(fromDate);
        // First pass: counts the steps from fromTime until the formatted slot equals toTime
        // exactly. For type 1 from 10:00:00 to 10:15:00 it passes 10:05 and 10:10, ends with
        // arrayIndex 3 and so gives 4 slots. The loop stops only on an exact text match, so toTime
        // must be reachable from fromTime in whole steps.
        while (true) {
            try {
                String strTemp = format.format(cal.getTime());
                if (strTemp.equals(toTime)) {
                    break;
                }else{
                    arrayIndex++;
                    if(type == 1){
                        cal.add(calIncType, 5);
                    }else{
                        cal.add(calIncType, 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The count stopped at the index of toTime, so the array needs one more cell; the second
        // pass repeats the same steps to fill it.
        String[] timeArray = new String[arrayIndex + 1];
        arrayIndex = 0;
        cal.setTime(fromDate);
        while (true) {
            try {
                String strTemp = format.format(cal.getTime());
                timeArray[arrayIndex] = strTemp;
                if (strTemp.equals(toTime)) {
                    break;
                }else{
                    arrayIndex++;
                    if(type == 1){
                        cal.add(calIncType, 5);
                    }else{
                        cal.add(calIncType, 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For every slot, each LLOC1 value gets checked for a record. The values come from the
        // condition tab's combos, skipping item 0 of each, and searchFullData fills those combos
        // from the same response just before calling this method.
        for(int timeIndex=0;timeIndex<timeArray.length;timeIndex++){
            if(timeArray[timeIndex]==null) break;
            JComboBox lloc1Combo = conditionTab.getLloc1Combo();
            JComboBox lloc2Combo = conditionTab.getLloc2Combo();
            Vector tempLloc1Vector = new Vector(0);
            for(int i=1;i<lloc1Combo.getItemCount();i++){
                tempLloc1Vector.add(lloc1Combo.getItemAt(i));
            }
            Vector tempLloc2Vector = new Vector(0);
            for(int i=1;i<lloc2Combo.getItemCount();i++){
                tempLloc2Vector.add(lloc2Combo.getItemAt(i));
            }
            for(int llocIndex=0;llocIndex<tempLloc1Vector.size();llocIndex++){
                boolean existTime = false;
                int recordIndex = 0;
                String lloc = (String) tempLloc1Vector.get(llocIndex);
                int postIndex = llocIndex + 1;
                if (postIndex >= tempLloc1Vector.size()) {
                    postIndex = 0;
                }
                String postLloc = (String) tempLloc1Vector.get(postIndex);
                // Assumes records are sorted by event time (field 2) and then by LLOC1 (field 3),
                // both compared as strings. The scan stops at a match or at the first record that
                // sorts after the slot; if nothing stops it, recordIndex equals records.size().
                // Either way it ends at the place where a missing row keeps that order.
                for(recordIndex=0; recordIndex<records.size(); recordIndex++){
                    Vector record = (Vector)records.get(recordIndex);
                    String eventTime = (String)record.get(2);
                    String tempLloc = (String)record.get(3);
                    // A slot counts as present when any record has the same time and LLOC1,
                    // whatever its LLOC2 value.
                    if(eventTime.equals(timeArray[timeIndex]) && lloc.equals(tempLloc)){
                        existTime = true;
                        break;
                    }else{
                        if((eventTime.compareTo(timeArray[timeIndex])>0) || (eventTime.compareTo(timeArray[timeIndex])==0 && tempLloc.compareTo(lloc)>0)){
                            break;
                        }
                    }
                }
                if(!existTime){
                    // With LLOC2 values, one row per value is inserted at the same index, so each
                    // insert pushes the earlier ones down and they end up in reverse order. Each
                    // row has five key fields plus a "0" for every remaining column. For example,
                    // 8 columns give five key fields and three zeros, so the row length equals the
                    // column count.
                    if(tempLloc2Vector.size()>0){
                        for(int lloc2Index=0;lloc2Index<tempLloc2Vector.size();lloc2Index++){
                            Vector tempVector = new Vector(0);
                            tempVector.add("0");
                            tempVector.add("1");
                            tempVector.add(timeArray[timeIndex]);
                            tempVector.add(lloc);
                            tempVector.add(tempLloc2Vector.get(lloc2Index));
                            for(int columnIndex=5;columnIndex<columnNames.size();columnIndex++){
                                tempVector.add("0");                                
                            }
                            records.insertElementAt(tempVector,recordIndex);
                        }
                    }else{
                        // Without LLOC2 the row has four key fields, and zeros fill from column 4,
                        // so it again matches columnNames.size().
                        Vector tempVector = new Vector(0);
                        tempVector.add("0");
                        tempVector.add("1");
                        tempVector.add(timeArray[timeIndex]);
                        tempVector.add(lloc);
                        for(int columnIndex=4;columnIndex<columnNames.size();columnIndex++){
                            tempVector.add("0");                                
                        }
                        records.insertElementAt(tempVector,recordIndex);
                    }
                }
            }
        }                
    }

    /**
     * Full-data search: checks NE, service type and time, requests "SearchFullPm" with the node's
     * NE type and version, fills missing time and LLOC slots, then builds the chart and table.
     * Here the x-axis gets one position per shown row, and its labels come from the rows
     * themselves through MyChartLabelForFullPm.
     */
    public void searchFullData(){
        System.out.println("searchFullData");
		// The code base plus this relative folder is handed to RmiHelper.findURL together with the
		// "mf.pm" key to find where to send the request.
		String xmlLocation = _applet.getCodeBase() + "../xml/common/";
		AbstractList response = null;
		
		conditionTab.setItemRecords(null);
		conditionTab.setItemColumnNames(null);

        // Tells itemSelected to map source rows to shown rows by running count instead of by the
        // first match's offset.
        isSummary = false;
		try {
			// Each failed check shows a dialog and returns; searchButtonClicked restores the
			// cursor afterwards in every case.
			if (!isNeSelected()) {
				JOptionPane.showMessageDialog(this, "Please Select NE",
						"Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (!isServiceTypeSelected()) {
				JOptionPane.showMessageDialog(this,
						"Please Select ServiceType", "Error",
						JOptionPane.ERROR_MESSAGE);
				CursorUtil.setCursorForWait(_applet, false);
				return;
			}
			if (!conditionTab.isTimeValid()) {
				JOptionPane.showMessageDialog(this,
						"Time Interval is invalid", "Error",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			String msn = conditionTab.getMsn();
			String viewList = conditionTab.getViewList();
			String fromTime = conditionTab.getFromTime();
			String toTime = conditionTab.getToTime();
			Integer type = new Integer(conditionTab.getType());
			String llocInfo = conditionTab.getLlocInfo();
			// isNeSelected has just reloaded _svNode from the tree, so the type, version and DN
			// below all come from the same node.
			String neType = _svNode.getNeNode().getNodeType();
			String neVersion = _svNode.getNeNode().getVersion();
			 
			_svNode = TreeViewerApplet.treePanel.getSelectNode();
			String strDn = _svNode.getFullDn();

			// Type 1 times gain ":00" so they parse with the "yyyy-MM-dd HH:mm:ss" pattern in
			// makeFullData; the server also receives them in this longer form.
			if(conditionTab.getType() == 1){
				fromTime = fromTime + ":00";
				toTime = toTime + ":00";
			}
			
			// Hashtable rejects null values, so a null service type, view list, time, DN, user
			// name, NE type or version throws NullPointerException at put, which ends in the
			// "Search failed" dialog.
			Hashtable message = new Hashtable();
			Hashtable bodyHash = new Hashtable();

			bodyHash.put("ServiceType", msn);
			bodyHash.put("ViewList", viewList);
			bodyHash.put("FromTime", fromTime);
			bodyHash.put("ToTime", toTime);
			bodyHash.put("Type", type);
			bodyHash.put("DN", strDn);

			bodyHash.put("UserName", _userName);

			// "-" means no LLOC was chosen and is sent as an empty string.
			if (llocInfo.equals("-")) {
				llocInfo = "";
			}
			bodyHash.put("LLOC", llocInfo);
			bodyHash.put("NE.TYPE", neType);
			bodyHash.put("NE.VERSION", neVersion);

			message.put("NE.TYPE", neType);
			message.put("NE.VERSION", neVersion);

			message.put("NE.NAME", "");
			message.put("MSG.TYPE", "snmp");
			message.put("MSG.NAME", "SearchFullPm");
			message.put("MSG.VERSION", "v1");

			message.put("BODY", bodyHash);

            // bodyHash is already inside message by reference, so these keys still go out with the
            // request even though they are added after the put above.
            bodyHash.put("neType", neType);
            bodyHash.put("neVersion", neVersion);

			System.out.println("message = " + message);

			response = RmiHelper.send(RmiHelper.findURL(xmlLocation,"mf.pm"), message);
			System.out.println("Response = " + response);
			if (response.size() == 0) {
				JOptionPane.showMessageDialog(this, "There is no data",
						"Result", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// Only the first Hashtable of the response is read; its BODY holds the column names,
			// the records, the aliases, the LLOC column names and the LLOC value lists.
			Hashtable resMessage = (Hashtable) response.get(0);
			Hashtable resBody = (Hashtable) resMessage.get("BODY");
			
			Vector columnName = (Vector) resBody.get("ColumnName");
			Vector records = (Vector) resBody.get("Records");
			Vector columnAliasName = (Vector) resBody.get("ColumnAliasName");
			Vector llocColumnName = (Vector) resBody.get("LlocColumnName");
			Vector llocVectors[] = null;
			
			// LLOC arrives as an array of Vectors. Entries that are empty, start with a space or
			// equal "0" are removed, and the backward walk keeps the indices still to be checked
			// from shifting when one is removed.
			if(resBody.get("LLOC") instanceof Vector[]){
				llocVectors = (Vector[])resBody.get("LLOC");
				for(int i=0;i<llocVectors.length;i++){
					for(int j=llocVectors[i].size()-1;j>=0;j--){
						String tempStr = (String)llocVectors[i].get(j);
						if(tempStr.equals("") || 
							tempStr.startsWith(" ") || 
							tempStr.equals("0") ){
							llocVectors[i].removeElementAt(j);
						}
					}
				}
			}
			
			System.out.println("Records = " + records);
			
			_llocColumnNames = llocColumnName;
			// The combos are filled even when the response had no LLOC array (null); makeFullData
			// reads its LLOC values from these combos.
			conditionTab.setLlocCombo(llocVectors);

			if (records == null) {
				System.out.println("[St.] Record is null");
			}
			
			if (records == null || records.size() == 0 ) {
				JOptionPane.showMessageDialog(this, "There is no Data",
						"Result", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			
			// Gap filling runs only when the first LLOC list has entries; type is unboxed to int
			// for the call, and the rows are inserted into records itself.
			if(llocVectors != null && llocVectors[0] != null && llocVectors[0].size()>0){
				makeFullData(records,llocVectors,type,fromTime,toTime,columnName);					
			}
			
			// The rows are cloned one by one, so removing fields from the chart copy below does
			// not touch the table copy; the String values inside are shared.
			Vector columnNameForTable = (Vector) columnName.clone();
			Vector recordsForTable = new Vector(0);
			for (int recordIndex = 0; recordIndex < records.size(); recordIndex++) {
				Vector tempVector = (Vector) records.get(recordIndex);
				tempVector = (Vector) tempVector.clone();
				recordsForTable.add(tempVector);
			}

			System.out.println("[before] ColumnName = " + columnName);
			// The chart side always drops the first two columns; LLOC columns are then counted
			// into removeCount.
			int removeCount = 2;

			for (int i = 0; i < removeCount; i++) {
				columnName.remove(0);
			}
			System.out.println("[after] ColumnName = " + columnName);

    		boolean is3D = false;
       		// Every name found in llocColumnName is removed and counted, and i is stepped back so
       		// the column shifted into place is checked too. Each record then loses its first
       		// removeCount fields, which lines up with the names only when the LLOC columns come
       		// right after the two dropped ones. For example, columns [c0, c1, L1, L2, m1, m2] with
       		// LLOC names [L1, L2] give removeCount 4, leaving m1 and m2.
       		for(int i=0;i<columnName.size();i++){
    			String strCol = (String)columnName.get(i);
    			for(int j=0;j<llocColumnName.size();j++){
    				String llocColumn = (String)llocColumnName.get(j);
    				if(llocColumn.equals(strCol)){
    					columnName.remove(i);
    					removeCount++;
    					i--;
    				}
    			}
    		}
 			
			for (int recordIndex = 0; recordIndex < records.size(); recordIndex++) {
				Vector record = (Vector) records.get(recordIndex);
				for (int i = 0; i < removeCount; i++) {
					record.remove(0);
				}
			}
			// The table side drops only the first column, together with its alias, so the table
			// rows keep their LLOC fields.
			for (int i = 0; i < 1; i++) {
				columnNameForTable.remove(0);
				columnAliasName.remove(0);
			}
			for (int recordIndex = 0; recordIndex < records.size(); recordIndex++) {
				Vector record = (Vector) recordsForTable.get(recordIndex);
				for (int i = 0; i < 1; i++) {
					record.remove(0);
				}
			}

			System.out.println("[---] Records = " + records);

			// The trimmed lists become the full result that itemSelected reads later; the _current
			// vectors below start empty and get only the rows that pass the LLOC filter.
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

			for (int i = 0; i < records.size(); i++) {
				Vector tempSrcRecord = (Vector) recordsForTable.get(i);
				Vector tempDestRecord = new Vector(0);
				Vector chartDestRecord = new Vector(0);
				Vector chartDestLabelRecord = new Vector(0);

				// Rows whose field 0 is one of these three trunk names are never shown.
				if (tempSrcRecord.get(0).equals("spnetTrunk")
						|| tempSrcRecord.get(0).equals("sipTrunk")
						|| tempSrcRecord.get(0).equals("h323Trunk"))
		        {
					continue;
				}

				// With no second LLOC chosen, rows pass when no first LLOC is chosen or field 1
				// equals it. The table row keeps fields 0 and 1 plus the values, the chart row
				// keeps only the values, and the label row keeps field 1 plus the values for the
				// x-axis text. With both chosen, fields 1 and 2 must match, and only field 3 is
				// copied after the table row's field 0.
				if (secondLloc == null) {
					if (firstLloc == null
							|| firstLloc.equals(tempSrcRecord.get(1))) {
						tempDestRecord.addElement(tempSrcRecord.get(0));
						tempDestRecord.addElement(tempSrcRecord.get(1));
						chartDestLabelRecord.addElement(tempSrcRecord.get(1));
						for (int j = 2; j < columnNameForTable.size(); j++)
							{
								tempDestRecord
										.addElement(tempSrcRecord.get(j));
								chartDestRecord.addElement(tempSrcRecord
										.get(j));
								chartDestLabelRecord.addElement(tempSrcRecord
										.get(j));
						}

						_currentTableRecords.addElement(tempDestRecord);
						_currentChartRecords.addElement(chartDestRecord);
						_labelCurrentChartRecords
								.addElement(chartDestLabelRecord);
					}
				} else {
					if (firstLloc.equals(tempSrcRecord.get(1))
							&& secondLloc.equals(tempSrcRecord.get(2))) {
						tempDestRecord.addElement(tempSrcRecord.get(0));
						tempDestRecord.addElement(tempSrcRecord.get(3));
						chartDestRecord.addElement(tempSrcRecord.get(3));

						_currentTableRecords.addElement(tempDestRecord);
						_currentChartRecords.addElement(chartDestRecord);
					}
				}
			}

			// Unlike search(), this path stops when the LLOC filter left no rows.
			if (_currentChartRecords.size() == 0) {
				JOptionPane.showMessageDialog(this, "There is no data",
						"Result", JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			System.out.println("[]ColumnNameForTable = "
					+ columnNameForTable);
			// The table gets every name, and the chart gets the names from index 2 on, which sets
			// the offset of two between chart and table columns.
			_currentTableColumnNames.addElement(columnNameForTable.get(0));
			_currentTableColumnNames.addElement(columnNameForTable.get(1));
			for (int i = 2; i < columnNameForTable.size(); i++) {
				_currentTableColumnNames.addElement(columnNameForTable.get(i));
				_currentChartColumnNames.addElement(_currentTableColumnNames.get(i)); 
			}

			PmGraphTableModel chartModel = new PmGraphTableModel(
					_currentChartRecords, _currentChartColumnNames);
			PmGraphTableModel tableModel = new PmGraphTableModel(
					_currentTableRecords, _currentTableColumnNames);
			System.out.println("[]ColumnName = " + _currentTableColumnNames);
			System.out.println("[]Records = " + _currentTableRecords);
			System.out
					.println("[]LabelRecords = " + _labelCurrentChartRecords);

			
			// The condition tab receives the chart-side names, with the leading and LLOC columns
			// already removed.
			conditionTab.setItem(columnName);

			// One x position per shown row; changeXAxisLabel reads this maximum to decide how many
			// labels to make.
			long maxX = 0;
			maxX = _currentTableRecords.size();

			_chart.getChartArea().getXAxis(0).setMax(maxX);
			
			MyChartLabelForFullPm labelGen = new MyChartLabelForFullPm(
						_labelCurrentChartRecords);
			// The generator is stored in jcLabelGenerator because changeXAxisLabel, called below,
			// reads the field rather than the axis.
			_chart.getChartArea().getXAxis(0).setLabelGenerator(null);
			_chart.getChartArea().getXAxis(0).setLabelGenerator(labelGen);
			jcLabelGenerator = labelGen;
			_chart.getDataView(0).setDataSource(
					new JCChartSwingDataSource(chartModel));
			_table.setModel(tableModel);

			// The next loop replaces each of these renderers with a DefaultTableCellRenderer that
			// carries the column's alias as a tooltip. That loop needs at least as many aliases as
			// table columns.
			TableColumn column2 = null;
			int nLen = _table.getColumnModel().getColumnCount();
			for (int i = 0; i < nLen; i++) {
				column2 = _table.getColumnModel().getColumn(i);
				column2.setCellRenderer(new PmDefaultCellRenderer());
			}

			int columnCount = tableModel.getColumnCount();
			TableColumn column = null;

			for (int i = 0; i < columnCount; i++) {
				column = _table.getTableHeader().getColumnModel().getColumn(i);

				DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
				cellRenderer.setToolTipText((String)columnAliasName.get(i));
				column.setCellRenderer(cellRenderer);
			}

			// Widths, legend and labels are set after setModel, because a new model gives the
			// table new columns and the chart new series.
			setTableHeader(_currentTableColumnNames);
			setMultiColLengend();
			changeXAxisLabel();
			setChartLabel(_currentChartRecords, _currentChartColumnNames);

		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Search failed", "Error",
					JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * Summary search: besides NE, service type and time it also needs a card type. It sends
	 * "SearchPm" with fixed NE values in the message header while the body carries the node's own
	 * type and version. It fills no gaps, and the x-axis length comes from getXCountOfGraph.
	 */
	public void search() {
		System.out.println("search");
		String xmlLocation = _applet.getCodeBase() + "../xml/common/";
        // Tells itemSelected to map source rows to shown rows by offset from the first matching
        // row.
        isSummary = true;
		
		conditionTab.setItemRecords(null);
		conditionTab.setItemColumnNames(null);

        AbstractList response = null;

		try {
			if (!isNeSelected()) {
				JOptionPane
						.showMessageDialog(this, "Please Select NE", "Error",
								JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (!isServiceTypeSelected()) {
				JOptionPane.showMessageDialog(this,
						"Please Select ServiceType", "Error",
						JOptionPane.ERROR_MESSAGE);
				CursorUtil.setCursorForWait(_applet, false);
				return;
			}
			// Only this summary path needs a card type; searchFullData skips this check.
			if (!isCardTypeSelected()) {
				JOptionPane.showMessageDialog(this,
						"Summary data function needs CardType.\n"
								+ "Please Select CardType",
						"Error", JOptionPane.ERROR_MESSAGE);
				CursorUtil.setCursorForWait(_applet, false);
				return;
			}
			System.out.println("dev================>TEST TEST TEST TEST");
			if (!conditionTab.isTimeValid()) {
				JOptionPane.showMessageDialog(this,
						"Time Interval is invalid", "Error",
						JOptionPane.ERROR_MESSAGE);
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

			 
			// isNeSelected already reloaded _svNode, so the DN comes from the same node as the
			// type and version above.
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

			if (llocInfo.equals("-")) {
				llocInfo = "";
			}
			bodyHash.put("LLOC", llocInfo);
			bodyHash.put("NE.TYPE", neType);
			bodyHash.put("NE.VERSION", neVersion);


			// The header always names the same NE type and version, whatever node is selected; the
			// node's real values go only in the body.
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

			if (response.size() == 0) {
				JOptionPane.showMessageDialog(this, "There is no data",
						"Result", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			Hashtable resMessage = (Hashtable) response.get(0);
			Hashtable resBody = (Hashtable) resMessage.get("BODY");
			Vector columnName = (Vector) resBody.get("ColumnName");
			Vector records = (Vector) resBody.get("Records");
			_columnAliasName = (Vector) resBody.get("ColumnAliasName");
			Vector llocColumnName = (Vector) resBody.get("LlocColumnName");

			Vector llocVectors[] = null;
			// Same LLOC clean-up as the full-data path: empty, space-led and "0" entries are
			// removed from the end backwards.
			if(resBody.get("LLOC") instanceof Vector[]){
				llocVectors = (Vector[])resBody.get("LLOC");
				for(int i=0;i<llocVectors.length;i++){
					
				}
				for(int i=0;i<llocVectors.length;i++){
					for(int j=llocVectors[i].size()-1;j>=0;j--){
						String tempStr = (String)llocVectors[i].get(j);
						if(tempStr.equals("") || 
							tempStr.startsWith(" ") || 
							tempStr.equals("0") ){
							llocVectors[i].removeElementAt(j);
						}
					}
				}
			}
			
			_llocColumnNames = llocColumnName;
			conditionTab.setLlocCombo(llocVectors);

			if (records == null) {
				System.out.println("[St.] Record is null");
			}
			
			if (records == null || records.size() == 0 ) {
				System.out.println("[St.] Record Size is 0");
				JOptionPane.showMessageDialog(this, "There is no Data",
						"Result", JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			Vector columnNameForTable = (Vector) columnName.clone();
			Vector recordsForTable = new Vector(0);
			for (int recordIndex = 0; recordIndex < records.size(); recordIndex++) {
				Vector tempVector = (Vector) records.get(recordIndex);
				tempVector = (Vector) tempVector.clone();
				recordsForTable.add(tempVector);
			}

			// The chart side drops one leading column when viewList is "---" and two otherwise;
			// LLOC columns are then added to the count. For example, viewList "---" with one LLOC
			// column gives removeCount 2.
			int removeCount = 1;
			if (!viewList.equals("---")) {
				removeCount = 2;
			}

			System.out.println("[before] ColumnName = " + columnName);

			for (int i = 0; i < removeCount; i++) {
				columnName.remove(0);
			}
			System.out.println("[after] ColumnName = " + columnName);

			boolean is3D = false;

			System.out.println(columnName);

			for (int i = 0; i < columnName.size(); i++) {
				String strCol = (String) columnName.get(i);
				for (int j = 0; j < llocColumnName.size(); j++) {
					String llocColumn = (String) llocColumnName.get(j);
					if (llocColumn.equals(strCol)) {
						columnName.remove(i);
						removeCount++;
						i--;
					}
				}
			}

			System.out.println(columnName);

			for (int recordIndex = 0; recordIndex < records.size(); recordIndex++) {
				Vector record = (Vector) records.get(recordIndex);
				for (int i = 0; i < removeCount; i++) {
					record.remove(0);
				}
			}

			// The table side is the reverse: it drops one leading column and alias when viewList
			// is "---", and none otherwise.
			int removeCountColumnName = 1;
			if (!viewList.equals("---")) {
				removeCountColumnName = 0;
			}
			for (int i = 0; i < removeCountColumnName; i++) {
				columnNameForTable.remove(0);
				_columnAliasName.remove(0);
			}
			for (int recordIndex = 0; recordIndex < records.size(); recordIndex++) {
				Vector record = (Vector) recordsForTable.get(recordIndex);
				for (int i = 0; i < removeCountColumnName; i++) {
					record.remove(0);
				}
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

			// Same filter as searchFullData, except that the value loop runs to the end of each
			// source row instead of to the column-name count.
			for (int i = 0; i < records.size(); i++) {
				Vector tempSrcRecord = (Vector) recordsForTable.get(i);
				Vector tempDestRecord = new Vector(0);
				Vector chartDestRecord = new Vector(0);
				Vector chartDestLabelRecord = new Vector(0);

				if (tempSrcRecord.get(0).equals("spnetTrunk")
						|| tempSrcRecord.get(0).equals("sipTrunk")
						|| tempSrcRecord.get(0).equals("h323Trunk"))
		        {
					continue;
				}

				if (secondLloc == null) {
					if (firstLloc == null
							|| firstLloc.equals(tempSrcRecord.get(1))) {
						tempDestRecord.addElement(tempSrcRecord.get(0));
						tempDestRecord.addElement(tempSrcRecord.get(1));
						chartDestLabelRecord.addElement(tempSrcRecord.get(1));
						for (int j = 2; j < tempSrcRecord.size(); j++) {
							tempDestRecord
									.addElement(tempSrcRecord.get(j));
							chartDestRecord.addElement(tempSrcRecord
									.get(j));
							chartDestLabelRecord.addElement(tempSrcRecord
									.get(j));
						}

						_currentTableRecords.addElement(tempDestRecord);
						_currentChartRecords.addElement(chartDestRecord);
						_labelCurrentChartRecords
								.addElement(chartDestLabelRecord);
					}
				} else {
					if (firstLloc.equals(tempSrcRecord.get(1))
							&& secondLloc.equals(tempSrcRecord.get(2))) {
						tempDestRecord.addElement(tempSrcRecord.get(0));
						tempDestRecord.addElement(tempSrcRecord.get(3));
						chartDestRecord.addElement(tempSrcRecord.get(3));

						_currentTableRecords.addElement(tempDestRecord);
						_currentChartRecords.addElement(chartDestRecord);
					}
				}
			}

			// Table names are all copied, and chart names start at table index 2, giving the same
			// offset of two.
			_currentTableColumnNames.addElement(columnNameForTable.get(0));
			_currentTableColumnNames.addElement(columnNameForTable.get(1));
			for (int i = 2; i < columnNameForTable.size(); i++) {
				_currentTableColumnNames.addElement(columnNameForTable.get(i));
				_currentChartColumnNames.addElement(_currentTableColumnNames.get(i));
			}

			PmGraphTableModel chartModel = new PmGraphTableModel(
					_currentChartRecords, _currentChartColumnNames);
			PmGraphTableModel tableModel = new PmGraphTableModel(
					_currentTableRecords, _currentTableColumnNames);
			System.out.println("[]ChartColumnName = "
					+ _currentChartColumnNames);
			System.out.println("[]ChartRecords = " + _currentChartRecords);
			
			System.out.println("[]TableColumnName = "
					+ _currentTableColumnNames);
			System.out.println("[]TableRecords = " + _currentTableRecords);
			
			conditionTab.setItem(columnName);

			// Here the label generator is built from the query type, not from the rows as in the
			// full-data path.
			MyChartLabel labelGen = new MyChartLabel(type);

			_chart.getChartArea().getXAxis(0).setLabelGenerator(null);
			_chart.getChartArea().getXAxis(0).setLabelGenerator(labelGen);
			jcLabelGenerator = labelGen;

			_chart.getDataView(0).setDataSource(
					new JCChartSwingDataSource(chartModel));
			_table.setModel(tableModel);
			setTableHeader(_currentTableColumnNames);

			// The maximum must be set before changeXAxisLabel, which makes exactly that many value
			// labels.
			long maxX = 0;
			maxX = getXCountOfGraph(type);
			_chart.getChartArea().getXAxis(0).setMax(maxX);

			setMultiColLengend();
			changeXAxisLabel();
			setChartLabel(_currentChartRecords, _currentChartColumnNames);

			// Table Rendering
			TableColumn column = null;

			int nLen = _table.getColumnModel().getColumnCount();
			for (int i = 0; i < nLen; i++) {
				column = _table.getColumnModel().getColumn(i);
				column.setCellRenderer(new PmDefaultCellRenderer());
			}

			tableModel.getColumnCount();

			// Each enabled LLOC combo holding more than its first item drops one more alias from
			// the front, so with both combos filled the tooltips start two aliases further on.
			if (conditionTab.getLloc1Combo().isEnabled()) {
				if(conditionTab.getLloc1Combo().getItemCount() > 1){
					_columnAliasName.remove(0);
				}
			}
			if (conditionTab.getLloc2Combo().isEnabled()) {
				if(conditionTab.getLloc2Combo().getItemCount() > 1){
					_columnAliasName.remove(0);
				}			
			}
			
			setTooltipToTable();
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Search failed", "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Gives every column a new DefaultTableCellRenderer, replacing any renderer set earlier. Its
	 * tooltip is the alias at the same index; columns beyond the alias list get a renderer without
	 * a tooltip.
	 */
	private void setTooltipToTable() {
		PmGraphTableModel tableModel =  (PmGraphTableModel)_table.getModel();
		int columnCount = tableModel.getColumnCount();
		TableColumn column = null;
		for (int i = 0; i < columnCount; i++) {
			column = _table.getTableHeader().getColumnModel().getColumn(i);

			DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
			column.setCellRenderer(cellRenderer);
			if (_columnAliasName.size() > i) {
				cellRenderer.setToolTipText((String) _columnAliasName.get(i));
			}
		}
	}

	/**
	 * Replaces the legend with a multi-column one of up to ten series per column: (n − 1) / 10 + 1
	 * gives 1 column for 10 series, 2 for 11 and 3 for 25. With no series, Java's integer division
	 * truncates −1 / 10 to 0, so the result is still one column.
	 */
	private void setMultiColLengend() {
		java.util.List list = _chart.getLegend().getLegendItems();
		JCMultiColLegend multiColLegend = new JCMultiColLegend();
		multiColLegend.setVisible(true);
		int colNum = (_currentChartColumnNames.size() - 1) / 10 + 1;
		multiColLegend.setNumColumns(colNum);
		_chart.setLegend(multiColLegend);
	}

	/**
	 * Adds the picked item as a new shown column. The item is "name", "Select-name", "lloc-name"
	 * or "lloc-lloc2-name". "---", or a name already in the table header, returns at once;
	 * "Select-name" is checked as plain "name". A string of four or more parts matches no branch
	 * below and is looked up whole as a column name.
	 */
	public void itemSelected(String item) {
		if (item.equals("---")) {
			return;
		}

		String shownName = item;
		if (item.startsWith("Select-") && item.split("-").length == 2)
			shownName = item.substring("Select-".length());
		for (int i = 0; i < _currentTableColumnNames.size(); i++) {
			String columnName = (String) _currentTableColumnNames.get(i);
			if (columnName.equals(shownName)) {
				return;
			}
		}

		String[] items = item.split("-");
		String lloc = null;
		String lloc2 = null;

		if (items.length == 1) {
			item = items[0];
		} else if (items.length == 2) {
			lloc = items[0];
			item = items[1];
			if (lloc.equals("Select")) {
				lloc = null;
			}
		} else if (items.length == 3) {
			lloc = items[0];
			lloc2 = items[1];
			item = items[2];
		}

		int offset = -1;
		int sameDataCount = 0;
		// For each chart column whose name equals the item, the values are copied from
		// _tableRecords at index i plus the LLOC count plus one. For example, two LLOC columns and
		// chart column 0 read field 3.
		for (int i = 0; i < _chartColumnNames.size(); i++) {
			String columnName = (String) _chartColumnNames.get(i);
			if (columnName.equals(item)) {
				for (int rowIndex = 0; rowIndex < _tableRecords.size(); rowIndex++) {
					Vector tempVector = (Vector) _tableRecords.get(rowIndex);
					if (lloc2 == null) {
						if (lloc == null || lloc.equals(tempVector.get(1))) {
							// Summary mode maps source row r to shown row r − offset, where offset
							// is the first matching row: matches at rows 5, 6 and 7 fill shown
							// rows 0, 1 and 2. Full-data mode uses the running match count
							// instead.
							if(offset == -1 && isSummary){
								offset = rowIndex;
							}
							Vector tempSrcRecord = (Vector) _tableRecords.get(rowIndex);
							Vector tempDestRecord, tempChartRecord ;
							if(isSummary){
								tempDestRecord = (Vector) _currentTableRecords.get(rowIndex-offset);
								tempChartRecord = (Vector) _currentChartRecords.get(rowIndex-offset);
							}else{
								tempDestRecord = (Vector) _currentTableRecords.get(sameDataCount);
								tempChartRecord = (Vector) _currentChartRecords.get(sameDataCount);
							}
							String destEventTime = tempDestRecord.get(0).toString();
							String srcEventTime = tempSrcRecord.get(0).toString();
							// The shown row and the source row are joined only when their field 0
							// texts are equal; the LLOC2 branch below makes no such check.
							if(destEventTime.equals(srcEventTime)){
								tempDestRecord.addElement(tempSrcRecord.get(i + _llocColumnNames.size() + 1));
								tempChartRecord.addElement(tempSrcRecord.get(i + _llocColumnNames.size() + 1));
								sameDataCount++;
							}else{
								tempDestRecord.addElement("0");
								tempChartRecord.addElement("0");
								// On a time mismatch, a "0" is padded into the displayed row. The
								// same source row is retried, and offset and the match count shift
								// so that the retry lands on the next displayed row.
								rowIndex--;
								// In summary mode the retry reads the same source row against
								// shown row r − offset + 1, the next one down.
								offset--;
								sameDataCount++;
							}	
						}
					} else { // LLOC2 Check
						// Rows must match both the first LLOC on field 1 and the second on field
						// 2, and each match takes the next shown row.
						if (lloc.equals(tempVector.get(1))
								&& lloc2.equals(tempVector.get(2))) {
							if(offset == -1 && isSummary){
								offset = rowIndex;
							}
							Vector tempSrcRecord = (Vector) _tableRecords.get(rowIndex);
							Vector tempDestRecord, tempChartRecord ;
							if(isSummary){
								tempDestRecord = (Vector) _currentTableRecords.get(rowIndex-offset);
								tempChartRecord = (Vector) _currentChartRecords.get(rowIndex-offset);
							}else{
								tempDestRecord = (Vector) _currentTableRecords.get(sameDataCount);
								tempChartRecord = (Vector) _currentChartRecords.get(sameDataCount);
							}
						    tempDestRecord.addElement(tempSrcRecord.get(i + _llocColumnNames.size() + 1));
						    tempChartRecord.addElement(tempSrcRecord.get(i + _llocColumnNames.size() + 1));
						    sameDataCount++;
						}
					}
				}

				// The header names built here, "name", "lloc-name" or "lloc-lloc2-name", are the
				// strings itemDeselected rebuilds from the item to find the column again.
				if (lloc == null) {
					_currentTableColumnNames.addElement(_tableColumnNames.get(i
							+ _llocColumnNames.size() + 1));
					_currentChartColumnNames.addElement(_chartColumnNames
							.get(i));
				} else { // LLOC2 Check
					if (lloc2 == null) {
						_currentTableColumnNames
								.addElement(lloc
										+ "-"
										+ _tableColumnNames.get(i
												+ _llocColumnNames.size() + 1));
						_currentChartColumnNames.addElement(lloc + "-"
								+ _chartColumnNames.get(i));
					} else {
						_currentTableColumnNames
								.addElement(lloc
										+ "-"
										+ lloc2
										+ "-"
										+ _tableColumnNames.get(i
												+ _llocColumnNames.size() + 1));
						_currentChartColumnNames.addElement(lloc + "-" + lloc2
								+ "-" + _chartColumnNames.get(i));
					}
				}
			}
		}

		// The rows were extended in place, so new models are wrapped around the same vectors; then
		// labels, legend, table and header widths are refreshed, and the chart is revalidated.
		PmGraphTableModel chartModel = new PmGraphTableModel(
				_currentChartRecords, _currentChartColumnNames);
		PmGraphTableModel tableModel = new PmGraphTableModel(
				_currentTableRecords, _currentTableColumnNames);
		_chart.getDataView(0).setDataSource(
				new JCChartSwingDataSource(chartModel));
		setChartLabel(_currentChartRecords, _currentChartColumnNames);
		setMultiColLengend();
		_table.setModel(tableModel);
		_chart.invalidate();
		_chart.validate();
		setTableHeader(_currentTableColumnNames);
	}

	/**
	 * Rebuilds the header name that itemSelected gave the column ("Select-x" becomes "x", and
	 * "a-x" and "a-b-x" stay as they are). It removes the first matching table column i from every
	 * table row and column i − 2 from the chart, following the offset of two. Nothing changes when
	 * no column matches, and the match must be at index 2 or later.
	 */
	public void itemDeselected(String item) {
		if (item.equals("---")) {
			return;
		}

		String[] items = item.split("-");
		String lloc = null;
		String lloc2 = null;

		if (items.length == 1) {
			item = items[0];
		} else if (items.length == 2) {
			lloc = items[0];
			item = lloc + "-" + items[1];
			if (lloc.equals("Select")) {
				item = items[1];
			}
		} else if (items.length == 3) {
			lloc = items[0];
			lloc2 = items[1];
			item = lloc + "-" + lloc2 + "-" + items[2];
		}

		for (int i = 0; i < _currentTableColumnNames.size(); i++) {
			String columnName = (String) _currentTableColumnNames.get(i);
			if (columnName.equals(item)) {
				for (int rowIndex = 0; rowIndex < _currentTableRecords.size(); rowIndex++) {
					Vector tableRecord = (Vector) _currentTableRecords
							.get(rowIndex);
					Vector chartRecord = (Vector) _currentChartRecords
							.get(rowIndex);
					tableRecord.removeElementAt(i);
					chartRecord.removeElementAt(i - 2);
				}
				_currentTableColumnNames.removeElementAt(i);
				_currentChartColumnNames.removeElementAt(i - 2);

				PmGraphTableModel chartModel = new PmGraphTableModel(
						_currentChartRecords, _currentChartColumnNames);
				PmGraphTableModel tableModel = new PmGraphTableModel(
						_currentTableRecords, _currentTableColumnNames);

				_chart.getDataView(0).setDataSource(
						new JCChartSwingDataSource(chartModel));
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
     * Reloads _svNode from the tree and treats only nodes at level 4 or deeper as an NE; level 3
     * returns false.
     */
    private boolean isNeSelected(){
        _svNode = TreeViewerApplet.treePanel.getSelectNode();
        if( _svNode.getNodeLevel() < 4 ) return false;
        return true;
    }

	/**
	 * Maps type 2 to 24, 3 to 31 and 4 to 12, and any other type to 24. search() sets this as the
	 * x-axis maximum, and changeXAxisLabel makes that many labels.
	 */
	private long getXCountOfGraph(Integer type) {
		long maxX = 0;
		switch (type.intValue()) {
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
			break;
		}
		return maxX;
	}
	
	 /**
	  * Returns the current local date as year-month-day, e.g. month index 2 and day 5 give
	  * "-03-05" after the year. One is added because Calendar.MONTH counts from 0; the hour and
	  * the minutes rounded down to five are computed but not part of the result.
	  */
	 public static String getCurTime() {
		long currentTime = System.currentTimeMillis();
		Calendar curCalendar = Calendar.getInstance();
		int year = curCalendar.get(Calendar.YEAR);
		int month = curCalendar.get(Calendar.MONTH) + 1;
		int day = curCalendar.get(Calendar.DAY_OF_MONTH);
		int hour = curCalendar.get(Calendar.HOUR_OF_DAY);
		int min = curCalendar.get(Calendar.MINUTE);
		int mod = min % 5;

		int fromMin, toMin;
		fromMin = min - mod;
		toMin = fromMin + 5;
		String strMonth = getTwoDigit(month);
		String strDay = getTwoDigit(day);
		String strHour = getTwoDigit(hour);
		String strMin = getTwoDigit(fromMin);
		String strMaxMin = getTwoDigit(toMin);

		String commonTime =  String.valueOf(year) + "-"
				+ strMonth + "-" + strDay;
		return commonTime;
	}
	
	 /**
	  * Pads values below 10 with one leading zero: 7 becomes "07" and 12 stays "12"; a negative
	  * value such as −3 gives "0-3".
	  */
	 private static String getTwoDigit(int date) {
		String strTemp;
		if (date < 10) {
			strTemp = "0" + String.valueOf(date);
		} else {
			strTemp = String.valueOf(date);
		}
		return strTemp;
	}
	
	 /**
	  * Returns the node last stored by tree selection, isNeSelected, a search or makeTargetPanel.
	  */
	 public SVNode getNode() {
		return _svNode;
	}

	public String getUserName() {
		return _userName;
	}

	public JApplet getApplet() {
		return _applet;
	}

	/**
	 * Hands the node stored in _svNode to the condition tab, which has already received the new
	 * target text from the listener.
	 */
	public void clickedNeNode() {
		conditionTab.nodeChanged(_svNode);

	}

	/**
	 * Registered in init; on each tree selection it stores the node, shows its full alias as the
	 * target text, and then hands the node on through clickedNeNode, in that order.
	 */
	class StTreeSelectionListener implements SVTreeSelectListener {
		public void setTreeSelect(SVNode node) {
			_svNode = node;
			String alias = _svNode.getFullAlias();
			System.out.println(" Alias = " + alias);
			conditionTab.setTargetText(alias);
			clickedNeNode();
			
		}
	}

	public JCLabelGenerator getJcLabelGenerator() {
		return jcLabelGenerator;
	}

	/**
	 * changeXAxisLabel reads this field directly, so a generator set here is used on its next call
	 * until a search installs its own.
	 */
	public void setJcLabelGenerator(JCLabelGenerator jcLabelGenerator) {
		this.jcLabelGenerator = jcLabelGenerator;
	}

	/**
	 * Sets x-axis annotation method 1 and builds one JCValueLabel for each integer position from 0
	 * to max − 1, using jcLabelGenerator.makeLabel(i, 0) as the text. A maximum of 24 gives labels
	 * 0 to 23, and a maximum of 0 is raised to 1 so one label still exists. The searches install
	 * the generator before calling this.
	 */
	public void changeXAxisLabel() {
	    _chart.getChartArea().getXAxis(0)
	            .setAnnotationMethod(1);
	    ChartDataView cd = _chart.getDataView(0);
	    cd.setAutoLabel(true);

	    int max = (int) _chart.getChartArea().getXAxis(0).getMax();
	    if (max == 0)
	        max = 1;
	    JCValueLabel[] valueLabel = new JCValueLabel[max];
	    for (int i = 0; i < max; i++) {
	        valueLabel[i] = new JCValueLabel(i, (String) jcLabelGenerator
	                .makeLabel(i, 0));
	    }
	    _chart.getChartArea().getXAxis(0).setValueLabels(valueLabel);
	}
	
	/**
	 * Batches the changes so the chart redraws once. Each label already in the label manager gets
	 * the text "item : value  [x label]". The item is the column name at the label's series index,
	 * the value is records[point][series], and the x label comes from the data view's x-axis
	 * generator. For example, series 1 at point 3 reads columnName[1] and records[3][1].
	 */
	void setChartLabel(  Vector records, Vector columnName ) {
		_chart.setBatched(true);
		JCChartLabelManager clm = _chart.getChartLabelManager();
		
		java.util.List list = clm.getChartLabels();
		
		System.out.println(list);
		
		Iterator iter = list.iterator();
	    while( iter.hasNext() ) {
    		JCChartLabel label = (JCChartLabel)iter.next();
    		JCDataIndex index = label.getDataIndex();
    		String str = "";
    		String item = columnName.get( index.getSeriesIndex() ).toString();
    		Vector record	= (Vector)records.get( index.getPoint() );
    		String value =  record.get( index.getSeriesIndex() ).toString();
    		JCLabelGenerator labelGenerator = _chart.getDataView(0).getXAxis().getLabelGenerator();
    		String xAxis = (String)labelGenerator.makeLabel(index.getPoint(),0);
    		str =  item + " : " + value  + "  [" + xAxis + "]";  
    	    label.setText(str);
    	}
    	_chart.setBatched(false);
	}
}
