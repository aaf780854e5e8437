/*
 * The constructor builds the condition controls, then the chart and table. Listeners keep the item
 * combo and the date formats in step with the series and time-type combos. The severity boxes and
 * the alarm-ID dialog write the user's choices into statisticsSeriesInfo. The actions on the
 * buttons are given this panel: they read the conditions through the getters, send requests with
 * sendMessage, and pass the reply to update, which fills the table model and the chart's data
 * model together.
 */
package com.samsung.nms.ui.common.am.statistics;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.data.JCChartSwingDataSource;
import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.swing.DateTimePanel;
import com.samsung.nms.ui.common.swing.SwingUtil;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.SVTreeSelectListener;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.WindowConfig;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Alarm statistics window: the conditions SearchAction sends to rtrv_alarm_statistics (target,
 * period, time type, groups, severities, series and item, alarm IDs and ranking) over a chart and
 * a table of the result. The result table's first column holds the x positions (times), each
 * further column one series.
 */
public class StatisticsPanel extends JPanel {
	/**
	 * The same colour is used for the condition labels and for the result table's header.
	 */
	final Color labelBackgroundColor = new Color(239, 242, 247);

	JApplet applet = null;
	/**
	 * Built on the first showAlarmIDDialog call and then reused, so its list and choices persist
	 * between openings. setSeriesInfo tests it for null to tell whether the dialog's controls
	 * exist yet.
	 */
	JDialog alarmIDDialog = null;
	/** [0] all alarm IDs, [1] the selected ones */
	JRadioButton[] alarmIDRButton = new JRadioButton[2];
	/**
	 * Shown directly by the dialog's ID list, so adds and removes there change this model at once.
	 */
	DefaultListModel selectedModel = new DefaultListModel();
	JList groupList = null;
	JComboBox itemCombo = null;
	JComboBox seriesCombo = null;
	JComboBox timeTypeCombo = null;
	/**
	 * Collects the severity, series, alarm-ID and ranking choices made in this panel.
	 */
	StatisticsSeriesInfo statisticsSeriesInfo = new StatisticsSeriesInfo();

	JRadioButton targetAll = null;
	JRadioButton targetNE = null;
	DateTimePanel startTimeField = null;
	DateTimePanel endTimeField = null;
	JLabel seriesLabel = null;
	JTextField codeField = null;
	JComboBox rankingCombo = null;
	ScrollableChart chart = null;
	DefaultTableModel chartModel = null;
	JTable table = null;
	DefaultTableModel tableModel = null;

	public StatisticsPanel(JApplet applet) {
		this.applet = applet;
		setBackground(Color.WHITE);
		setLayout(new BorderLayout(0, 5));
		add(createConditionPanel(), BorderLayout.NORTH);
		add(createResultPanel(), BorderLayout.CENTER);
		// The static tree panel may be absent; when present, each non-null node selection relabels
		// the target radio button. getTarget reads the DN from the tree itself, not from this
		// label.
		if (TreeViewerApplet.treePanel != null)
			TreeViewerApplet.treePanel.addSVTreeSelectListener(new SVTreeSelectListener() {
				public void setTreeSelect(SVNode node) {
					if (node != null)
						targetNE.setText(node.getFullAlias());
				}
			});
	}

	JPanel createConditionRow(String key, Component c) {
		JLabel label = new JLabel(MyI18N.getString(key));
		label.setBackground(labelBackgroundColor);
		label.setBorder(BorderFactory.createLineBorder(Color.decode("#CCCCCC")));
		label.setHorizontalAlignment(JLabel.CENTER);
		// Height 1 is only a placeholder. As the WEST component of a BorderLayout, the label keeps
		// its 100-pixel width and is stretched to the row's height.
		label.setPreferredSize(new Dimension(100, 1));
		label.setOpaque(true);
		JPanel item = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		item.setBackground(Color.WHITE);
		item.setBorder(BorderFactory.createLineBorder(Color.decode("#CCCCCC")));
		item.add(c);
		JPanel row = new JPanel(new BorderLayout(0, 0));
		row.add(label, BorderLayout.WEST);
		row.add(item, BorderLayout.CENTER);
		return row;
	}

