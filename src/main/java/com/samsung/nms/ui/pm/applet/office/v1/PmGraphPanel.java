/*
 * Shows performance measurements inside an applet as a chart above a table, with a condition tab
 * on top that supplies the query and the item and LLOC choices. A search sends a request hashtable
 * through RmiHelper and reads column names, records and LLOC value lists from the first response.
 * It strips leading columns into full "backup" chart and table vectors, then builds "current"
 * vectors that hold the sampling time plus one value column filtered by the chosen LLOC values.
 * itemSelected and itemDeselected later add or drop columns in the current vectors from the
 * backups and rebuild both models, the legend and the point labels, so a search must run before
 * either is used. A tree selection listener keeps _svNode in step with the tree and passes it to
 * the condition tab.
 */
package com.samsung.nms.ui.pm.applet.office.v1;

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

public class PmGraphPanel extends JPanel {
	//popup menu for legend, Chart type
	JPopupMenu _popupMenu = new JPopupMenu();
	/**
	 * Passed to both legend radio actions, which receive it alongside the chart.
	 */
	private JMenuItem _legendMenu = new JMenuItem("Legend View : Off");
	private JMenuItem _barMenu = new JMenuItem();
	private JMenuItem _plotMenu = new JMenuItem();

	private JApplet _applet;
	private JCChart _chart = new JCChart();
	private JTable _table = new JTable();
	private boolean _isLegendView = true;
	/**
	 * Re-read from the static tree panel in init, makeTargetPanel, isNeSelected and both searches,
	 * and overwritten by the tree listener; later reads see whichever of these ran last.
	 */
	private SVNode _svNode;

	private LegendViewAction _legendViewAction;
	private ChangeBarAction _changeBarAction;
	private ChangePlotAction _changePlotAction;

	private String[] _legendMenuText = { "Legend View : On",
			"Legend View : Off" };

	private JPanel _centerPane;
	private JPanel _chartPane;
	private JScrollPane _tablePane;
	private JSplitPane _dataViewPane;
	private Vector _nodeVector = new Vector(0);
	private String _userName;

	private ConditionTab conditionTab;

	/**
	 * Installed on the x axis by each search. changeXAxisLabel reads it, so it stays null until
	 * the first search.
	 */
	private JCLabelGenerator jcLabelGenerator = null;

	//Entire Chart & Table
	private Vector _chartRecords, _chartColumnNames;
	private Vector _tableRecords, _tableColumnNames;

	// Current Chart & Table
	private Vector _currentChartRecords, _currentChartColumnNames;
	private Vector _currentTableRecords, _currentTableColumnNames;

	/**
	 * Its size is the offset from a chart column index to the same value in a backup table row:
	 * value index = i + size + 1.
	 */
	private Vector _llocColumnNames;
	/**
	 * Set only by search. It is the same Vector held in the response, trimmed in place before it
	 * feeds the table tooltips.
	 */
	private Vector _columnAliasName;

	/**
	 * True after search and false after searchFullData; it picks how itemSelected lines backup
	 * rows up with current rows.
	 */
	private boolean isSummary = true;

	/**
	 * Builds no layout, popup or condition tab, and leaves _applet null, so the search, print and
	 * save methods cannot be used on an instance made this way.
	 */
	public PmGraphPanel() {
	}

