/*
 * Runs a statistics query for the period and selections on the panel and shows the result. execute
 * first checks that both time fields are valid and that the end does not come before the start,
 * and shows an invalid-period message if either check fails. It then clears the panel and, on the
 * Swing event thread, passes the result of queryStatistics to panel.update. queryStatistics turns
 * the combo selections into numeric codes with getResourceType and getStatisticsType, and sends
 * them with the time range through the panel's sendMessage.
 */
package com.samsung.nms.ui.common.gm.applet.statistics;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;
import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * <p>Title: GM Applet</p>
 */
public class SearchAction extends AbstractBaseAction {
	public static final String HANDLER_GET_STATISTICS = "get_ems_resource_statistics";
	public static final int TIMEOUT = 10;
    StatisticsPanel panel = null;
    
    public SearchAction(StatisticsPanel panel) {
        super("letter.button.search", "get-resource-statistics");
        this.panel = panel;
    }
    
	public void execute(ActionEvent e) {
		if (panel.getStartTimeField().isValid()
			&& panel.getEndTimeField().isValid()) {
			// The end is compared with the start as formatted strings, so equal times pass and
			// only an end that sorts earlier is rejected.
			if (panel.getEndTimeField().getFormattedTime().compareTo(panel.getStartTimeField().getFormattedTime()) < 0) {
				JOptionPane.showMessageDialog(panel, MyI18N.getString("message.period.invalid"), "Information", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		} else {
			JOptionPane.showMessageDialog(panel, MyI18N.getString("message.period.invalid"), "Information", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// The panel is cleared before the deferred query runs, so earlier results are gone even if
		// the query then returns null.
		panel.clearWindow();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				panel.update(queryStatistics());
			}
		});
	}
    
    /**
     * Returns the response BODY only when it holds a non-empty "Records" vector. A null reply
     * returns null at once, and a missing or empty Records returns null after a no-data dialog, so
     * panel.update receives null in both cases.
     */
    public Hashtable queryStatistics() {
        Hashtable body = new Hashtable();
        body.put("ResourceType", new Integer(getResourceType()));
        body.put("StatisticsType", new Integer(getStatisticsType()));
        body.put("FromTime", panel.getStartTimeField().getFormattedTime());
        body.put("ToTime", panel.getEndTimeField().getFormattedTime());
        
        AbstractList resultList = panel.sendMessage(body, HANDLER_GET_STATISTICS);
        if (resultList == null) {
            return null;
        }
            
        // Only the first entry of the reply list is read.
        Map response = (Map)resultList.get(0);

        Hashtable responseBody = (Hashtable)response.get("BODY");
        Vector records = responseBody == null ? null : (Vector)responseBody.get("Records");
        if (records == null || records.size() == 0) {
            JOptionPane.showMessageDialog(panel, MyI18N.getString("letter.msg.gm.no_data"), "Result", JOptionPane.INFORMATION_MESSAGE);
            return null;
        }
        return responseBody;
    }
    
    // maps the combo index to the server's resource type code
    int getResourceType() {
		int resourceType = 0;

		// Combo order and server codes differ: index 0 sends 0, index 1 sends 3, index 2 sends 1
		// and index 3 sends 2. Any other index falls back to 0.
		switch (panel.getResourceTypeCombo().getSelectedIndex()) {
			case 0 : {
				resourceType = 0;
				break;
			}
			case 1 : {
				resourceType = 3;
				break;
			}
			case 2 : {
				resourceType = 1;
				break;
			}
			case 3 : {
				resourceType = 2;
				break;
			}
		}
		return resourceType;
    }
    
    // maps the combo index to the server's statistics type code
    int getStatisticsType() {
		int statisticsType = 0;

		// Codes run in reverse of the combo order: index 0 sends 4, index 1 sends 3 and index 2
		// sends 2. Any other index sends 0.
		switch (panel.getStatisticsTypeCombo().getSelectedIndex()) {
			case 0 : {
				statisticsType = 4;
				break;
			}
			case 1 : {
				statisticsType = 3;
				break;
			}
			case 2 : {
				statisticsType = 2;
				break;
			}
		}
		return statisticsType;
    }
    
}
