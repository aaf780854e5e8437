/*
 * Shows a details box for one tree node: its alias, its child count, its worst alarm severity as
 * coloured text, and its critical, major and minor counts. It follows selection through
 * setTreeSelect and model changes through the TreeModelListener methods, and redraws only when an
 * event concerns the node on display. Alarm data comes from the node itself, except for the root,
 * whose totals are read from the AlarmModel root. Child counts come from the model given to
 * setTreeModel, or from the shared CommonTree model when none is set.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.ui.common.tree.model.AlarmModel;
import com.samsung.nms.ui.common.tree.model.AlarmNode;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.SVTreeModel;
import com.samsung.nms.ui.common.tree.model.TypeConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

public class DetailNodeInfoPanel extends JPanel
	implements SVTreeSelectListener, TreeModelListener {
	JLabel nodeLabel = null;
	private AlarmCountPanel criPanel;
	private AlarmCountPanel majPanel;
	private AlarmCountPanel minPanel;
	private JLabel childCount;
	private JLabel alarmSeverity;
	/**
	 * The node currently shown. Incoming events are compared with it by identity, not by equals.
	 */
	private SVNode svNode;
	/**
	 * Stays null until setTreeModel is called; while it is null, getChildCount asks CommonTree's
	 * tree model.
	 */
	private SVTreeModel currentTreeModel;

	public DetailNodeInfoPanel() {
		initGUI();
	}

	void initGUI() {
		setLayout(new BorderLayout());

		JPanel titlePanel = buildTitlePanel();
		JPanel contentPanel = buildContentPanel();

		add(titlePanel, BorderLayout.NORTH);
		add(contentPanel, BorderLayout.CENTER);

		setPreferredSize(new Dimension(10, 100));

		// Starts on CommonTree's root. If that root has not been built yet, it is null and the
		// fields are cleared.
		update(CommonTree.getInstance().getRootNode());
	}

	private JPanel buildContentPanel() {
		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.setBackground(TypeConstants.BACKGROUND);
		contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 5));

		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.setBackground(TypeConstants.BACKGROUND);

		JPanel label = new JPanel(new GridLayout(0, 1, 10, 10));
		label.setBackground(TypeConstants.BACKGROUND);

		JLabel childCountL = new JLabel("Child Count");
		JLabel alarmLevelL = new JLabel("Alarm Level");
		label.setPreferredSize(new Dimension(100, 30));
		label.add(childCountL);
		label.add(alarmLevelL);

		JPanel input = new JPanel(new GridLayout(0, 1, 10, 10));
		input.setBackground(TypeConstants.BACKGROUND);

		childCount = new JLabel();
		childCount.setForeground(Color.GRAY);
		alarmSeverity = new JLabel();
		input.add(childCount);
		input.add(alarmSeverity);

		centerPanel.add(label, BorderLayout.WEST);
		centerPanel.add(input, BorderLayout.CENTER);
		centerPanel.setPreferredSize(new Dimension(10, 40));
		contentPanel.add(centerPanel, BorderLayout.NORTH);

		JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		bottomPanel.setBackground(TypeConstants.BACKGROUND);

		// severities 1..3: critical, major, minor
		criPanel = new AlarmCountPanel(this, 1);
		majPanel = new AlarmCountPanel(this, 2);
		minPanel = new AlarmCountPanel(this, 3);

		bottomPanel.add(criPanel);
		bottomPanel.add(majPanel);
		bottomPanel.add(minPanel);
		bottomPanel.setPreferredSize(new Dimension(10, 15));

		contentPanel.add(bottomPanel, BorderLayout.SOUTH);

		return contentPanel;
	}

	private JPanel buildTitlePanel() {
		JPanel titlePanel = new JPanel(new BorderLayout());
		titlePanel.setBackground(new Color(172, 180, 181));
		titlePanel.setBorder(BorderFactory.createEmptyBorder(5, 24, 5, 5));

		JLabel titleLabel = new JLabel("Node Info : ");
		titleLabel.setBackground(new Color(172, 180, 181));
		titleLabel.setForeground(Color.WHITE);
		titleLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		titleLabel.setPreferredSize(new Dimension(65, 10));

		nodeLabel = new JLabel();
		nodeLabel.setBackground(new Color(172, 180, 181));
		nodeLabel.setForeground(Color.WHITE);
		nodeLabel.setFont(new Font("Dialog", Font.BOLD, 12));

		titlePanel.add(titleLabel, BorderLayout.WEST);
		titlePanel.add(nodeLabel, BorderLayout.CENTER);
		titlePanel.setPreferredSize(new Dimension(10, 22));

		return titlePanel;
	}

	public void setTreeSelect(SVNode node) {
		update(node);
	}

	private void clearField() {
		svNode = null;
		nodeLabel.setText("");
		childCount.setText("");
		alarmSeverity.setText("");
		criPanel.setAlarmCount(0);
		majPanel.setAlarmCount(0);
		minPanel.setAlarmCount(0);
	}

	public void update(SVNode node) {
		if (node == null) {
			clearField();
			return;
		}
		svNode = node;

		nodeLabel.setText(node.getAlias());

		int severity = 0;
		int[] alarmCount = null;
		// For the root, the alarm state is read from the AlarmModel root node instead of from the
		// SVNode.
		if (node.isRoot()) {
			AlarmNode alarmNode = AlarmModel.getInstance().getRootNode();
			severity = alarmNode.getAlarm();
			alarmCount = alarmNode.getAlarmCount();
		} else {
			severity = node.getAlarm();
			alarmCount = node.getAlarmCount();
		}
		// The severity indexes both alarmStr and ALM_SEVERITY_COLOR, so any value above 3 is shown
		// as level 0. For example, 5 gets the same text and colour as 0.
		if (severity > 3) {
			severity = 0;
		}
		childCount.setText("" + getChildCount(node));
		alarmSeverity.setText(TypeConstants.alarmStr[severity]);
		alarmSeverity.setForeground(AmMsg.ALM_SEVERITY_COLOR[severity]);

		// alarmCount holds the critical, major and minor counts at indexes 0, 1 and 2, matching
		// severities 1 to 3 of the three panels.
		criPanel.setAlarmCount(alarmCount[0]);
		majPanel.setAlarmCount(alarmCount[1]);
		minPanel.setAlarmCount(alarmCount[2]);
	}

	/**
	 * Shows one square in a fixed severity colour next to a count label.
	 */
	static class AlarmCountPanel extends JPanel {
		private JLabel alarmCount;
		private JLabel severity;
		private final DetailNodeInfoPanel parent;

		public AlarmCountPanel(DetailNodeInfoPanel parent, int alarmSeverity) {
			this.parent = parent;

			setLayout(new BorderLayout(5, 0));
			setBackground(TypeConstants.BACKGROUND);

			severity = new JLabel("");
			severity.setBorder(BorderFactory.createRaisedBevelBorder());
			severity.setPreferredSize(new Dimension(10, 10));
			severity.setBackground(AmMsg.ALM_SEVERITY_COLOR[alarmSeverity]);
			severity.setOpaque(true);
			alarmCount = new JLabel("0", JLabel.CENTER);

			add(severity, BorderLayout.WEST);
			add(alarmCount, BorderLayout.CENTER);
			setPreferredSize(new Dimension(60, 10));
		}

		public void setAlarmCount(int count) {
			// A negative count is shown as 0.
			if (count < 0) {
				count = 0;
			}
			alarmCount.setText("" + count);
		}
	}

	private void processTreeModelEvent(TreeModelEvent e, boolean isRemoved) {
		// The event path ends at the parent whose children changed, so the display refreshes when
		// that parent is the node shown.
		Object[] paths = e.getPath();
		if (paths != null) {
			SVNode node = (SVNode) paths[paths.length - 1];
			if (node == svNode) {
				update(svNode);
				if (isRemoved) {
					// On removal, the child count shown is one less than the count the model
					// returns.
					childCount.setText("" + (getChildCount(svNode) - 1));
				}
			}
		}
	}

	private int getChildCount(SVNode node) {
		if (currentTreeModel != null) {
			return currentTreeModel.getChildCount(node);
		} else {
			return CommonTree.getInstance().getSVTreeModel().getChildCount(node);
		}
	}

	public void treeNodesChanged(TreeModelEvent e) {
		// Only the first changed child is checked, and a null entry is treated as the root node.
		SVNode node = (SVNode) e.getChildren()[0];
		if (node == null) {
			node = CommonTree.getInstance().getRootNode();
		}
		if (node == svNode) {
			update(svNode);
		}
	}

	public void treeNodesInserted(TreeModelEvent e) {
		processTreeModelEvent(e, false);
	}

	public void treeNodesRemoved(TreeModelEvent e) {
		processTreeModelEvent(e, true);
	}

	public void treeStructureChanged(TreeModelEvent e) {
		// A structure change is handled like an insert: the display refreshes if the path ends at
		// the shown node.
		processTreeModelEvent(e, false);
	}

	public void setTreeModel(SVTreeModel currentTreeModel) {
		// Only selects which model supplies the child counts; it does not register this panel as a
		// listener on that model.
		this.currentTreeModel = currentTreeModel;
	}

}
