/*
 * Runs a Swing test harness for the shared tree as a CustomProcessIF: preProcess calls initGUI,
 * which builds a frame holding the main tree panel and a row of buttons. The button listeners
 * fetch the tree through CommonTree.getInstance and act on the main tree's selected node. One
 * opens a dialog with a sub-tree of that node where nodes can be inserted or removed, three send
 * alarm calls through the IPC helper, and one opens an event viewer through MyAction. The
 * remaining interface methods do nothing, return true or return null listeners.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.main.CustomProcessIF;
import com.samsung.nms.protocol.rmi.RmiListener;
import com.samsung.nms.protocol.rmi.publish.PublishListener;
import com.samsung.nms.ui.common.tree.model.SubNetworkNode;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicTreeUI;

public class ClientProcess implements CustomProcessIF
{
	JFrame frmMain;
	CommonTree commonTree;

	public void initGUI()
	{
		System.out.println("initGUI.....");
		frmMain = new JFrame("Hello");
		// Closing the main frame ends the whole JVM through System.exit, not just this window.
		frmMain.addWindowListener(new WindowAdapter()
		{
				public void windowClosing(WindowEvent e)
				{
					System.exit(0);
				}
		});

		// AppCommonTree.getInstance creates the tree on its first call and returns that same
		// object afterwards; init runs before any of its panels are read below.
		commonTree = AppCommonTree.getInstance();
		commonTree.init();
		commonTree.getTreePanel().getTree().setLargeModel(true);
		((BasicTreeUI)commonTree.getTreePanel().getTree().getUI()).setCollapsedIcon(SVTreeRenderer.neImage[0]);
		commonTree.getMainTreePanel().setPreferredSize(new Dimension(300, 400));
		JButton but = new JButton("ok");
		but.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				CommonTree commonTree = CommonTree.getInstance();
				JDialog dig = new JDialog(frmMain);
				Container content = dig.getContentPane();
				// The sub-tree is rooted at the node selected in the main tree when the button is
				// clicked; subPanel is final so the dialog's own listeners can read its selection
				// later.
				final DefaultTreePanel subPanel = (DefaultTreePanel)commonTree.buildSubTreePanel("test",
						commonTree.getTreePanel().getSelectNode(), "CM", false, true);
				content.add(subPanel, BorderLayout.CENTER);
				JPanel butPanel = new JPanel();
				JButton but = new JButton("ok");
				but.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						CommonTree commonTree = CommonTree.getInstance();
						// Every click builds a fresh SubNetworkNode with the same ID 100 and alarm
						// 1, and inserts it under whatever is selected in the sub-panel at that
						// moment.
						SubNetworkNode subnode3 = new SubNetworkNode(100, "Subnetwork");
						subnode3.setAlarm(1);
						CommonTree.getInstance().getSVModelControl().insertNode(subPanel.getSelectNode(), subnode3);
					}
				});

				JButton but1 = new JButton("remove");
				but1.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						CommonTree commonTree = CommonTree.getInstance();
						// Removal goes through the shared model control, so it acts on the model
						// that both the main tree and the sub-panel display.
						CommonTree.getInstance().getSVModelControl().removedNode(subPanel.getSelectNode());
					}
				});
				butPanel.add(but);
				butPanel.add(but1);
				content.add(butPanel, BorderLayout.SOUTH);
				dig.setSize(300, 400);
				dig.show();
			}
		});
		JButton but2 = new JButton("alarm");
		but2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				CommonTree commonTree = CommonTree.getInstance();
				// The target is the full DN of the main tree's selected node; alarm, alarm_clear
				// and correct_alarm differ only in the codes passed (1, then 11, then 1 with -1).
				commonTree.getIpcHelper().processTypicalAlarm(
						commonTree.getTreePanel().getSelectNode().getFullDn(), 1);
			}
		});
		JButton but2_1 = new JButton("alarm_clear");
		but2_1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				CommonTree commonTree = CommonTree.getInstance();
				commonTree.getIpcHelper().processTypicalAlarm(
						commonTree.getTreePanel().getSelectNode().getFullDn(), 11);
			}
		});
		JButton but2_2 = new JButton("correct_alarm");
		but2_2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				CommonTree commonTree = CommonTree.getInstance();
				commonTree.getIpcHelper().correctTypicalAlarm(
						commonTree.getTreePanel().getSelectNode().getFullDn(), 1, -1);
			}
		});
		JButton but3 = new JButton("11111");
		// setAction takes the button's text from the action's name, so this button shows "ddddd"
		// rather than "11111".
		but3.setAction(new MyAction(frmMain));


		JPanel bottom = new JPanel(new FlowLayout());
		bottom.setPreferredSize(new Dimension(100, 30));
		bottom.add(but);
		bottom.add(but2);
		bottom.add(but2_1);
		bottom.add(but2_2);
		bottom.add(but3);
		frmMain.getContentPane().add(commonTree.getMainTreePanel(), BorderLayout.CENTER);
		commonTree.expandAll(3);
		frmMain.getContentPane().add(bottom, BorderLayout.SOUTH);
		// pack sizes the frame from the preferred sizes set above: 300x400 for the tree panel and
		// 100x30 for the button row.
		frmMain.pack();
		frmMain.setVisible(true);
	}

	public void init()
	{

	}

	/**
	 * Always reports success and changes nothing, whatever command is passed.
	 */
	public boolean reset(String command, Serializable args)
	{
		return true;
	}

	/**
	 * All GUI construction happens here, so the frame appears during pre-processing.
	 */
	public void preProcess(String[] args)
	{
		initGUI();
	}

	public void postProcess(String[] args)
	{
	}

	/**
	 * No RMI, publish or trap listener is supplied; all three getters return null.
	 */
	public RmiListener getRmiListener()
	{
		return null;
	}

	public PublishListener getPublishListener()
	{
		return null;
	}

	public RmiListener getTrapListener()
	{
		return null;
	}
}
