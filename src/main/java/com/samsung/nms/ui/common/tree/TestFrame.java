/*
 * Standalone main that shows the shared tree in a frame with one button. That button opens a
 * dialog holding a sub-tree panel rooted at the main tree's selected node, and the dialog's own
 * button inserts a new NeNode under the node selected in that sub-tree.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.ui.common.tree.model.NeNode;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class TestFrame
{
	/**
	 * Static so the listeners created inside the static main can use it as the owner of their
	 * dialogs.
	 */
	static JFrame frmMain;

	public static void main(String[] arg)
	{
		frmMain = new JFrame("Hello");
		frmMain.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});

		CommonTree commonTree = AppCommonTree.getInstance();
		commonTree.init();
		commonTree.getMainTreePanel().setPreferredSize(new Dimension(300, 400));
		JButton but = new JButton("ok");
		but.addActionListener(new ActionListener()
		{
			// Kept as a field of the listener and reassigned on every click, so the inner listener
			// reads it when it fires.
			DefaultTreePanel subPanel = null;

			public void actionPerformed(ActionEvent e)
			{
				CommonTree commonTree = CommonTree.getInstance();
				JDialog dig = new JDialog(frmMain);
				Container content = dig.getContentPane();
				content.setLayout(new BorderLayout());
				subPanel = (DefaultTreePanel)commonTree.buildSubTreePanel("test",
						commonTree.getTreePanel().getSelectNode(), "CM", false, true);
				content.add(subPanel, BorderLayout.CENTER);

				JButton but = new JButton("ok");
				but.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						CommonTree commonTree = CommonTree.getInstance();
						// Each click adds a new NeNode with ID 10 and alarm 1 through the shared
						// model control.
						SVNode subnode3 = new NeNode(10, "Ne1");
						subnode3.setAlarm(1);
						CommonTree.getInstance().getSVModelControl().insertNode(subPanel.getSelectNode(), subnode3);
					}
				});
				content.add(but, BorderLayout.SOUTH);
				dig.setSize(300, 400);
				dig.show();
			}
		});
		frmMain.getContentPane().add(commonTree.getMainTreePanel(), BorderLayout.CENTER);
		// Expansion happens after the tree panel is placed in the frame and before pack.
		commonTree.expandAll(3);
		frmMain.getContentPane().add(but, BorderLayout.SOUTH);
		frmMain.pack();
		frmMain.setVisible(true);
	}
}