	/**
	 * The order matters: init takes the tree selection and registers the listener, the user name
	 * comes from the applet parameter, and a placeholder model fills chart and table before any
	 * search.
	 */
	public PmGraphPanel(JApplet applet) {
		_applet = applet;
		System.out.println("dev>>>>>>>>>>>>>>>>>>>>>>>>>> PmGraphPanel init start");
		init();
		_userName = _applet.getParameter("userName");
		System.out.println("ST, UserName = " + _userName);
		makeChartAndTable();

		makePopupMenu();

		// The popup check runs on both press and release because the popup trigger arrives on
		// either event depending on the platform.
		_chart.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger())
					_popupMenu.show(e.getComponent(), e.getX(), e.getY());
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger())
					_popupMenu.show(e.getComponent(), e.getX(), e.getY());
			}
		});

		setLayout(new BorderLayout());
		setBackground(Color.white);
		JPanel northPane = new JPanel(new BorderLayout());

		// The condition tab gets this panel so it can call back, for example into the search and
		// item methods.
		conditionTab = new ConditionTab(this, "service");
		northPane.add(conditionTab, BorderLayout.CENTER);
		add(northPane, BorderLayout.NORTH);
		// _tablePane must exist before makeDataViewPane, which puts it in the bottom half of the
		// split.
		_tablePane = new JScrollPane(_table);
		_table.setBackground(Color.white);
		_tablePane.setBackground(Color.white);
		_tablePane.setPreferredSize(new Dimension(700, 20));
		add(makeDataViewPane(), BorderLayout.CENTER);
	}

	/**
	 * The chart type code is applied to data view 0 before any data arrives. Each call registers
	 * one more tree listener.
	 */
	public void init() {
		_svNode = TreeViewerApplet.treePanel.getSelectNode();
		System.out.println("_svNode = " + _svNode);
		_chart.getDataView(0).setChartType(9);
		TreeViewerApplet.treePanel.addSVTreeSelectListener(new StTreeSelectionListener());
	}

	/**
	 * Puts a 10 by 5 model of blank cells behind both the chart and the table, so both show an
	 * empty grid until the first search. The same model object feeds both views.
	 */
	public void makeChartAndTable() {

		//---------------Sample data
		Vector tempColumnVector = new Vector(0);
		tempColumnVector.add("P1");
		tempColumnVector.add("P2");
		tempColumnVector.add("P3");
		tempColumnVector.add("P4");
		tempColumnVector.add("P5");

		Vector tempRecords = new Vector(0);
		for (int i = 0; i < 10; i++) {
			Vector tempRecord = new Vector(0);
			tempRecord.add(" ");
			tempRecord.add(" ");
			tempRecord.add(" ");
			tempRecord.add(" ");
			tempRecord.add(" ");
			tempRecords.add(tempRecord);
		}

		PmGraphTableModel tableModel = new PmGraphTableModel(tempRecords, tempColumnVector);
		//----------------------------

		_chart.getDataView(0).setDataSource(new JCChartSwingDataSource(tableModel));
		_chart.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		_chart.setBackground(Color.white);
		_chart.getLegend().setVisible(true);
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		_table.setModel(tableModel);
		setTableHeader(tempColumnVector);

		// These widths run after setTableHeader and replace the widths it computed from the names.
		// Together they span 942 pixels.
		int[] columnWidth = { 188, 188, 188, 188, 190 };

		for (int i = 0; i < columnWidth.length; i++) {
			TableColumn column = _table.getColumnModel().getColumn(i);
			// Column별로 Width 지정
			column.setPreferredWidth(columnWidth[i]);
		}

	}

	/**
	 * Sizes each column from its header text at 14 pixels per character, so "P1" gets 28 pixels.
	 * v_columnName needs at least as many String entries as the table has columns, or get throws.
	 * The cast relies on the header's default renderer being a JLabel.
	 */
	private void setTableHeader(Vector v_columnName) {
		JTableHeader tableHeader = _table.getTableHeader();

		((JLabel) tableHeader.getDefaultRenderer()).setHorizontalAlignment(JLabel.CENTER);
		tableHeader.setBackground(new Color(239, 242, 247));
		tableHeader.setForeground(new Color(0, 0, 0));

		//Cloumn의 길이를 계산하여 자동으로 column의 width을 조절하기 위한 루틴
		TableColumnModel colModel = _table.getColumnModel();
		TableColumn column = null;
		int nColumnLength = colModel.getColumnCount();
		String strTemp = "";
		int nPix;
		for (int i = 0; i < nColumnLength; i++) {
			strTemp = (String) v_columnName.get(i);
			//계산은 5글자당 70pixel이 필요함을 기준
			nPix = strTemp.length() * 14;
			column = colModel.getColumn(i);
			column.setPreferredWidth(nPix);
		}
	}

	/**
	 * Chart on top and table below, with the divider starting 250 pixels down. The one-touch
	 * arrows let the user collapse either half.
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
	 * Builds two radio groups in the popup. Legend On/Off starts at On. Chart type starts at Bar,
	 * with Plot, Bar and Stacking Bar each bound to its own chart action.
	 */
	public void makePopupMenu() {
		ButtonGroup buttonGroup = new ButtonGroup();
		JRadioButtonMenuItem legendOn = new JRadioButtonMenuItem("On");
		JRadioButtonMenuItem legendOff = new JRadioButtonMenuItem("Off");
		legendOn.setSelected(true);
		buttonGroup.add(legendOn);
		buttonGroup.add(legendOff);

		LegendOnAction legendOnAction = new LegendOnAction(_chart, _legendMenu);
		LegendOffAction legendOffAction = new LegendOffAction(_chart, _legendMenu);
		legendOn.setAction(legendOnAction);
		legendOff.setAction(legendOffAction);

		// The action fields assigned here are bound to _legendMenu, _barMenu and _plotMenu, none
		// of which is added to _popupMenu below.
		_legendMenu.setAction(_legendViewAction);
		_changeBarAction = new ChangeBarAction(_chart, this);
		_barMenu.setAction(_changeBarAction);
		_changePlotAction = new ChangePlotAction(_chart, this);
		_plotMenu.setAction(_changePlotAction);

		ButtonGroup buttonGroup2 = new ButtonGroup();
		JRadioButtonMenuItem plotButton = new JRadioButtonMenuItem("Plot");
		JRadioButtonMenuItem barButton = new JRadioButtonMenuItem("Bar");
		JRadioButtonMenuItem stackButton = new JRadioButtonMenuItem(
				"Stacking Bar");
		barButton.setSelected(true);
		buttonGroup2.add(barButton);
		buttonGroup2.add(stackButton);
		buttonGroup2.add(plotButton);

		ChangeBarAction changeBarAction = new ChangeBarAction(_chart, this);
		barButton.setAction(changeBarAction);
		ChangePlotAction changePlotAction = new ChangePlotAction(_chart, this);
		plotButton.setAction(changePlotAction);
		ChangeStackingBarAction changeStackingBarAction = new ChangeStackingBarAction(
				_chart, this);
		stackButton.setAction(changeStackingBarAction);

		//---------------------------------------------
		JMenu chartTypeMenu = new JMenu("Chart Type");
		chartTypeMenu.add(plotButton);
		chartTypeMenu.add(barButton);
		chartTypeMenu.add(stackButton);

		JMenu legendMenu = new JMenu("Legend");
		legendMenu.add(legendOn);
		legendMenu.add(legendOff);

		_popupMenu.add(legendMenu);
		_popupMenu.add(chartTypeMenu);
	}

	/**
	 * Re-reads _svNode from the tree as a side effect. The returned panel carries only a white
	 * background and a 70/50/20/50 empty border.
	 */
	public JPanel makeTargetPanel() {
		JPanel targetPanel;
		targetPanel = new JPanel(new BorderLayout());
		targetPanel.setBackground(Color.white);

		JLabel targetLabel = new JLabel("Target   ");
		JTextField targetLabelText = PrjUtil.makeUneditableTextField(10);
		targetLabelText.setHorizontalAlignment(JTextField.CENTER);
		targetLabelText.setText("Target");
		targetLabelText.setBackground(new Color(239, 242, 247));

		_svNode = TreeViewerApplet.treePanel.getSelectNode();
		String nodeAlias = _svNode.getFullAlias();

		Border border = BorderFactory.createEmptyBorder(70, 50, 20, 50);
		targetPanel.setBorder(border);

		return targetPanel;
	}

	/**
	 * The print job receives the conditions (with the true flag) as extra text, then a cover page,
	 * then the chart and the table, in that order.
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
	 * Unlike printing, the conditions are fetched with the false flag before the chart and table
	 * are saved.
	 */
	public void fileSaveButtonClicked() {
		int i_result = 1;
		//현재 ConditionTab에서 조회 condition을 받아 온다.
		Vector v_condition = conditionTab.getConditionVector(false);

		SaveBox saveBox = new SaveBox();
		saveBox.saveToFile(_applet, _chart, _table, v_condition);
	}

	/**
	 * Types 2, 3, 4 and anything below 1 go to search. Type 1 and anything above 4 go to
	 * searchFullData, which covers the 1, 5, 6 and 7 cases handled in makeFullData. Both methods
	 * catch their own exceptions, so the wait cursor is reset once either returns.
	 */
	public void searchButtonClicked() {
		System.out.println("searchButtonClicked ");
		CursorUtil.setCursorForWait(_applet, true);
		if (conditionTab.getType() <= 4 && conditionTab.getType() != 1) {
			search();
		} else {
			searchFullData();
		}
		CursorUtil.setCursorForWait(_applet, false);
	}

	/**
	 * 빠진 시간을 채워준다
	 */
	public void makeFullData(Vector records, Vector llocVectors[], int type, String startTime, String endTime, Vector columnNames) {
		int calIncType = 0;

		SimpleDateFormat df = null;
		switch (type) {
		case 1: // FiveMinutes
			calIncType = Calendar.MINUTE;
			df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			break;
		case 5: // Hour
			calIncType = Calendar.HOUR;
			df = new SimpleDateFormat("yyyy-MM-dd HH");
			break;
		case 6: // Day
			calIncType = Calendar.DAY_OF_MONTH;
			df = new SimpleDateFormat("yyyy-MM-dd");
			break;
		case 7: // Month
			calIncType = Calendar.MONTH;
			df = new SimpleDateFormat("yyyy-MM");
			break;
		default:
			calIncType = Calendar.HOUR;
			df = new SimpleDateFormat("yyyy-MM-dd HH");
			break;
		}
		// startTime must parse with df; a parse failure is only printed.
		Calendar cal = Calendar.getInstance();

		int tempCount = 0;
		Date requestStartTimeDate = null;

		try {
			requestStartTimeDate = df.parse(startTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		cal.setTime(requestStartTimeDate);
		// FiveMinutes는 날짜와 시간의 포맷이 좀 다름
		// FiveMinutes이면 5분 단위로 증가하는 Time

		while (true) {
			try {
				String strTemp = df.format(cal.getTime());
				if (strTemp.equals(endTime) == true) {
					break;
				}
				tempCount++;
				if (type == 1) {
					// FiveMinutes
					cal.add(calIncType, 5);
				} else {
					cal.add(calIncType, 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// tempCount counts the steps before endTime; for example, hourly type over one day gives
		// 24 steps and 25 slots, endTime included.
		String[] timeStamp = new String[tempCount + 1];

		// Walks the same steps a second time to record each formatted slot, endTime included.
		cal.setTime(requestStartTimeDate);
		tempCount = 0;
		while (true) {
			try {
				String strTemp = df.format(cal.getTime());
				timeStamp[tempCount] = strTemp;
				if (strTemp.equals(endTime) == true) {
					break;
				}
				tempCount++;
				if (type == 1) {
					// FiveMinutes
					cal.add(calIncType, 5);
				} else {
					cal.add(calIncType, 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		for (int k = 0; k < timeStamp.length; k++) {
			if (timeStamp[k] == null) {
				break;
			}
			// Both combos are read again for each slot. Index 0 of each is skipped, so only the
			// entries from index 1 onward count as LLOC values.
			JComboBox lloc1 = conditionTab.getLloc1Combo();
			JComboBox lloc2 = conditionTab.getLloc2Combo();

			Vector v_lloc1 = new Vector(0);
			for (int i = 1; i < lloc1.getItemCount(); i++) {
				v_lloc1.add(lloc1.getItemAt(i));
			}

			Vector v_lloc2 = new Vector(0);
			for (int i = 1; i < lloc2.getItemCount(); i++) {
				v_lloc2.add(lloc2.getItemAt(i));
			}

			for (int i = 0; i < v_lloc1.size(); i++) {
				String sLloc1 = (String) v_lloc1.get(i);
				String sNextLloc1 = null;
				int nNextIdx = i + 1;
				if (nNextIdx >= v_lloc1.size()) {
					nNextIdx = 0;
				}
				sNextLloc1 = (String) v_lloc1.get(nNextIdx);

				boolean bExistTime = false;
				Vector tempRecord;

				// Presence is judged on time and first LLOC only. When the scan stops, j is the
				// insertion point that keeps records sorted.
				int j = 0;
				for (; j < records.size(); j++) {
					tempRecord = (Vector) records.get(j);
					String sTimeStamp = (String) tempRecord.get(2);
					String s_Lloc1 = (String) tempRecord.get(3);
					if (sTimeStamp.equals(timeStamp[k]) && sLloc1.equals(s_Lloc1)) {
						bExistTime = true;
						break;
					} else if (sTimeStamp.compareTo(timeStamp[k]) > 0 || (sTimeStamp.compareTo(timeStamp[k]) == 0 && s_Lloc1.compareTo(sLloc1) > 0)) {
						// 시간이 cursor의 현재 위치보다 크거나,
						// 현재 위치이면서 다음 장비가 현재 장비보다 크다면
						break;
					}
				}
				if (bExistTime == false) {
					// Each filler row is "0", "1", the slot, the first LLOC and, if any, the
					// second LLOC, then "0" for every remaining column name. Every lloc2 row is
					// inserted at the same j, so for lloc2 values [a, b] the rows end up ordered
					// b, a.
					if (v_lloc2.size() > 0) {
						for (int nLloc2Idx = 0; nLloc2Idx < v_lloc2.size(); nLloc2Idx++) {
							Vector tableRecord = new Vector(0);
							tableRecord.add("0");
							tableRecord.add("1");
							tableRecord.add(timeStamp[k]);
							tableRecord.add(sLloc1);
							tableRecord.add(v_lloc2.get(nLloc2Idx));
							for (int q = 5; q < columnNames.size(); q++) {
								tableRecord.add("0");
							}
							records.insertElementAt(tableRecord, j);
						}
					} else {
						Vector tableRecord = new Vector(0);
						tableRecord.add("0");
						tableRecord.add("1");
						tableRecord.add(timeStamp[k]);
						tableRecord.add(sLloc1);
						for (int q = 4; q < columnNames.size(); q++) {
							tableRecord.add("0");
						}
						records.insertElementAt(tableRecord, j);
					}
				}
			}
		}

	}

	/**
	 * Runs the full-data query for types that go through makeFullData. The gaps are filled,
	 * leading columns are stripped into the backups, and the first value column for the current
	 * LLOC choice is shown.
	 */
	public void searchFullData() {
		System.out.println("searchFullData");

		String xmlLocation = _applet.getCodeBase() + "../xml/common/";

		AbstractList result = null;
		Hashtable resMessage;
		Hashtable resBody;
		conditionTab.setItemRecords(null);
		conditionTab.setItemColumnNames(null);

		// The flag is set before the checks below, so it changes even when the search returns
		// early.
		isSummary = false;

		try {
			if (!isNeSelected()) {
				JOptionPane.showMessageDialog(this, "Please Select NE",
						"Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (!conditionTab.isTimeValid()) {
				JOptionPane.showMessageDialog(this,
						"Time Interval is invalid", "Error",
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			String serviceType = conditionTab.getMsn();
			String viewList = conditionTab.getViewList();
			String fromTime = conditionTab.getFromTime();
			String toTime = conditionTab.getToTime();
			Integer type = new Integer(conditionTab.getType());
			String tempLloc = conditionTab.getLlocInfo();
            // isNeSelected has just refreshed _svNode from the tree, so these reads and the
            // refresh below see the same node.
            String neType = this._svNode.getNeNode().getNodeType();
            String neVersion = this._svNode.getNeNode().getVersion();

			_svNode = TreeViewerApplet.treePanel.getSelectNode();
			String strDn = _svNode.getFullDn();

			// Type 1 times gain seconds so they match the "yyyy-MM-dd HH:mm:ss" pattern used for
			// that type in makeFullData.
			if (conditionTab.getType() == 1) {
				fromTime = fromTime + ":00";
				toTime = toTime + ":00";
			}

			// The envelope names the message and the node's type and version. The body carries the
			// query and repeats type and version under two sets of keys.
			Hashtable message = new Hashtable();
			Hashtable bodyHash = new Hashtable();

			bodyHash.put("ServiceType", serviceType);
			bodyHash.put("ViewList", viewList);
			bodyHash.put("FromTime", fromTime);
			bodyHash.put("ToTime", toTime);
			bodyHash.put("Type", type);
			bodyHash.put("DN", strDn);
			bodyHash.put("UserName", _userName);
			bodyHash.put("LLOC", tempLloc);
			bodyHash.put("NE.TYPE", neType);
			bodyHash.put("NE.VERSION", neVersion);

			message.put("NE.TYPE", neType);
			message.put("NE.VERSION", neVersion);
			message.put("NE.NAME", "");
			message.put("MSG.TYPE", "snmp");
			message.put("MSG.NAME", "SearchFullPm");
			message.put("MSG.VERSION", "v1");
			message.put("BODY", bodyHash);

			bodyHash.put("neType",neType);
			bodyHash.put("neVersion",neVersion);


			System.out.println("message = " + message);

			// The server URL is looked up under "mf.pm" in the XML found at the code base. Only
			// the first response entry is read.
			result = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.pm"),message);
			System.out.println("Response = " + result);

			if (result.size() == 0) {
				JOptionPane.showMessageDialog(this, "There is no data", "Result",JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			resMessage = (Hashtable) result.get(0);
			resBody = (Hashtable) resMessage.get("BODY");

			Vector  columnName = (Vector) resBody.get("ColumnName");
			Vector records = (Vector) resBody.get("Records");
			Vector columnAliasName = (Vector) resBody.get("ColumnAliasName");
			Vector llocColumnName = (Vector) resBody.get("LlocColumnName");
			Vector llocVectors[] = null;

			// The LLOC lists are used only when the value is a Vector array. Entries that are
			// empty, start with a space, or equal "0" are removed, walking backwards so each
			// removal leaves the unvisited indexes in place.
			if( resBody.get("LLOC") instanceof Vector[] ){
				llocVectors = (Vector[]) resBody.get("LLOC");

				for( int j = 0; j < llocVectors.length; j++ ){
					for( int k = llocVectors[j].size()-1; k >= 0; k-- ){
						String value = (String)llocVectors[j].get(k);
						if( value.equals("") || value.startsWith(" ") || value.equals("0") ){							
							llocVectors[j].removeElementAt(k);
						}					
					}
				}					
			}

			System.out.println("Records = " + records);

			_llocColumnNames = llocColumnName;

			conditionTab.setLlocCombo(llocVectors);

			if (records == null) {
				System.out.println("[St.] Record is null");
			}

			if( records == null || records.size() == 0 ){
				JOptionPane.showMessageDialog(this, "There is no Data", "Result", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			
			// Gaps are filled before the rows are cloned, so both the chart and table backups
			// include the filler rows.
			if( llocVectors != null && llocVectors[0] != null ){
				if( llocVectors[0].size() > 0 ){	
					makeFullData(records, llocVectors, type.intValue(), fromTime, toTime, columnName);
				}			
			}
			
			
				
			// The names are copied before columnName is trimmed. Each row Vector is cloned, so
			// removing entries from chart rows leaves the table rows whole.
			Vector cloneColumnName = (Vector) columnName.clone();
			Vector tmpRecords = new Vector(0);


			for (int i = 0; i < records.size(); i++) {
				Vector strr = (Vector) records.get(i);
				Vector cloneStrr = (Vector) strr.clone();
				tmpRecords.add(cloneStrr);
			}

			// The chart side drops the first two columns plus every column named like a LLOC
			// column, counting them in removeCount. For names [c0, c1, L1, L2, v1, v2] with LLOC
			// names [L1, L2], columnName becomes [v1, v2], removeCount becomes 4, and each record
			// keeps only its last two entries. This lines up only when the LLOC-named columns sit
			// right after the first two.
			int removeCount = 2;
			
			for (int i = 0; i < removeCount; i++) {
				columnName.remove(0);
			}

			// LLOC Column Name이랑 겹치는 놈들은 빼버린다.
			boolean isThreeDimension = false;
			String columnStr, llocColumn;
			for (int i = 0; i < columnName.size(); i++) {
				columnStr = (String) columnName.get(i);
				for (int j = 0; j < llocColumnName.size(); j++) {
					llocColumn = (String) llocColumnName.get(j);
					if (llocColumn.equals(columnStr)) {
						columnName.remove(i);
						removeCount++;
						i--;
					}
				}
			}
			Vector tempRecord;
			for (int i = 0; i < records.size(); i++) {
				tempRecord = (Vector) records.get(i);
				for (int j = 0; j < removeCount; j++) {
					tempRecord.remove(0);
				}
			}

			// The table side drops only the first column from names, aliases and each cloned row.
			// In the example above, a table row becomes [c1, L1, L2, v1, v2], with the sampling
			// time first.
			int tempRemoveCount = 1;

			for (int i = 0; i < tempRemoveCount; i++) {
				cloneColumnName.remove(0);
				columnAliasName.remove(0);
			}
			for (int i = 0; i < records.size(); i++) {
				tempRecord = (Vector) tmpRecords.get(i);
				for (int j = 0; j < tempRemoveCount; j++) {
					tempRecord.remove(0);
				}
			}

//			 Backup
			_chartRecords = records;
			_chartColumnNames = columnName;
			_tableRecords = tmpRecords;
			_tableColumnNames = cloneColumnName;

			_currentChartRecords = new Vector(0);
			_currentChartColumnNames = new Vector(0);
			_currentTableRecords = new Vector(0);
			_currentTableColumnNames = new Vector(0);
			// A null value means no LLOC choice at that level.
			String lloc1 = conditionTab.getFirstLloc();
			String lloc2 = conditionTab.getSecondLloc();

			// Picks one value per row: index 1 when no LLOC is chosen, index 2 on rows whose index
			// 1 equals lloc1, or index 3 on rows matching both lloc1 and lloc2. The time stays
			// only in the table row.
			for (int i = 0; i < records.size(); i++) {
				Vector temp = (Vector) tmpRecords.get(i);
				Vector tempTemp = new Vector(0);
				Vector tempTemp2 = new Vector(0);
				if (lloc2 == null) {
					if (lloc1 == null) {
						tempTemp.addElement(temp.get(0)); // Sampling time
						tempTemp.addElement(temp.get(1));
						tempTemp2.addElement(temp.get(1));
						_currentTableRecords.addElement(tempTemp);
						_currentChartRecords.addElement(tempTemp2);
					} else {
						// Lloc1과 비교해서 같은것만 하나의 리스트로 생성한다.
						if (lloc1.equals(temp.get(1))) {
							tempTemp.addElement(temp.get(0)); // Sampling time
							tempTemp.addElement(temp.get(2));
							tempTemp2.addElement(temp.get(2));
							_currentTableRecords.addElement(tempTemp);
							_currentChartRecords.addElement(tempTemp2);
						}
					}
				} else { // lloc 첫번째하고 두번째하고 둘다 값이 들어 있을 경우
					if (lloc1.equals(temp.get(1)) && lloc2.equals(temp.get(2))) {
						tempTemp.addElement(temp.get(0)); // Sampling time
						tempTemp.addElement(temp.get(3));
						tempTemp2.addElement(temp.get(3));
						_currentTableRecords.addElement(tempTemp);
						_currentChartRecords.addElement(tempTemp2);
					}

				}

			}
			// The shown column name is prefixed "lloc1-" or "lloc1-lloc2-"; itemDeselected splits
			// on "-" to rebuild this form.
			_currentTableColumnNames.addElement(cloneColumnName.get(0));

			if (lloc1 == null) {
				_currentTableColumnNames.addElement(cloneColumnName.get(1));
			} else if (lloc1 != null && lloc2 == null) {
				String tempColumnName = lloc1 + "-" + cloneColumnName.get(2);
				_currentTableColumnNames.addElement(tempColumnName);
			} else {
				String tempColumnName = lloc1 + "-" + lloc2 + "-" + cloneColumnName.get(3);
				_currentTableColumnNames.addElement(tempColumnName);
			}
			_currentChartColumnNames.addElement(_currentTableColumnNames.get(1));

			PmGraphTableModel chartTableModel = new PmGraphTableModel(
					_currentChartRecords, _currentChartColumnNames);
			PmGraphTableModel tableModel = new PmGraphTableModel(
					_currentTableRecords, _currentTableColumnNames);

			conditionTab.setItem(columnName);

			// The x axis spans exactly the number of rows kept for the current LLOC choice.
			long max = 0;
			// 재구성한 테이블을 대상으로 함
			max = _currentTableRecords.size();
			_chart.getChartArea().getXAxis(0).setMax(max);

			MyChartLabelForFullPm myLabel = new MyChartLabelForFullPm(
					_currentTableRecords);
			// 시간이랑 vector 의 장비 record를 받는다.
			_chart.getChartArea().getXAxis(0).setLabelGenerator(null);
			_chart.getChartArea().getXAxis(0).setLabelGenerator(myLabel);

			jcLabelGenerator = myLabel;

			_chart.getDataView(0).setDataSource(new JCChartSwingDataSource(chartTableModel));

			_table.setModel(tableModel);

			int tempIndex = tableModel.getColumnCount();
			TableColumn column = null;
			// Later in this method every column's renderer is replaced by PmDefaultCellRenderer,
			// so these tooltip renderers do not stay on the columns.
			for (int i = 0; i < tempIndex; i++) {
				column = _table.getTableHeader().getColumnModel().getColumn(i);
				DefaultTableCellRenderer cr = new DefaultTableCellRenderer();
				cr.setToolTipText((String)columnAliasName.get(i));
				column.setCellRenderer(cr);
			}

			setTableHeader(_currentTableColumnNames);

			// The legend is set first. Then the axis labels are built from jcLabelGenerator, set
			// just above, and the point labels read the axis's generator.
			setMultiColLengend();

			changeXAxisLabel();
			setChartLabel(_currentChartRecords, _currentChartColumnNames);

			TableColumn col = null;
			int nColumnLength = _table.getColumnModel().getColumnCount();
			for (int i = 0; i < nColumnLength; i++) {
				col = _table.getColumnModel().getColumn(i);
				col.setCellRenderer(new PmDefaultCellRenderer());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs the summary query for types 2, 3, 4 and below 1. It differs from searchFullData in four
	 * ways: the envelope carries fixed type and version values, no gaps are filled, the table
	 * keeps its first column unless viewList is "---", and the x axis length comes from
	 * getXCountOfGraph.
	 */
	public void search() {
		System.out.println("search");

		String xmlLocation = _applet.getCodeBase() + "../xml/common/";

		AbstractList result = null;
		Hashtable resMessage;
		Hashtable resBody;
		isSummary = true;

		conditionTab.setItemRecords(null);
		conditionTab.setItemColumnNames(null);

		try {
			if (!isNeSelected()) {
				JOptionPane.showMessageDialog(this, "Please Select NE",
						"Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			System.out.println("TEST TEST TEST TEST");
			if (!conditionTab.isTimeValid()) {
				JOptionPane.showMessageDialog(this,
						"Time Interval is invalid", "Error",
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			String serviceType = conditionTab.getMsn();
			String viewList = conditionTab.getViewList();
			String fromTime = conditionTab.getFromTime();
			String toTime = conditionTab.getToTime();
			Integer type = new Integer(conditionTab.getType());
			String tempLloc = conditionTab.getLlocInfo();
			String neType = this._svNode.getNeNode().getNodeType();
			String neVersion = this._svNode.getNeNode().getVersion();

			_svNode = TreeViewerApplet.treePanel.getSelectNode();
			String strDn = _svNode.getFullDn();

			Hashtable message = new Hashtable();
			Hashtable bodyHash = new Hashtable();

			bodyHash.put("ServiceType", serviceType);
			bodyHash.put("ViewList", viewList);
			bodyHash.put("FromTime", fromTime);
			bodyHash.put("ToTime", toTime);
			bodyHash.put("Type", type);
			bodyHash.put("DN", strDn);
			bodyHash.put("UserName", _userName);
			bodyHash.put("LLOC", tempLloc);
			bodyHash.put("NE.TYPE", neType);
			bodyHash.put("NE.VERSION", neVersion);

			message.put("NE.TYPE", "OS7x");
			message.put("NE.VERSION", "v1");
			message.put("NE.NAME", "");
			message.put("MSG.TYPE", "snmp");

			message.put("MSG.NAME", "SearchPm");
			message.put("MSG.VERSION", "v1");

			bodyHash.put("neType",neType);
			bodyHash.put("neVersion",neVersion);

			message.put("BODY", bodyHash);

			System.out.println("message = " + message);

			result = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.pm"),message);
			System.out.println("Response = " + result);

			if (result.size() == 0) {
				JOptionPane.showMessageDialog(this, "There is no data", "Result",JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			resMessage = (Hashtable) result.get(0);
			resBody = (Hashtable) resMessage.get("BODY");

			Vector  columnName = (Vector) resBody.get("ColumnName");
			Vector records = (Vector) resBody.get("Records");
			Vector columnAliasName = (Vector) resBody.get("ColumnAliasName");
			// The field shares this Vector, so the removals below and near the end of this method
			// shorten the tooltips' alias list too.
			_columnAliasName = columnAliasName;
			Vector llocColumnName = (Vector) resBody.get("LlocColumnName");
			Vector llocVectors[] = null;

			if( resBody.get("LLOC") instanceof Vector[] ){
				llocVectors = (Vector[]) resBody.get("LLOC");
				for( int i = 0; i < llocVectors.length; i++ ){
				}
				for( int j = 0; j < llocVectors.length; j++ ){
					for( int k = llocVectors[j].size()-1; k >= 0; k-- ){
						String value = (String)llocVectors[j].get(k);
						if( value.equals("") || value.startsWith(" ") || value.equals("0") ){
							llocVectors[j].removeElementAt(k);
						}
					}
				}
			}

			_llocColumnNames = llocColumnName;
			conditionTab.setLlocCombo(llocVectors);

			if (records == null) {
				System.out.println("[St.] Record is null");
			}

			if( records == null || records.size() == 0 ){
				System.out.println("[St.] Record Size is 0");
				JOptionPane.showMessageDialog(this, "There is no Data", "Result", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			Vector cloneColumnName = (Vector) columnName.clone();
			Vector tmpRecords = new Vector(0);

			Vector tmpTmpRecords;
			Vector tmpCloneStrr;
			for (int i = 0; i < records.size(); i++) {
				tmpTmpRecords = (Vector) records.get(i);
				tmpCloneStrr = (Vector) tmpTmpRecords.clone();
				tmpRecords.add(tmpCloneStrr);
			}

			Vector tempRecord;
			int removeCount = 2;
			if (!viewList.equals("---")) {
				removeCount = 2;
			}

			for (int i = 0; i < removeCount; i++) {
				columnName.remove(0);
			}

			// LLOC Column Name이랑 겹치는 놈들은 빼버린다.
			boolean isThreeDimension = false;
			String columnStr, llocColumn;

			System.out.println(columnName);

			for (int i = 0; i < columnName.size(); i++) {
				columnStr = (String) columnName.get(i);
				for (int j = 0; j < llocColumnName.size(); j++) {
					llocColumn = (String) llocColumnName.get(j);
					if (llocColumn.equals(columnStr)) {
						columnName.remove(i);
						removeCount++;
						i--;
					}
				}
			}

			System.out.println(columnName);
			for (int i = 0; i < records.size(); i++) {
				tempRecord = (Vector) records.get(i);
				for (int j = 0; j < removeCount; j++) {
					tempRecord.remove(0);
				}
			}

			// When viewList is not "---", nothing is removed here, so table rows and names keep
			// every column the response sent.
			int tempRemoveCount = 1;
			if (!viewList.equals("---")) {
				tempRemoveCount = 0;
			}
			for (int i = 0; i < tempRemoveCount; i++) {
				cloneColumnName.remove(0);
				columnAliasName.remove(0);
			}
			for (int i = 0; i < records.size(); i++) {
				tempRecord = (Vector) tmpRecords.get(i);
				for (int j = 0; j < tempRemoveCount; j++) {
					tempRecord.remove(0);
				}
			}

			// Backup
			_chartRecords = records;
			_chartColumnNames = columnName;
			_tableRecords = tmpRecords;
			_tableColumnNames = cloneColumnName;

			_currentChartRecords = new Vector(0);
			_currentChartColumnNames = new Vector(0);
			_currentTableRecords = new Vector(0);
			_currentTableColumnNames = new Vector(0);
			String lloc1 = conditionTab.getFirstLloc();
			String lloc2 = conditionTab.getSecondLloc();

			for (int i = 0; i < records.size(); i++) {
				Vector temp = (Vector) tmpRecords.get(i);
				Vector tempTemp = new Vector(0);
				Vector tempTemp2 = new Vector(0);
				if (lloc2 == null) {
					if (lloc1 == null) {
						tempTemp.addElement(temp.get(0)); // Sampling time
						tempTemp.addElement(temp.get(1));
						tempTemp2.addElement(temp.get(1));
						_currentTableRecords.addElement(tempTemp);
						_currentChartRecords.addElement(tempTemp2);
					} else {
						// Lloc1과 비교해서 같은것만 하나의 리스트로 생성한다.
						if (lloc1.equals(temp.get(1))) {
							tempTemp.addElement(temp.get(0)); // Sampling time
							tempTemp.addElement(temp.get(2));
							tempTemp2.addElement(temp.get(2));
							_currentTableRecords.addElement(tempTemp);
							_currentChartRecords.addElement(tempTemp2);
						}
					}
				} else { // lloc 첫번째하고 두번째하고 둘다 값이 들어 있을 경우
					if (lloc1.equals(temp.get(1)) && lloc2.equals(temp.get(2))) {
						tempTemp.addElement(temp.get(0)); // Sampling time
						tempTemp.addElement(temp.get(3));
						tempTemp2.addElement(temp.get(3));
						_currentTableRecords.addElement(tempTemp);
						_currentChartRecords.addElement(tempTemp2);
					}

				}

			}

			_currentTableColumnNames.addElement(cloneColumnName.get(0));

			if (lloc1 == null) {
				_currentTableColumnNames.addElement(cloneColumnName.get(1));
			} else if (lloc1 != null && lloc2 == null) {
				String tempColumnName = lloc1 + "-" + cloneColumnName.get(2);
				_currentTableColumnNames.addElement(tempColumnName);
			} else {
				String tempColumnName = lloc1 + "-" + lloc2 + "-" + cloneColumnName.get(3);
				_currentTableColumnNames.addElement(tempColumnName);
			}
			_currentChartColumnNames.addElement(_currentTableColumnNames.get(1));

			PmGraphTableModel chartTableModel = new PmGraphTableModel(
					_currentChartRecords, _currentChartColumnNames);
			PmGraphTableModel tableModel = new PmGraphTableModel(
					_currentTableRecords, _currentTableColumnNames);

			conditionTab.setItem(columnName);

			// The label generator is built from the query type rather than from the rows.
			MyChartLabel myLabel = new MyChartLabel(type);
			_chart.getChartArea().getXAxis(0).setLabelGenerator(null);
			_chart.getChartArea().getXAxis(0).setLabelGenerator(myLabel);
			jcLabelGenerator = myLabel;
			_chart.getDataView(0).setDataSource(new JCChartSwingDataSource(chartTableModel));

			_table.setModel(tableModel);

			setTableHeader(_currentTableColumnNames);

			// The axis length is fixed by type, whatever the number of rows returned.
			long max = 0;
			max = getXCountOfGraph(type);

			_chart.getChartArea().getXAxis(0).setMax(max);

			setMultiColLengend();

			changeXAxisLabel();
			setChartLabel(_currentChartRecords, _currentChartColumnNames);

			TableColumn col = null;
			int nColumnLength = _table.getColumnModel().getColumnCount();
			for (int i = 0; i < nColumnLength; i++) {
				col = _table.getColumnModel().getColumn(i);
				col.setCellRenderer(new PmDefaultCellRenderer());
			}

			int index = tableModel.getColumnCount();

			// Lloc1이 있다면 Lloc1 Column Alias Name 제거
			if (conditionTab.getLloc1Combo().isEnabled() && conditionTab.getLloc1Combo().getItemCount() > 1) {
				_columnAliasName.remove(0);
			}
			 
			// Lloc2가 있다면 Lloc2 Column Alias Name 제거
			if (conditionTab.getLloc2Combo().isEnabled() && conditionTab.getLloc2Combo().getItemCount() > 1) {
				_columnAliasName.remove(0);
			}

			// Runs after the PmDefaultCellRenderer loop, so the plain renderers with tooltips are
			// the ones left on each column.
			setTooltipToTable();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Gives every column a fresh default renderer. Column i gets the alias at index i as its
	 * tooltip when the alias list is long enough; later columns get none. The table model must be
	 * a PmGraphTableModel for the cast.
	 */
	private void setTooltipToTable() {
			PmGraphTableModel tableModel =(PmGraphTableModel)_table.getModel();			
			int tempIndex = tableModel.getColumnCount();
			TableColumn column = null;
			for (int i = 0; i < tempIndex; i++) {
				column = _table.getTableHeader().getColumnModel().getColumn(i);
				DefaultTableCellRenderer cr = new DefaultTableCellRenderer();
				column.setCellRenderer(cr);
				if( _columnAliasName.size() > i ){				
					cr.setToolTipText((String)_columnAliasName.get(i)); 
				}				
			}	
	}
	/**
	 * A new legend replaces the chart's legend on every call, with one column per ten chart
	 * series: 1 to 10 names give 1 column, 11 to 20 give 2, and 21 give 3.
	 */
	private void setMultiColLengend() {
		// 다중 라인 레전드
		List v = _chart.getLegend().getLegendItems();
		JCMultiColLegend legend = new JCMultiColLegend();
		legend.setVisible(true);
		int colNum = (_currentChartColumnNames.size() - 1) / 10 + 1;
		legend.setNumColumns(colNum);
		_chart.setLegend(legend);

	}

	/** 아이템 셀렉트 될 때 */
	public void itemSelected(String itemName) {
		if (itemName.equals("---")) {
			return;
		}
		
		// 이미 추가된 컬럼이면 무시한다.
		for( int i = 0; i < _currentTableColumnNames.size(); i++ ){
			String temp = (String) _currentTableColumnNames.get(i);
			if( temp.equals(itemName) ){
				return;	
			}
		}		

		String[] tempStr = itemName.split("-");
		String lloc1 = null;
		String lloc2 = null;
		if (tempStr.length == 1) {
			itemName = tempStr[0];
		} else if (tempStr.length == 2) {
			lloc1 = tempStr[0];
			itemName = tempStr[1];
			if (lloc1.equals("Select")) {
				lloc1 = null;
			}
		} else if (tempStr.length == 3) {
			lloc1 = tempStr[0];
			lloc2 = tempStr[1];
			itemName = tempStr[2];
		}

		// In summary mode, the first matching backup row j becomes the offset, and row j maps to
		// current row j - offset. In full mode, a counter steps through the current rows instead.
		int shouldSamplingTime = -1;
		int shouldSamplingTimeTemp = 0;
		for (int i = 0; i < _chartColumnNames.size(); i++) {
			String temp = (String) _chartColumnNames.get(i);

			if (temp.equals(itemName)) {
				for (int j = 0; j < _tableRecords.size(); j++) {
					Vector tempRecord = (Vector) _tableRecords.get(j);

					if (lloc2 == null) {
						if (lloc1 == null || lloc1.equals(tempRecord.get(1))) {
							if( shouldSamplingTime == -1 && isSummary == true ){
								shouldSamplingTime = j;
							}

							Vector temp1 = (Vector) _tableRecords.get(j);
							Vector temp2;
							Vector temp3;
							if( isSummary == true ){
								temp2 = (Vector) _currentTableRecords.get(j - shouldSamplingTime);
								temp3 = (Vector) _currentChartRecords.get(j - shouldSamplingTime);
							}else{
								// Full-data mode moves to the next current row after each
								// comparison, so matching table rows must come in the same order as
								// the current rows.
								temp2 = (Vector) _currentTableRecords.get(shouldSamplingTimeTemp);
								temp3 = (Vector) _currentChartRecords.get(shouldSamplingTimeTemp);
							}

							// Samplig Time 비교해서 없으면 0 집어 넣고 있으면 그
							// 값 집어 넣는다
							String str1 = temp2.get(0).toString();
							String str2 = temp1.get(0).toString();

							// On a time mismatch, "0" goes to the current row and the same backup
							// row is tried again against the next current row. With an offset of
							// 3, row 3 maps to current row 0; after a mismatch the offset is 2, so
							// row 3 maps to current row 1.
							if( str1.equals(str2) == false ){
								temp2.addElement("0");
								temp3.addElement("0");
								j--;
								shouldSamplingTime--;
								shouldSamplingTimeTemp++;
							}else{
								// The value sits at chart index i plus the LLOC column count plus
								// 1 for the time. With two LLOC columns and i = 0, it is entry 3.
								temp2.addElement(temp1.get(i + _llocColumnNames.size() + 1));
								temp3.addElement(temp1.get(i + _llocColumnNames.size() + 1));
								shouldSamplingTimeTemp++;
							}
						}
					} else {
						if (lloc1.equals(tempRecord.get(1))
								&& lloc2.equals(tempRecord.get(2))) {
							if( shouldSamplingTime == -1 && isSummary == true ){
								shouldSamplingTime = j;
							}
							Vector temp1 = (Vector) _tableRecords.get(j);
							Vector temp2;
							Vector temp3;
							if( isSummary == true ){
								temp2 = (Vector) _currentTableRecords.get(j - shouldSamplingTime);
								temp3 = (Vector) _currentChartRecords.get(j - shouldSamplingTime);
							}else{
								temp2 = (Vector) _currentTableRecords.get(shouldSamplingTimeTemp);
								temp3 = (Vector) _currentChartRecords.get(shouldSamplingTimeTemp);
							}

							temp2.addElement(temp1.get(i + _llocColumnNames.size() + 1));
							temp3.addElement(temp1.get(i + _llocColumnNames.size() + 1));
							shouldSamplingTimeTemp++;
						}
					}

				}
				// Table and chart names get the same LLOC prefix, so itemDeselected can find the
				// table name and drop the chart name one slot to its left.
				if (lloc1 == null) {
					_currentTableColumnNames.addElement(_tableColumnNames.get(i + _llocColumnNames.size() + 1));
					_currentChartColumnNames.addElement(_chartColumnNames.get(i));
				} else if (lloc2 == null) {
					String tempColumnName = lloc1 + "-" + _tableColumnNames.get(i + _llocColumnNames.size() + 1);
					_currentTableColumnNames.addElement(tempColumnName);
					tempColumnName = lloc1 + "-" + _chartColumnNames.get(i);
					_currentChartColumnNames.addElement(tempColumnName);
				} else {
					String tempColumnName = lloc1 + "-" + lloc2 + "-" + _tableColumnNames.get(i + _llocColumnNames.size() + 1);
					_currentTableColumnNames.addElement(tempColumnName);
					tempColumnName = lloc1 + "-" + lloc2 + "-" + _chartColumnNames.get(i);
					_currentChartColumnNames.addElement(tempColumnName);
				}
			}
		}

		// Both models are rebuilt over the updated current vectors. The chart is then revalidated
		// to lay out the new series and legend.
		PmGraphTableModel chartTableModel = new PmGraphTableModel(_currentChartRecords, _currentChartColumnNames);
		PmGraphTableModel tableModel = new PmGraphTableModel(_currentTableRecords, _currentTableColumnNames);

		_chart.getDataView(0).setDataSource(new JCChartSwingDataSource(chartTableModel));
		setChartLabel(_currentChartRecords, _currentChartColumnNames);
		setMultiColLengend();
		_table.setModel(tableModel);
		_chart.invalidate();
		_chart.validate();

		setTableHeader(_currentTableColumnNames);
	}

	/** 아이템 디셀렉트 될 때 */
	public void itemDeselected(String itemName) {
		if (itemName.equals("---")) {
			return;
		}
		String[] tempStr = itemName.split("-");
		String lloc1 = null;
		String lloc2 = null;
		if (tempStr.length == 1) {
			itemName = tempStr[0];
		} else if (tempStr.length == 2) {
			lloc1 = tempStr[0];
			itemName = lloc1 + "-" + tempStr[1];
			if (lloc1.equals("Select")) {
				itemName = tempStr[1];
			}

		} else if (tempStr.length == 3) {
			lloc1 = tempStr[0];
			lloc2 = tempStr[1];
			itemName = lloc1 + "-" + lloc2 + "-" + tempStr[2];
		}
		for (int i = 0; i < _currentTableColumnNames.size(); i++) {
			String temp = (String) _currentTableColumnNames.get(i);
			if (temp.equals(itemName)) {
				for (int j = 0; j < _currentTableRecords.size(); j++) {
					Vector tempTableRecords = (Vector) _currentTableRecords.get(j);
					Vector tempTempChartRecords = (Vector) _currentChartRecords.get(j);
					tempTableRecords.removeElementAt(i);
					tempTempChartRecords.removeElementAt(i - 1);
				}
				_currentTableColumnNames.removeElementAt(i);
				_currentChartColumnNames.removeElementAt(i - 1);
				PmGraphTableModel chartTableModel = new PmGraphTableModel(_currentChartRecords, _currentChartColumnNames);
				PmGraphTableModel tableModel = new PmGraphTableModel(_currentTableRecords, _currentTableColumnNames);
				_chart.getDataView(0).setDataSource(new JCChartSwingDataSource(chartTableModel));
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
	 * A node below tree level 4 counts as no NE. The call also refreshes _svNode, which both
	 * searches read right after.
	 */
	private boolean isNeSelected() {
		_svNode = TreeViewerApplet.treePanel.getSelectNode();
		if (_svNode.getNodeLevel() < 4)
			return false;
		return true;
	}

	/**
	 * Gives the fixed x axis length for a summary search: 24 for types 2 and unknown, 31 for type
	 * 3, and 12 for type 4.
	 */
	private long getXCountOfGraph(Integer type) {
		long noOfCount;
		switch (type.intValue()) {
		case 2:
			noOfCount = 24;
			break;
		case 3:
			noOfCount = 31;
			break;
		case 4:
			noOfCount = 12;
			break;
		default:
			noOfCount = 24;
			break;
		}
		return noOfCount;
	}

	// CurTime return
	public static String getCurTime() {
		long lCurrentTime = System.currentTimeMillis();
		Calendar curCalendar = Calendar.getInstance();

		int nYear = curCalendar.get(Calendar.YEAR);
		int nMonth = curCalendar.get(Calendar.MONTH) + 1;
		int nDay = curCalendar.get(Calendar.DAY_OF_MONTH);
		int nHour = curCalendar.get(Calendar.HOUR_OF_DAY);
		int nMin = curCalendar.get(Calendar.MINUTE);
		int nMod = nMin % 5;
		int nFromMin;
		int nToMin;
		nFromMin = nMin - nMod;
		nToMin = nFromMin + 5;

		String strMonth = getTwoDigit(nMonth);
		String strDay = getTwoDigit(nDay);
		String strHour = getTwoDigit(nHour);
		String strFromMin = getTwoDigit(nFromMin);
		String strToMin = getTwoDigit(nToMin);

		String commonTime=String.valueOf(nYear)+"-"+strMonth+"-"+strDay;

		return commonTime;
	}

	// 한자리 날자시간에 0자리 채워준다.
	private static String getTwoDigit(int nNo) {
		String strTemp = "";
		if (nNo < 10) {
			strTemp = "0" + String.valueOf(nNo);
		} else {
			strTemp = String.valueOf(nNo);
		}
		return strTemp;
	}

	// Operation Method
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
	 * Passes the node now held in _svNode, so callers must set it first.
	 */
	public void clickedNeNode() {
		conditionTab.nodeChanged(_svNode);
	}

	/**
	 * Keeps _svNode equal to the latest tree selection. It shows the node's alias in the condition
	 * tab, then forwards the node through clickedNeNode, which reads the field just assigned.
	 */
	class StTreeSelectionListener implements SVTreeSelectListener {

		public StTreeSelectionListener() {

		}

		public void setTreeSelect(SVNode svNode1) {
			_svNode = svNode1;
			String nodeAlias = _svNode.getFullAlias();
			System.out.println(" Alias = " + nodeAlias);
			conditionTab.setTargetText(nodeAlias);
			clickedNeNode();
		}
	}

	public JCLabelGenerator getJcLabelGenerator() {
		return jcLabelGenerator;
	}

	/**
	 * Changes only the generator that changeXAxisLabel reads; the chart axis keeps whatever
	 * generator a search installed.
	 */
	public void setJcLabelGenerator(JCLabelGenerator jcLabelGenerator) {
		this.jcLabelGenerator = jcLabelGenerator;
	}

	/**
	 * Builds one value label per x index from 0 to max-1 using jcLabelGenerator. A max of 0 still
	 * yields one label, for index 0. It needs a prior search, since the generator is null until
	 * then.
	 */
	public void changeXAxisLabel() {

		_chart.getChartArea().getXAxis(0).setAnnotationMethod(1);
		ChartDataView cd = _chart.getDataView(0);
		cd.setAutoLabel(true);
		int max = (int) _chart.getChartArea().getXAxis(0).getMax();
		if (max == 0) {
			max = 1;
		}
		JCValueLabel[] vl = new JCValueLabel[max];

		for (int i = 0; i < max; i++) {
			vl[i] = new JCValueLabel(i, (String) jcLabelGenerator.makeLabel(i, 0));
		}

		_chart.getChartArea().getXAxis(0).setValueLabels(vl);

	}

	/**
	 * Rewrites the text of the chart's existing point labels and creates none. Each label shows
	 * its series name, its value in the current chart row and the axis label for its point. For
	 * example, series "v1", value "42" and time "10:05" give "v1 : 42  [10:05]". Batching holds
	 * off redraws until all texts are set.
	 */
	void setChartLabel(Vector _currentChartRecords, Vector _currentChartColumnNames) {

		_chart.setBatched(true);
		JCChartLabelManager clm = _chart.getChartLabelManager();

		// we can now config change our ChartLabels
		List labels = clm.getChartLabels();
		System.out.println(labels);

		// get iterator
		Iterator i = labels.iterator();
		while (i.hasNext()) {
			// get ChartLabel
			JCChartLabel cl = (JCChartLabel) i.next();
			JCDataIndex temp = cl.getDataIndex();

			String itemName = "";
			String legend = "";
			String value = "";
			Vector tempRecord;
			itemName = _currentChartColumnNames.get(temp.getSeriesIndex()).toString();
			tempRecord = (Vector) _currentChartRecords.get(temp.getPoint());
			value = tempRecord.get(temp.getSeriesIndex()).toString();
			JCLabelGenerator labelGenerator  =_chart.getDataView(0).getXAxis().getLabelGenerator();
			String xAxisTime = (String)labelGenerator.makeLabel(temp.getPoint(), 0);

			legend = itemName + " : " + value + "  [" + xAxisTime +"]";
			cl.setText(legend);

		}
		_chart.setBatched(false);
	}

}
