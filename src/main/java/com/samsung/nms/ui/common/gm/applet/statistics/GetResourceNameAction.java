/*
 * Fills the resource-name choices for whatever resource type is selected on the panel. execute
 * defers the work to the Swing event thread with invokeLater, and hands the list from
 * queryResourceName to the panel's updateResourceName. queryResourceName sends a request that
 * names the type under "RES_TYPE" through the panel's sendMessage, and reads only the first entry
 * of the reply. A null reply, or a RESULT other than "OK", gives an empty list.
 */
package com.samsung.nms.ui.common.gm.applet.statistics;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * <p>Title: GM Applet</p>
 */
public class GetResourceNameAction extends AbstractBaseAction {
	public static final String HANDLER_GET_RESOURCE_STATUS = "get_ems_resource_from_db";
	public static final int TIMEOUT = 10;
    StatisticsPanel panel = null;
    
    public GetResourceNameAction(StatisticsPanel panel) {
        super("letter.button.search", "get-resource-name");
        this.panel = panel;
    }
    
	public void execute(ActionEvent e) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				panel.updateResourceName(queryResourceName());
			}
		});
	}
	
	/**
	 * For CPU the list starts with "All" and "CPU Average", then adds one "CPU n" per non-negative
	 * CPU_ID, so ids [0, 1, -1] give All, CPU Average, CPU 0, CPU 1. Other types give "All"
	 * followed by the RESOURCE_NAME entries in the order received.
	 */
	public Vector queryResourceName() {
		Vector resourceNameVector = new Vector();
		Map body = new HashMap();
		if(panel.getResourceTypeCombo().getSelectedItem().equals(MyI18N.getString("menu.gm.server.cpu"))) {
			body.put("RES_TYPE", "CPU");
			AbstractList resultList = panel.sendMessage(body, HANDLER_GET_RESOURCE_STATUS);
			if (resultList == null) {
				return resourceNameVector;
			}
				
			Map response = (Map)resultList.get(0);
			String result = (String)response.get("RESULT");
			if (result.equals("OK")) {
				Hashtable responseBody = (Hashtable)response.get("BODY");

				resourceNameVector.add("All");
				resourceNameVector.add("CPU Average");
				
				Vector cpuIds  = (Vector)responseBody.get("CPU_ID");
				
				for(int i=0; i < cpuIds.size(); i++) {
					// CPU ids arrive as Long values and are narrowed to int, and negative ids are
					// left out of the list.
					int id = ((Long)cpuIds.get(i)).intValue();
					if(id >= 0) {
						resourceNameVector.add("CPU "+id);
					}
				}				
			}
		}
		else {
			// The selected label is matched against localized menu strings, and if none matches,
			// the request goes out with no RES_TYPE key.
			if (panel.getResourceTypeCombo().getSelectedItem().equals(MyI18N.getString("menu.gm.server.memory")))
				body.put("RES_TYPE", "MEMORY");
			else if(panel.getResourceTypeCombo().getSelectedItem().equals(MyI18N.getString("menu.gm.server.filesystem")))
				body.put("RES_TYPE", "HDD");
			else if(panel.getResourceTypeCombo().getSelectedItem().equals(MyI18N.getString("menu.gm.server.db")))
				body.put("RES_TYPE", "DB");
		
			AbstractList resultList = panel.sendMessage(body, HANDLER_GET_RESOURCE_STATUS);
			if (resultList == null) {
				return resourceNameVector;
			}
				
			Map response = (Map)resultList.get(0);
			String result = (String)response.get("RESULT");
			if (result.equals("OK")) {
				Hashtable responseBody = (Hashtable)response.get("BODY");

				resourceNameVector.add("All");
				
				Vector names = (Vector)responseBody.get("RESOURCE_NAME");
				for(int i = 0; i < names.size(); i++) {
					resourceNameVector.add((String)names.get(i));
				}
			} 
		}
		return resourceNameVector;
	}	
}