	JPanel createConditionPanel() {
		// Five rows are added below: the target and time-type pair, the period and series pair,
		// groups, severities and alarm IDs.
		JPanel centerPanel = new JPanel(new GridLayout(5, 1));
		JPanel pair = new JPanel(new GridLayout(1, 2));

		targetAll = new JRadioButton(MyI18N.getString("fm.all"));
		targetAll.setBackground(Color.WHITE);
		// The alias stays empty when there is no tree panel; the node radio button starts
		// selected.
		String alias = "";
		if (CommonTree.getInstance().getTreePanel() != null)
			alias = CommonTree.getInstance().getTreePanel().getSelectNode().getFullAlias();
		targetNE = new JRadioButton(alias, true);
		targetNE.setBackground(Color.WHITE);
		ButtonGroup targets = new ButtonGroup();
		targets.add(targetAll);
		targets.add(targetNE);
		JPanel targetPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		targetPanel.setBackground(Color.WHITE);
		targetPanel.add(targetAll);
		targetPanel.add(targetNE);
		pair.add(createConditionRow("fm.target", targetPanel));

		// in the order of SearchAction.timeTypeValues
		String[] timeTypes = { "minutely", "hourly", "daily", "minutely.archiving", "hourly.archiving",
				"daily.archiving" };
		timeTypeCombo = new JComboBox();
		for (int i = 0; i < timeTypes.length; i++)
			timeTypeCombo.addItem(MyI18N.getString("fm.statistics.timetype." + timeTypes[i]));
		timeTypeCombo.setBackground(Color.WHITE);
		timeTypeCombo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Only SELECTED events act, so a change of choice, which also fires a DESELECTED
				// event, updates the fields once.
				if (e.getStateChange() == ItemEvent.SELECTED)
					updateTimeField();
			}
		});
		pair.add(createConditionRow("fm.statistics.timetype", timeTypeCombo));
		centerPanel.add(pair);
		pair = new JPanel(new GridLayout(1, 2));

		JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		timePanel.setBackground(Color.WHITE);
		// The start defaults to midnight of today; the end field is built without a given time.
		Calendar from = Calendar.getInstance();
		from.set(Calendar.MINUTE, 0);
		from.set(Calendar.HOUR_OF_DAY, 0);
		startTimeField = new DateTimePanel(DateTimePanel.TO_MINUTE, from.getTime());
		startTimeField.setBackground(Color.WHITE);
		endTimeField = new DateTimePanel(DateTimePanel.TO_MINUTE);
		endTimeField.setBackground(Color.WHITE);
		timePanel.add(startTimeField);
		timePanel.add(new JLabel(" ~ "));
		timePanel.add(endTimeField);
		pair.add(createConditionRow("fm.period", timePanel));

		seriesCombo = new JComboBox(new String[] { MyI18N.getString("fm.target"),
				MyI18N.getString("fm.statistics.alarmID") });
		seriesCombo.setBackground(Color.WHITE);
		itemCombo = new JComboBox();
		itemCombo.setBackground(Color.WHITE);
		seriesCombo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED)
					updateItemCombo();
			}
		});
		// Called once here because the listener only runs on later changes; it fills the items and
		// records the first series in statisticsSeriesInfo.
		updateItemCombo();
		JPanel seriesPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		seriesPanel.setBackground(Color.WHITE);
		seriesPanel.add(seriesCombo);
		seriesPanel.add(itemCombo);
		pair.add(createConditionRow("fm.statistics.series", seriesPanel));
		centerPanel.add(pair);

		// in the order of SearchAction.alarmGroup: all, then the group codes 1 to 5
		Vector groups = new Vector();
		groups.add(MyI18N.getString("fm.all"));
		for (int i = 1; i <= 5; i++)
			groups.add(AmMsg.getAlmGroup(i));
		groupList = new JList(groups);
		groupList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		groupList.setVisibleRowCount(1);
		groupList.setSelectedIndex(0);
		centerPanel.add(createConditionRow("fm.group", groupList));

		// box 0 is "all"; boxes 1 to 5 are the severity codes 1 to 5 (StatisticsSeriesInfo)
		JPanel severityPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		severityPanel.setBackground(Color.WHITE);
		for (int i = 0; i < 6; i++) {
			final int index = i;
			// i is copied to the final index so that each box's listener writes its own severity
			// slot. Each box starts from the stored value, and every toggle is written back at
			// once.
			final JCheckBox box = new JCheckBox(i == 0 ? MyI18N.getString("fm.all") : AmMsg.getAlmSeverity(i),
					statisticsSeriesInfo.getAlarmSeverity(i));
			box.setBackground(Color.WHITE);
			box.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					statisticsSeriesInfo.setAlarmSeverity(index, box.isSelected());
				}
			});
			severityPanel.add(box);
		}
		centerPanel.add(createConditionRow("fm.severity", severityPanel));

		JPanel alarmIDPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		alarmIDPanel.setBackground(Color.WHITE);
		JButton alarmIDButton = new JButton(MyI18N.getString("fm.statistics.alarmID") + "...");
		alarmIDButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showAlarmIDDialog();
			}
		});
		seriesLabel = new JLabel();
		alarmIDPanel.add(alarmIDButton);
		alarmIDPanel.add(seriesLabel);
		centerPanel.add(createConditionRow("fm.statistics.alarmID", alarmIDPanel));
		// No dialog exists yet, so this only writes the label from statisticsSeriesInfo's current
		// values; seriesLabel must already exist.
		setSeriesInfo("alarmID");

		JPanel southPanel = new JPanel();
		southPanel.setBackground(Color.WHITE);
		JButton searchButton = SwingUtil.getImageButton();
		searchButton.setAction(new SearchAction(this));
		southPanel.add(searchButton);
		JButton printButton = SwingUtil.getImageButton();
		printButton.setAction(new PrintAction(this));
		southPanel.add(printButton);
		JButton saveButton = SwingUtil.getImageButton();
		saveButton.setAction(new SaveAction(this));
		southPanel.add(saveButton);

		JPanel conditionPanel = new JPanel(new BorderLayout(0, 5));
		conditionPanel.setBackground(Color.WHITE);
		conditionPanel.add(centerPanel, BorderLayout.CENTER);
		conditionPanel.add(southPanel, BorderLayout.SOUTH);
		return conditionPanel;
	}

	JPanel createResultPanel() {
		// The window config path is resolved relative to the applet's code base, and the chart
		// types are read from it.
		String windowconfig = applet.getCodeBase() + "../" + MyI18N.getString("xml.ui.windowconfig");
		chart = new ScrollableChart();
		chart.addChartType(WindowConfig.getParameterValues(windowconfig, "fm.statistics", "chart.type"));
		chart.setBackground(Color.WHITE);
		JCAxis xAxis = chart.getDataView(0).getXAxis();
		xAxis.setAnnotationMethod(3);
		xAxis.setTitle(new JCAxisTitle(MyI18N.getString("fm.time")));
		JCAxis yAxis = chart.getDataView(0).getYAxis();
		// With min and max on default, the chart picks the y range from the data.
		yAxis.setMinIsDefault(true);
		yAxis.setMaxIsDefault(true);
		yAxis.setTitle(new JCAxisTitle(MyI18N.getString("fm.statistics.count")));
		chart.getDataView(0).setPointLabels(new ArrayList());
		// The chart reads its data from chartModel through the data source, so update only has to
		// fill this model. It starts with no rows and one column.
		chartModel = new DefaultTableModel(0, 1);
		chart.getDataView(0).setDataSource(new JCChartSwingDataSource(chartModel));

		tableModel = new DefaultTableModel() {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		table = new JTable(tableModel);
		table.getTableHeader().setBackground(labelBackgroundColor);
		table.getTableHeader().setReorderingAllowed(false);
		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.getViewport().setBackground(Color.WHITE);

		JSplitPane pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		pane.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		// The chart gets the top 230 pixels; one-touch buttons let either side be expanded.
		pane.setDividerLocation(230);
		pane.setOneTouchExpandable(true);
		pane.setTopComponent(chart);
		pane.setBottomComponent(scrollPane);

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(pane, BorderLayout.CENTER);
		return panel;
	}

	/** The items of the target series and of the alarm-ID series (SearchAction.getItem). */
	void updateItemCombo() {
		itemCombo.removeAllItems();
		// Index 0 is the target series and offers quantity and linear; any other index is the
		// alarm-ID series and offers cumulative and element.
		if (seriesCombo.getSelectedIndex() == 0) {
			itemCombo.addItem(MyI18N.getString("fm.statistics.item.quantity"));
			itemCombo.addItem(MyI18N.getString("fm.statistics.item.linear"));
		} else {
			itemCombo.addItem(MyI18N.getString("fm.statistics.item.cumulative"));
			itemCombo.addItem(MyI18N.getString("fm.statistics.item.element"));
		}
		statisticsSeriesInfo.setSelectedSeries(seriesCombo.getSelectedIndex());
	}

	/** Minutely times to the minute, hourly to the hour, daily to the day. */
	void updateTimeField() {
		String[] formats = { DateTimePanel.TO_MINUTE, DateTimePanel.TO_HOUR, DateTimePanel.TO_DAY };
		// The three archiving types share the formats of the first three. For example, index 4
		// (hourly archiving) gives 4 % 3 = 1, the hour format.
		String format = formats[timeTypeCombo.getSelectedIndex() % 3];
		startTimeField.setFormat(format);
		endTimeField.setFormat(format);
	}

	void showAlarmIDDialog() {
		if (alarmIDDialog == null) {
			alarmIDDialog = new JDialog(JOptionPane.getFrameForComponent(this),
					MyI18N.getString("fm.statistics.alarmID"), true);
			// "All" starts selected; addAlarmID switches to "selected" once IDs are added.
			alarmIDRButton[0] = new JRadioButton(MyI18N.getString("fm.all"), true);
			alarmIDRButton[1] = new JRadioButton(MyI18N.getString("fm.statistics.selected"));
			ButtonGroup group = new ButtonGroup();
			JPanel north = new JPanel();
			for (int i = 0; i < 2; i++) {
				group.add(alarmIDRButton[i]);
				north.add(alarmIDRButton[i]);
			}

			final JList idList = new JList(selectedModel);
			codeField = new JTextField(10);
			JButton addButton = new JButton(MyI18N.getString("letter.button.add"));
			addButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addAlarmID();
				}
			});
			JButton removeButton = new JButton(MyI18N.getString("letter.button.delete"));
			removeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The selected values are fetched before any removal, so shifting indices do
					// not skip entries.
					Object[] ids = idList.getSelectedValues();
					for (int i = 0; i < ids.length; i++)
						selectedModel.removeElement(ids[i]);
				}
			});
			rankingCombo = new JComboBox();
			// The ranking choices run from 1 to idMaxValue, and the stored value is preselected.
			for (int i = 1; i <= statisticsSeriesInfo.idMaxValue; i++)
				rankingCombo.addItem(new Integer(i));
			rankingCombo.setSelectedItem(new Integer(statisticsSeriesInfo.getValuesFromTop()));
			JPanel edit = new JPanel(new GridLayout(5, 1));
			edit.add(codeField);
			edit.add(addButton);
			edit.add(removeButton);
			edit.add(new JLabel(MyI18N.getString("fm.statistics.ranking")));
			edit.add(rankingCombo);
			JPanel center = new JPanel(new BorderLayout(5, 0));
			center.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
			center.add(new JScrollPane(idList), BorderLayout.CENTER);
			center.add(edit, BorderLayout.EAST);

			JPanel south = new JPanel();
			JButton applyButton = SwingUtil.getImageButton();
			applyButton.setAction(new ApplyAlarmIDAction(this));
			JButton closeButton = SwingUtil.getImageButton();
			closeButton.setAction(new CloseAlarmIDAction(this));
			south.add(applyButton);
			south.add(closeButton);

			alarmIDDialog.getContentPane().add(north, BorderLayout.NORTH);
			alarmIDDialog.getContentPane().add(center, BorderLayout.CENTER);
			alarmIDDialog.getContentPane().add(south, BorderLayout.SOUTH);
			alarmIDDialog.setSize(360, 300);
			alarmIDDialog.setLocationRelativeTo(this);
		}
		// The dialog is modal, so this call returns only when it is closed.
		alarmIDDialog.setVisible(true);
	}

	/** The codes typed (comma separated), or else the ones the page's code search returns. */
	void addAlarmID() {
		String codes = codeField.getText().trim();
		// When the field is empty and the page is a StatisticsApplet, its code search supplies the
		// codes; a null result adds nothing.
		if (codes.length() == 0 && applet instanceof StatisticsApplet)
			codes = ((StatisticsApplet) applet).addCode();
		if (codes == null)
			return;
		// For example, " 101, 102,,101" adds "101" and "102" once each. Blank parts and IDs
		// already listed are skipped, both after trimming.
		String[] ids = codes.split(",");
		for (int i = 0; i < ids.length; i++)
			if (ids[i].trim().length() > 0 && !selectedModel.contains(ids[i].trim()))
				selectedModel.addElement(ids[i].trim());
		codeField.setText("");
		// Adding IDs implies the "selected" choice, so that radio button is chosen.
		alarmIDRButton[1].setSelected(true);
	}

	/** Takes the dialog's choices into statisticsSeriesInfo and shows them beside the button. */
	public void setSeriesInfo(String series) {
		// Before the dialog is first opened, the stored values are left as they are.
		if (alarmIDDialog != null) {
			// Alarm-ID type 1 means the listed IDs only, 0 means all of them.
			statisticsSeriesInfo.setAlarmIDType(alarmIDRButton[1].isSelected() ? 1 : 0);
			statisticsSeriesInfo.setSelectedIDList(selectedModel);
			statisticsSeriesInfo.setValuesFromTop(((Integer) rankingCombo.getSelectedItem()).intValue());
		}
		Vector ids = statisticsSeriesInfo.getSelectedIDList();
		// The label reads, for example, "<series name> : [101, 102], <ranking> 10", or "all" in
		// place of the list when no IDs are chosen.
		seriesLabel.setText(MyI18N.getString("fm.statistics." + series) + " : "
				+ (ids.isEmpty() ? MyI18N.getString("fm.all") : ids.toString()) + ", "
				+ MyI18N.getString("fm.statistics.ranking") + " " + statisticsSeriesInfo.getValuesFromTop());
	}

	public void clearWindow() {
		// Rows are dropped from both models and the legend is hidden; the table's columns stay
		// until the next update.
		chartModel.setRowCount(0);
		chart.getLegend().setVisible(false);
		tableModel.setRowCount(0);
	}

	/**
	 * Shows a result table: COLUMN_NAME names the columns, each a Vector of the rows. Column 0 is
	 * the x position, every other column a series of counts. null leaves the window as it is.
	 */
	public void update(Hashtable dbTable) {
		if (dbTable == null)
			return;
		// Each name in COLUMN_NAME is also the key of its column's values. For example, names
		// [TIME, A, B] give 2 series: the table gets 3 columns and the chart model 2.
		Vector columns = (Vector) dbTable.get("COLUMN_NAME");
		Vector x = (Vector) dbTable.get(columns.get(0));
		int series = columns.size() - 1;

		// Batched mode holds the chart's redraws while the cells are filled, until it is switched
		// off at the end.
		chart.setBatched(true);
		chartModel.setColumnCount(series);
		chartModel.setRowCount(x.size());
		tableModel.setColumnIdentifiers(columns);
		tableModel.setRowCount(x.size());
		List labels = new ArrayList();
		String[][] toolTip = new String[x.size()][series];
		for (int row = 0; row < x.size(); row++) {
			labels.add(String.valueOf(x.get(row)));
			tableModel.setValueAt(x.get(row), row, 0);
			for (int s = 0; s < series; s++) {
				Object value = ((Vector) dbTable.get(columns.get(s + 1))).get(row);
				tableModel.setValueAt(value, row, s + 1);
				// Each value must read as a number; otherwise Double.valueOf throws
				// NumberFormatException and the update stops there.
				chartModel.setValueAt(Double.valueOf(String.valueOf(value)), row, s);
				// The tip for a point reads " A : 5 " for series A and value 5.
				toolTip[row][s] = " " + columns.get(s + 1) + " : " + value + " ";
			}
		}
		for (int s = 0; s < series; s++)
			chart.getDataView(0).getSeries(s).setLabel(String.valueOf(columns.get(s + 1)));
		chart.getDataView(0).getXAxis().setMinIsDefault(true);
		chart.getDataView(0).getXAxis().setMaxIsDefault(true);
		chart.getDataView(0).setPointLabels(labels);
		// Tool tips are only set when there is at least one row and one series.
		if (x.size() > 0 && series > 0)
			chart.setToolTip(toolTip);
		chart.getLegend().setVisible(true);
		chart.setBatched(false);
	}

	/** Sends a request to us; on failure shows a message and returns null. */
	public AbstractList sendMessage(Hashtable body, String msgName) {
		Map request = new HashMap();
		// Every request carries the same NE type, version and message name fields, and the given
		// body.
		request.put("NE.TYPE", "nms");
		request.put("NE.VERSION", "v1");
		request.put("MSG.NAME", msgName);
		request.put("BODY", body);
		try {
			// The RMI URL is looked up under the applet's code base for the service named "us".
			String url = RmiHelper.findURL(applet.getCodeBase() + "../xml/common/", "us");
			return RmiHelper.send(url, request);
		} catch (Exception e) {
			// On any exception the user gets a failure message and the caller gets null, so
			// callers must handle null.
			JOptionPane.showMessageDialog(this, MyI18N.getString("message.failure"), "Result",
					JOptionPane.INFORMATION_MESSAGE);
			e.printStackTrace();
		}
		return null;
	}

	public Vector getAlarmID() {
		return statisticsSeriesInfo.getSelectedIDList();
	}

	/** "null" for all nodes, else the full DN of the node selected in the tree. */
	public List getTarget() {
		Vector target = new Vector();
		String dn = "null";
		// The string "null" stands for every node; it is also sent when there is no tree panel,
		// even if the node button is selected.
		if (targetNE.isSelected() && CommonTree.getInstance().getTreePanel() != null)
			dn = CommonTree.getInstance().getTreePanel().getSelectNode().getFullDn();
		target.add(dn);
		return target;
	}

	public String getTargetForSavePrint() {
		// Save and print show the node's label text or "all" instead of the DN.
		return targetAll.isSelected() ? MyI18N.getString("fm.all") : targetNE.getText();
	}

	public JComboBox getTimeTypeCombo() {
		return timeTypeCombo;
	}

	public DateTimePanel getStartTimeField() {
		return startTimeField;
	}

	public DateTimePanel getEndTimeField() {
		return endTimeField;
	}

	public ScrollableChart getChart() {
		return chart;
	}

	public JTable getTable() {
		return table;
	}
}
