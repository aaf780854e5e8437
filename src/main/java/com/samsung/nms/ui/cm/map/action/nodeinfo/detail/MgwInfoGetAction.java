/*
 * Sends a retrieve-MGW-info request through the shared IPC helper for the panel's node and its
 * selected MGW id.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MgwInfoGetAction  implements ActionListener{

    MgwInfo infoPanel;
    
    public MgwInfoGetAction(MgwInfo mgwInfo) {
        infoPanel = mgwInfo;
        init();
    }
    
    public void init() {
    }

    public void getMgwInfo() {
		
		// With no node on the panel, nothing is sent and nothing is printed.
		if( infoPanel.getSVNode() != null ) {
            
            System.out.println("getMgwInfo() SelectedMgwId = " + infoPanel.getSelectedMgwId());
			
            ((SSIpcHelper)TreeModelApplet.ipcHelper).
                rtrvMgwInf(infoPanel.getSVNode(), infoPanel.getSelectedMgwId() );
		}
    }

    public void actionPerformed(ActionEvent e) {
        getMgwInfo();
    }
}
