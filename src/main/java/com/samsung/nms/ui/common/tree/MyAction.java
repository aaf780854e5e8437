/*
 * Supplies a Swing action that opens a dialog showing a freshly initialised and started
 * EventViewerApplet, with an alarm button that feeds it test events. Each click of that button
 * assembles a message map whose BODY entry is an event map built from the column vectors of
 * buildEvent, then hands it to the viewer's receivedEvent. Closing the dialog disposes it and then
 * stops and destroys its viewer.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.ui.common.am.eventviewer.EventViewerApplet;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MyAction
		extends AbstractAction
{
	JOptionPane pane;
	Frame main;

	public MyAction(Frame main)
	{
		super("ddddd");
		this.main = main;
	}

	/**
	 * Holds only the viewer from the latest invocation and is overwritten on each one.
	 */
	EventViewerApplet ev = null;
	/**
	 * Number of rows that buildEvent puts into each column vector.
	 */
	final int count = 5;

	public void actionPerformed(ActionEvent e)
	{
		// A new viewer is made on every invocation. Each dialog's alarm listener feeds its own
		// viewer.
		ev = new EventViewerApplet();
		// The final local keeps this dialog's viewer for its listeners even after a later
		// invocation reassigns ev.
		final EventViewerApplet viewer = ev;
		ev.init();
		ev.start();
		JDialog dig = new JDialog(main);
		// DISPOSE_ON_CLOSE makes closing fire windowClosed, which stops and destroys the viewer;
		// under the default HIDE_ON_CLOSE that event would not fire.
		dig.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dig.addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent we)
			{
				viewer.stop();
				viewer.destroy();
			}
		});
		Container content = dig.getContentPane();
		content.add(ev.getContentPane(), BorderLayout.CENTER);
		JPanel butPanel = new JPanel();
		JButton but = new JButton("alarm");
		but.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Vector index maps to key as follows: 0 SEQ_NO, 1 LOCATION_ALIAS, 2 DISPLAY_TYPE,
				// 3 ALARM_TIME, 4 SEVERITY, 5 ALARM_ID, 6 PROBCAUSE_STR, 7 ALARM_GROUP, 8 LLOC.
				Vector[] vec = buildEvent();
				HashMap message = new HashMap();
				HashMap event = new HashMap();
				event.put(
						"SEQ_NO",
						vec[0]);
				// Fields without test data are still put with null values, so the event map
				// carries every key.
				event.put(
						"LEVEL1_ID",
						null);
				event.put(
						"LEVEL2_ID",
						null);
				event.put(
						"LEVEL3_ID",
						null);
				event.put(
						"LEVEL4_ID",
						null);
				event.put(
						"LEVEL5_ID",
						null);
				event.put(
						"LEVEL6_ID",
						null);
				event.put(
						"LEVEL7_ID",
						null);
				event.put(
						"LEVEL8_ID",
						null);
				event.put(
						"LEVEL9_ID",
						null);
				event.put(
						"LEVEL10_ID",
						null);
				event.put(
						"LLOC",
						vec[8]);
				event.put(
						"LOCATION_ALIAS",
						vec[1]);
				event.put(
						"EVENT_TYPE",
						null);
				event.put(
						"DISPLAY_TYPE",
						vec[2]);

				event.put(
						"ALARM_TIME",
						vec[3]);

				event.put(
						"SEVERITY",
						vec[4]);
				event.put(
						"SERVICE_AFFECT",
						null);
				event.put(
						"ALARM_GROUP",
						vec[7]);
				event.put(
						"ALARM_ID",
						vec[5]);
				event.put(
						"PROBCAUSE_INT",
						null);
				event.put(
						"PROBCAUSE_STR",
						vec[6]);
				event.put(
						"ADDITIONAL_TEXT",
						null);
				event.put(
						"CLEAR_TYPE",
						null);
				event.put(
						"RESERVE_INT",
						null);
				event.put(
						"RESERVE_STR",
						null);
				// The viewer receives the event map nested under the BODY key.
				message.put(
						"BODY",
						event);
				viewer.receivedEvent(message);
			}
		});
		butPanel.add(but);
		content.add(butPanel, BorderLayout.SOUTH);
		dig.setSize(1400, 400);
		dig.show();
	}

	/**
	 * Builds nine column vectors of equal length count (5), where row i across all columns forms
	 * one event. Only SEVERITY varies: i % 4 gives 0, 1, 2, 3, 0 for i = 0..4, while the other
	 * columns repeat fixed values.
	 */
	public Vector[] buildEvent()
	{
		int size = 9;
		Vector[] vec = new Vector[size];
		for (int i = 0; i < size; i++)
		{
			vec[i] = new Vector();
		}
		for (int i = 0; i < count; i++)
		{
			vec[0].add(new Integer(-1));
			vec[1].add("hahahahahaha");
			vec[2].add(new Integer(-1));
			vec[3].add("20051212 11:11:11");
			vec[4].add(new Integer(i % 4));
			vec[5].add("10000");
			vec[6].add("zzzzzzzzzzzzzzzzz");
			vec[7].add(new Integer(1));
			vec[8].add("N/A");
		}
		return vec;
	}
}
