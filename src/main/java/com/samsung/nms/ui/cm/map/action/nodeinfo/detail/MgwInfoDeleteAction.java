/*
 * Asks for a yes/no confirmation and, on yes, sends a delete-MGW request through the shared IPC
 * helper. The request carries the panel's node and the trimmed text of its ID field, read when the
 * confirmation returns.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class MgwInfoDeleteAction implements ActionListener{

    MgwInfo infoPanel;

    public MgwInfoDeleteAction(MgwInfo mgwInfo) {
        infoPanel = mgwInfo;
        init();
    }
    
    public void init() {
    }

    public void deleteMgwInfo() {
        // The prompt is parented to the main map applet, and its message comes from the
        // cm-resources bundle.
        int reply = JOptionPane.showConfirmDialog( MainMapApplet.getMainMapApplet(), 
        MyI18N.getString("cm-resources", "message.map.confirm_delete_mgw"),
        
												   "Confirm", JOptionPane.YES_NO_OPTION );
        // No, or closing the prompt, returns without sending anything.
        if(reply != JOptionPane.YES_OPTION) return;
    
        ((SSIpcHelper)TreeModelApplet.ipcHelper).
            dltMgw(infoPanel.getSVNode(), infoPanel.mgwIdF.getText().trim());

    }
    
    /**
     * Each click opens a new confirmation, so a delete is only sent after an explicit yes.
     */
    public void actionPerformed(ActionEvent e) {

        deleteMgwInfo();
    }

}
