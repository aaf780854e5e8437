/*
 * Prints the duration table of a DurationMainPanel or saves it to a file. A header notes the
 * location, period, row limit and user name, all read from the parent's conditions when the call
 * is made. Each action runs inside AccessController.doPrivileged, so the print and file work is
 * checked against this code's permissions, not those of its callers.
 */
package com.samsung.nms.am.duration;

import com.samsung.nms.print.PrintMgr;
import com.samsung.nms.save.SaveBox;
import com.samsung.nms.util.MyI18N;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Vector;

public class DurationManager {
	private DurationMainPanel panel = null;
	private String userName = "";
	
	public DurationManager(DurationMainPanel panel, String user) {
		this.panel = panel;
		this.userName = user;
	}
	
	public void print() {
        AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
            	PrintMgr printMgr = new PrintMgr();
            	
            	// Header lines come in a fixed order: location, period as start ~ end, limit, then
            	// user.
            	Vector message = new Vector();
            	message.add(MyI18N.getString("fm.location") + " : " + panel.parentPanel.getLocationString());
            	message.add(MyI18N.getString("fm.period") + " : " + 
            	                panel.parentPanel.getStartTimeString() + " ~ " + 
            	                panel.parentPanel.getEndTimeString());
            	// Reads the limit combo's current selection, which may differ from the limit used
            	// for the shown result.
            	message.add(MyI18N.getString("fm.limit") + " : " + panel.parentPanel.getLimitCombo().getSelectedItem() + " values from top.");
            	message.add("User ID : " + userName);
            	printMgr.setAdditionalText(message);
            	printMgr.makeCoverPage(MyI18N.getString("menu.am.duration"));
            	printMgr.appendContents(panel.getTable());
            	printMgr.printAction();

                return null;
            }
        });        
	}
	
	public void save() {
        AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
            	Vector message = new Vector();
            	// The saved header starts with the report title, which print puts on its cover
            	// page instead.
            	message.add(MyI18N.getString("menu.am.duration"));
            	message.add(MyI18N.getString("fm.location") + " : " + panel.parentPanel.getLocationString());
            	message.add(MyI18N.getString("fm.period") + " : " + 
            	                panel.parentPanel.getStartTimeString() + " ~ " + 
            	                panel.parentPanel.getEndTimeString());
            	message.add(MyI18N.getString("fm.limit") + " : " + panel.parentPanel.getLimitCombo().getSelectedItem() + " values from top.");
            	message.add("User ID : " + userName);
            	
            	SaveBox saveBox = new SaveBox();
            	// The panel is passed along with the table and the header lines.
            	saveBox.saveToFile(panel, panel.getTable(), message);

                return null;
            }
        });       
    }	
}
