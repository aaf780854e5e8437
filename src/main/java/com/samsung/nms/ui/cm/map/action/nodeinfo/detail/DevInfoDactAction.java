/*
 * Handles the action that asks the network element to deactivate an SDU whose number the user
 * typed into the panel. getInstance creates one shared instance on first use, and each later call
 * points it at the panel passed in, so the shared instance works on the most recently supplied
 * panel. On each event, actionPerformed runs setSduMode. That method stops with a warning if the
 * element is unreachable or the number field does not start with a digit. Otherwise it hands the
 * node and number to the IPC helper.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SSNeNode;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Deactivate request for an SDU
 * 
 */
public class DevInfoDactAction implements ActionListener {

    /**
     * Shared instance, created on the first getInstance call and kept for later calls.
     */
    static DevInfoDactAction thisInstance = null;

    /**
     * Panel that supplies the selected node and the SDU number text; getInstance replaces it on
     * every call after the first.
     */
    DevInfo m_infoPanel;

    /**
     * Constructor
     */
    public DevInfoDactAction(DevInfo p) {
        m_infoPanel = p;
        init();
    }

    /***************************************************************************
     * Get a singleton object
     * 
     * @return DevInfoDactAction
     */
    public static synchronized DevInfoDactAction getInstance(DevInfo p) {
        // The first call builds the instance; later calls keep it but swap in the new panel, so
        // any holder of the shared reference also sees the new panel.
        if (thisInstance == null) {
            thisInstance = new DevInfoDactAction(p);
        } else
            thisInstance.m_infoPanel = p;
        return thisInstance;
    }

    /***************************************************************************
     * Initialization
     */
    public void init() {

    }

    /***************************************************************************
     * Send the deactivate request for the SDU
     */
    public void setSduMode() {

        SVNode node = m_infoPanel.getSVNode();

        // any state other than 0 means the NE is not reachable
        SSNeNode neNode = (SSNeNode) node.getNeNode();
        if (neNode.getAvailState() != 0) {
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), "Can't connect to NE.", "Warning",
                    JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Only the first character is checked, so input such as "3a" passes and is sent unchanged.
        // An empty field is caught before charAt runs, so no index error can occur.
        String sdu_num = m_infoPanel.numberF.getText().trim();
        if (sdu_num == null || sdu_num.trim().equals("") || !Character.isDigit(sdu_num.charAt(0))) {
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), MyI18N.getString("cm-resources",
                    "message.map.invalid_sdu_number"), "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }

        SSIpcHelper ipcHelper = (SSIpcHelper) TreeModelApplet.ipcHelper;
        // The request goes out only after both checks pass; the shared helper is cast to
        // SSIpcHelper to reach dactSdu.
        ipcHelper.dactSdu(node, sdu_num);
    }

    /***************************************************************************
     * Action performed. Data request.
     */
    public void actionPerformed(ActionEvent e) {
        setSduMode();
    }
}
