/*
 * Prints the statistics view. Inside a privileged block it creates a print manager and gives it
 * header lines for location, time type, period and user. It then adds a cover page titled from the
 * statistics menu resource, appends the chart as a component and the table as contents, and
 * prints.
 */
package com.samsung.nms.ui.common.am.statistics;

import com.samsung.nms.print.PrintMgr;
import com.samsung.nms.ui.common.swing.AbstractBaseAction;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Vector;

/**
 * Action that implements printing.
 * 
 */
public class PrintAction extends AbstractBaseAction {
	StatisticsPanel panel = null;
	
	public PrintAction(StatisticsPanel panel) {
		super("letter.button.print","print");
		this.panel = panel;		
	}

	/**
	 * Prints the statistics chart and table.
	 *
	 * @param ae   ActionEvent
	 */
	public void execute(ActionEvent ae) {
		// Privileged block that prints a java component
		AccessController.doPrivileged(new PrivilegedAction()
	    {
	        public Object run()
	        {
	        	// doPrivileged makes the print run with this code's own permissions rather than
	        	// those of every caller on the stack.
	        	print();
				return null;
	        } 
	    });
	}

	void print(){
		
		PrintMgr printMgr = new PrintMgr();
		
		
		
			//Add Additional Text
			Vector message = new Vector();
			// Each vector entry is one header line; the period is shown as the start and end
			// fields' formatted times joined by " ~ ".
			message.add(MyI18N.getString("fm.location")+ " : "+ panel.getTargetForSavePrint());
			message.add("Time Type : "+ panel.getTimeTypeCombo().getSelectedItem());
			message.add(MyI18N.getString("fm.period")+ " : "+ panel.getStartTimeField().getFormattedTime() + " ~ "+ panel.getEndTimeField().getFormattedTime());
			message.add("User ID : "+ TreeModelApplet.userName);
			printMgr.setAdditionalText(message);
			
			
			// Make Cover Page
			printMgr.makeCoverPage(MyI18N.getString("menu.am.statistics"));
					
			// Append Chart
			printMgr.appendComponent(panel.getChart());
		
		
			// Append Table
			printMgr.appendContents(panel.getTable());	
		
		
			////// Print	
			printMgr.printAction();
	}
}
