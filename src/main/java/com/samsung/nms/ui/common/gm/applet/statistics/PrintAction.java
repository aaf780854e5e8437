/*
 * Prints the panel's current statistics view. execute starts a new thread that runs print inside
 * AccessController.doPrivileged, so printing does not run on the event thread. print builds four
 * header lines from the panel's selections (resource type, resource name, statistics type and
 * period). It passes them to a fresh PrintMgr along with a cover page titled with the statistics
 * menu name, the chart and the table, then calls printAction.
 */
package com.samsung.nms.ui.common.gm.applet.statistics;

import com.samsung.nms.print.PrintMgr;
import com.samsung.nms.ui.common.swing.AbstractBaseAction;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Vector;

/**
 * <p>Title: GM Applet</p>
 */
public class PrintAction extends AbstractBaseAction {
	StatisticsPanel panel = null;
	
	public PrintAction(StatisticsPanel panel) {
		super("letter.button.print", "print");
		this.panel = panel;
	}

	public void execute(ActionEvent e) {
		Thread thread = new Thread(
			new Runnable() {
				public void run() {
					AccessController.doPrivileged(new PrivilegedAction() {
						public Object run() {
							print();
							return null;
						}
					});
				}
			});
		thread.start();
	}
			
	void print() {
		PrintMgr printMgr = new PrintMgr();
		Vector message = new Vector();
		message.add(MyI18N.getString("gm.server.statistics.resource.type")
			+ " : "  + panel.getResourceTypeCombo().getSelectedItem());
		message.add(MyI18N.getString("gm.server.statistics.resource.name")
			+ " : "  + panel.getResourceNameCombo().getSelectedItem());
		message.add(MyI18N.getString("gm.server.statistics.type")
			+ " : "  + panel.getStatisticsTypeCombo().getSelectedItem());
		// The period line reads "label : start ~ end" and uses the two time fields' formatted
		// text.
		message.add(MyI18N.getString("gm.server.statistics.period")
			+ " : "  + panel.getStartTimeField().getFormattedTime()
			+ " ~ " + panel.getEndTimeField().getFormattedTime());
		printMgr.setAdditionalText(message);
		printMgr.makeCoverPage(MyI18N.getString("menu.gm.server.statistics"));
		printMgr.appendComponent(panel.getChart());
		printMgr.appendContents(panel.getTable());
		printMgr.printAction();
	}
    
	
    
}
