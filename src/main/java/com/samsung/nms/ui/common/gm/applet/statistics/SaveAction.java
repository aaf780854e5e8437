/*
 * Saves the panel's current statistics view to a file. execute runs save on a new thread inside
 * AccessController.doPrivileged. save builds a message list that opens with the statistics menu
 * title and goes on with lines for resource type, resource name, statistics type and period. It
 * hands that list to a new SaveBox together with the panel, chart and table.
 */
package com.samsung.nms.ui.common.gm.applet.statistics;

import com.samsung.nms.save.SaveBox;
import com.samsung.nms.ui.common.swing.AbstractBaseAction;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Vector;

/**
 * <p>Title: GM Applet</p>
 */
public class SaveAction extends AbstractBaseAction {
    StatisticsPanel panel = null;
    
    public SaveAction(StatisticsPanel panel) {
        super("letter.button.save", "save");
        this.panel = panel;
    }
    
	public void execute(ActionEvent e) {
		Thread thread = new Thread(
			new Runnable() {
				public void run() {
					AccessController.doPrivileged(new PrivilegedAction() {
						public Object run() {
							save();
							return null;
						}
					});
				}
			});
		thread.start();
	}
    
    void save() {
    	Vector message = new Vector();
    	// Unlike PrintAction, the title here is the first message line and not a cover-page title.
    	message.add(MyI18N.getString("menu.gm.server.statistics"));
    	message.add(MyI18N.getString("gm.server.statistics.resource.type")
    		+ " : "  + panel.getResourceTypeCombo().getSelectedItem());
    	message.add(MyI18N.getString("gm.server.statistics.resource.name")
    		+ " : "  + panel.getResourceNameCombo().getSelectedItem());
    	message.add(MyI18N.getString("gm.server.statistics.type")
    		+ " : "  + panel.getStatisticsTypeCombo().getSelectedItem());
		message.add(MyI18N.getString("gm.server.statistics.period")
			+ " : "  + panel.getStartTimeField().getFormattedTime()
			+ " ~ " + panel.getEndTimeField().getFormattedTime());
    	SaveBox saveBox = new SaveBox();		    
    	saveBox.saveToFile(panel, panel.getChart(), panel.getTable(), message);
    }
}
