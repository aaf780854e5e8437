/*
 * Builds the alarm duration query screen and gathers the search conditions from it. The
 * constructor splits the comma-separated limit list, reads the result columns, widths and chart
 * types from the window configuration XML, then hands them to a DurationMainPanel, which a
 * DurationManager wraps. createConditionPanel builds the target radio buttons, hourly start and
 * end fields, limit combo and the search, print and save buttons; the getters that SearchAction
 * reads use those widgets, so createConditionPanel must have run before a search. Selections in
 * the shared tree relabel the NE radio button, and help requests are forwarded to the owning
 * applet.
 */
package com.samsung.nms.ui.common.am.duration;

import com.samsung.nms.am.duration.DurationInterface;
import com.samsung.nms.am.duration.DurationMainPanel;
import com.samsung.nms.am.duration.DurationManager;
import com.samsung.nms.ui.common.swing.DateTimePanel;
import com.samsung.nms.ui.common.swing.SwingUtil;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.SVTreeSelectListener;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.WindowConfig;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.AbstractList;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class DurationPanel extends JPanel implements DurationInterface {
	/**
	 * Filled by readXMLInfo from the "fm.duration" result section; columnNames and dbColumnNames
	 * are parallel arrays, index i naming the same configured column.
	 */
	public int[] columnWidths;
	public String[] columnNames;
	public String[] dbColumnNames;
	/**
	 * Choices for the limit combo, taken from the constructor's comma-separated string, so "10,20"
	 * gives two entries in that order.
	 */
	public String[] limitValues;
	/**
	 * Last node reported by the tree selection listener.
	 */
	public SVNode _svNode;
	private JRadioButton targetNE = null;
	private JRadioButton targetAll = null;
	private JRadioButton targetEMS = null;
	private JComboBox limitCombo = null;
	private DateTimePanel endTimeField = null;
	private DateTimePanel startTimeField = null;
	private AbstractList chartType = null;
	
	public Frame parentFrame = JOptionPane.getFrameForComponent(this);
	
	/**
	 * Starts true and is cleared by readXMLInfo when the "fm" detail column list lacks this name
	 * or cannot be read.
	 */
	private boolean Event_Detail = true;
	
	private boolean AlarmID_Detail = true;
	
	public DurationApplet parentApplet = null;
	
	public DurationMainPanel mainPanel = null;
	public DurationManager durationManager = null;

/**
 * Background shared by every label made in createConditionLabel.
 */
public final Color labelBackgroundColor = new Color(239, 242, 247);
	/*//////////////////////////////////////////////////////////////////////
	//                     Constructor Declarations                        //
	////////////////////////////////////////////////////////////////////*/
	public DurationPanel(String limits,DurationApplet parent) {
		try {
				// A null limits string throws here and lands in the catch below, so nothing after
				// this line runs; an empty string gives one empty choice.
				limitValues = limits.split(",");
					
			parentApplet = parent;
			// Read Configuration File
			readXMLInfo();
			// readXMLInfo must run first, because it fills the column arrays and chart types
			// passed here.
			mainPanel = new DurationMainPanel(this, columnWidths, columnNames, chartType, dbColumnNames, limitValues);
			durationManager = new DurationManager(mainPanel, TreeModelApplet.userName);
			setBackground(Color.WHITE);
			setLayout(new BorderLayout(0, 5));
			add(mainPanel, "Center");
			// The listener is registered only when the tree panel exists; without it the NE button
			// keeps the alias it was created with.
			if (null != TreeViewerApplet.treePanel)
				TreeViewerApplet.treePanel.addSVTreeSelectListener(new StTreeSelectionListener());
		} catch (Exception e) {
			// Any failure here is only printed, so the panel can be left partly built, with a null
			// mainPanel or durationManager.
			e.printStackTrace();
		}
	}//DurationPanel()

	public void readXMLInfo() {
		// The configuration file sits two directories above the tree's config path, with its file
		// name taken from the i18n key.
		String windowconfig = CommonTree.getInstance().getConfigPath() + "../../"+MyI18N.getString("xml.ui.windowconfig");
		try {
			// Detail flags come from the "fm" section; a read failure turns both off instead of
			// stopping the panel.
			Vector event = WindowConfig.getColumnNames(windowconfig, "fm", "detail");
			if (!event.contains("Event_Detail"))
				Event_Detail = false;
			if (!event.contains("AlarmID_Detail"))
				AlarmID_Detail = false;
		} catch (Exception e) {
			Event_Detail = false;
			AlarmID_Detail = false;
		}
		
		// Read Configuration File
		Vector columnNameVector = WindowConfig.getColumnNames(windowconfig, "fm.duration", "result");
		columnWidths = WindowConfig.getColumnWidths(windowconfig, "fm.duration", "result");
		columnNames = new String[columnNameVector.size()];
		dbColumnNames = new String[columnNameVector.size()];
		for (int i = 0; i < columnNameVector.size(); i++) {
			// Each configured column name becomes two i18n keys: column "x" looks up "fm.x" for
			// the header and "fm.dbQuery.x" for the database column.
			columnNames[i] = MyI18N.getString("fm."+(String) columnNameVector.get(i));
			dbColumnNames[i] = MyI18N.getString("fm.dbQuery."+(String) columnNameVector.get(i));
		}
		chartType = WindowConfig.getParameterValues(windowconfig, "fm.duration", "chart.type");
    }

	/////////////////////////////////////////////////////////////////////////////////////////////////
	// COMMON TREE
	///////////////////////////////////////////////////////////////////////////////////////////////
	class StTreeSelectionListener implements SVTreeSelectListener {
		public void setTreeSelect(SVNode node) {
			// Null selections are ignored, so the previous node and label stay.
			if (node != null) {
				_svNode = node;
				String alias = _svNode.getFullAlias();
				targetNE.setText(alias);
			}
		}
	}

	/**
	 * Create Condition Label
	 */
	JLabel createConditionLabel(String key) {
		JLabel label = new JLabel(MyI18N.getString(key));
		label.setBackground(labelBackgroundColor);
		label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.decode("#CCCCCC")),
				BorderFactory.createEmptyBorder()));
		label.setHorizontalAlignment(SwingConstants.CENTER);
		// The width fixes the label column at 100 pixels; the height of 1 is only a minimum, since
		// the BorderLayout stretches the label to the row height.
		label.setPreferredSize(new Dimension(100, 1));
		label.setOpaque(true);
		return label;
	}

	JPanel createConditionItemPanel(Component c) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.decode("#CCCCCC")),
				BorderFactory.createEmptyBorder()));
		panel.add(c, BorderLayout.WEST);
		return panel;
	}

	public JPanel createConditionPanel() {
		// South panel, centerPanel, and conditionPanel are for the whole panel.
		JPanel conditionPanel = new JPanel(new BorderLayout(0, 5));
		conditionPanel.setBackground(Color.WHITE);
		// Two equal rows: the target choices on top, the period and limit below.
		JPanel centerPanel = new JPanel(new GridLayout(2, 1));
		JPanel panel;

		// Target
		panel = new JPanel(new BorderLayout(0, 0));
		panel.add(createConditionLabel("fm.target"), BorderLayout.WEST);
		targetAll = new JRadioButton(MyI18N.getString("fm.all"));
		targetAll.setPreferredSize(new Dimension(70, 21));
		targetAll.setBackground(Color.white);
		targetAll.setSelected(false);
		targetEMS = new JRadioButton(MyI18N.getString("fm.target.ems_alarm_only"));
		targetEMS.setPreferredSize(new Dimension(150, 21));
		targetEMS.setBackground(Color.white);
		targetEMS.setSelected(false);
		// Stays empty when no tree panel exists, giving the NE button no text.
		String aliasFromTree = "";
		if (CommonTree.getInstance().getTreePanel() != null)
			aliasFromTree = CommonTree.getInstance().getTreePanel().getSelectNode().getFullAlias();
		targetNE = new JRadioButton(aliasFromTree);
		targetNE.setBackground(Color.white);
		// The NE target is the default, so getTargetDn reads the tree unless the user picks
		// another choice.
		targetNE.setSelected(true);

		// The group keeps exactly one target selected at a time.
		ButtonGroup targetButtons = new ButtonGroup();
		targetButtons.add(targetAll);
		targetButtons.add(targetEMS);
		targetButtons.add(targetNE);

		JPanel targetButtonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		targetButtonsPanel.setPreferredSize(new Dimension(600, 1));
		targetButtonsPanel.setBackground(Color.white);
		targetButtonsPanel.add(targetAll);
		targetButtonsPanel.add(targetEMS);
		targetButtonsPanel.add(targetNE);

		panel.add(createConditionItemPanel(targetButtonsPanel), BorderLayout.CENTER);
		centerPanel.add(panel);

		// The second row is split into two equal halves, period on the left and limit on the
		// right.
		panel = new JPanel(new GridLayout(1, 2));
		JPanel periodPanel = new JPanel(new BorderLayout(0, 0));
		periodPanel.add(createConditionLabel("fm.period"), BorderLayout.WEST);
		JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		timePanel.setBackground(Color.WHITE);
		
		// startTime	
		java.util.Calendar from = Calendar.getInstance();
		// The start defaults to today at hour 0; the "yyyy-MM-dd HH" pattern keeps hour precision,
		// so finer fields do not show.
		from.set(Calendar.HOUR_OF_DAY, 0);
		startTimeField = new DateTimePanel("yyyy-MM-dd HH", from.getTime());
		startTimeField.setName("DurationStartTimeField");
		startTimeField.setBackground(Color.WHITE);
		startTimeField.setPreferredSize(new Dimension(125, 20));

		JLabel timeLabel = new JLabel("~");
		timeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		timeLabel.setPreferredSize(new Dimension(20, 10));

		// endTime
		endTimeField = new DateTimePanel("yyyy-MM-dd HH");
		endTimeField.setName("DurationEndTimeField");
		endTimeField.setBackground(Color.WHITE);
		endTimeField.setPreferredSize(new Dimension(125, 20));
		timePanel.add(startTimeField);
		timePanel.add(timeLabel);
		timePanel.add(endTimeField);
		periodPanel.add(createConditionItemPanel(timePanel), BorderLayout.CENTER);
		panel.add(periodPanel);

		JPanel limitPanel = new JPanel(new BorderLayout(0, 0));
		limitPanel.add(createConditionLabel("fm.limit"), BorderLayout.WEST);
		// The combo lists the limit choices in the order given to the constructor; SearchAction
		// sends the selected string as is.
		limitCombo = new JComboBox<Object>(limitValues);
		limitCombo.setName("DurationLimitCombo");
		limitCombo.setBackground(Color.WHITE);
		limitCombo.setPreferredSize(new Dimension(228, 1));
		
		limitPanel.add(createConditionItemPanel(limitCombo), BorderLayout.CENTER);
		panel.add(limitPanel);
		centerPanel.add(panel);
		JPanel southPanel = new JPanel();
		southPanel.setBackground(Color.WHITE);
		JButton searchButton = SwingUtil.getImageButton();
		// Each button takes its text and command from its action; all three actions keep a
		// reference to this panel.
		searchButton.setAction(new SearchAction(this));
		searchButton.setName("SearchButton");
		southPanel.add(searchButton);

		JButton printButton = SwingUtil.getImageButton();
		printButton.setAction(new PrintAction(this));
		southPanel.add(printButton);
		
		JButton saveButton = SwingUtil.getImageButton();
		saveButton.setAction(new SaveAction(this));
		southPanel.add(saveButton);
		

		conditionPanel.add(centerPanel, BorderLayout.CENTER);
		conditionPanel.add(southPanel, BorderLayout.SOUTH);
		return conditionPanel;
	}//createConditionPanel()

	public String getStartTimeString() {
		// Returns the text in the field's "yyyy-MM-dd HH" pattern; SearchAction compares these
		// strings to check the period order.
		return startTimeField.getFormattedTime();
	}

	public String getEndTimeString() {
		return endTimeField.getFormattedTime();
	}

	public String getSelectedNodeFromTree() {
		// The literal string "null" is returned when no tree panel exists, and getTargetDn passes
		// it on as the target.
		String dnFromTree = "null";
		if (CommonTree.getInstance().getTreePanel() != null)
			dnFromTree = CommonTree.getInstance().getTreePanel().getSelectNode().getFullDn();
		return dnFromTree;
	}

	/**
	 * Gives readable text for the chosen target: fixed English for the two general choices,
	 * otherwise the NE button's current label.
	 */
	public String getLocationString() {
		String location;
		if (targetAll.isSelected()) {
			location = "All (including EMS alarm)";
		} else if (targetEMS.isSelected()) {
			location = "EMS alarm only";
		} else {
			location = targetNE.getText();
		}
		return location;
	}

	public String getTargetDn() {
		String targetString = null;
		// The "All" choice sends the string "null" and the EMS-only choice sends "-1.-1.-1"; these
		// go out as the request's target.
		if (targetAll.isSelected()) {
			targetString = "null";
		} else if (targetEMS.isSelected()) {
			targetString = "-1.-1.-1";
		} else if (targetNE.isSelected()) {
			targetString = getSelectedNodeFromTree();
			// A missing DN or a DN of "0" from the tree is sent as "-2" instead.
			if (targetString == null || targetString.equals("0"))
				targetString = "-2";
		}

		return targetString;
	}

	public JComboBox getLimitCombo() {
		return limitCombo;
	}

	public void callHelpPage(String alarmCode, String evType, String neType, String neVersion) {
		// Forwarded to the applet, which calls the page's linkHelpPage script function with the
		// four values.
		parentApplet.callHelpPage(alarmCode, evType, neType, neVersion);
	}

	/**
	 * Reports the flag set by readXMLInfo, true only when the configured detail columns include
	 * "Event_Detail".
	 */
	public boolean getEventDetail() {
		return Event_Detail;
	}
	
	public boolean getAlarmIDDetail() {
		return AlarmID_Detail;
	}
	/**
	 * @return the durationManager
	 */
	public DurationManager getDurationManager() {
		return durationManager;
	}
	/**
	 * @return the startTimeField
	 */
	public DateTimePanel getStartTimeField() {
		return startTimeField;
	}
	/**
	 * @return the endTimeField
	 */
	public DateTimePanel getEndTimeField() {
		return endTimeField;
	}
}//DurationPanel
