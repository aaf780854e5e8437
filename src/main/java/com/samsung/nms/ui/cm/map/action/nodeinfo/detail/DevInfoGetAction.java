/*
 * Requests fresh device status for the node shown in the panel: SDU status for DAT or MOD devices,
 * and DKU status for disk devices. It uses the same single shared instance as the other panel
 * actions, and each getInstance call rebinds it to the panel passed in. Before any request, the
 * node's network element must report availability state 0. Otherwise a warning is shown and
 * nothing is sent.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SSNeNode;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Get device status
 */
public class DevInfoGetAction implements ActionListener {

    static DevInfoGetAction thisInstance = null;

    DevInfo m_infoPanel;

    /**
     * Constructor
     */
    public DevInfoGetAction(DevInfo p) {
        m_infoPanel = p;
        init();
    }

    /***************************************************************************
     * Get a singleton object
     * 
     * @return DevInfoGetAction
     */
    public static synchronized DevInfoGetAction getInstance(DevInfo p) {
        // The first call builds the instance; later calls reuse it with the new panel.
        if (thisInstance == null) {
            thisInstance = new DevInfoGetAction(p);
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
     * Get SDU/DAT, MOD status or DKU status
     */
    public void getDevInfo() {

        SVNode node = m_infoPanel.getSVNode();

        // any state other than 0 means the NE is not reachable
        SSNeNode neNode = (SSNeNode) node.getNeNode();
        if (neNode.getAvailState() != 0) {
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), "Can't connect to NE.", "Warning",
                    JOptionPane.WARNING_MESSAGE);
            return;
        }

        SSIpcHelper ipcHelper = (SSIpcHelper) TreeModelApplet.ipcHelper;

        // The panel's m_deviceType is compared with the panel's DAT, MOD and DISK constants. Any
        // other type falls through and sends nothing.
        if (m_infoPanel.m_deviceType == m_infoPanel.DAT || m_infoPanel.m_deviceType == m_infoPanel.MOD) {
            // Data request - SDU / DAT / MOD
            ipcHelper.rtrvSduSts(node);
        } else if (m_infoPanel.m_deviceType == m_infoPanel.DISK) {
            // Data request - DKU
            String nodeType = "ALL";
            // The node ID sets the DKU scope. IDs 0 to 11 give "SM" and 12 to 23 give "SB";
            // anything else, such as 24 or a negative ID, keeps "ALL". Example: ID 12 fails the
            // first range and matches the second, so "SB" is sent.
            if (node.getID() >= 0 && node.getID() <= 11) {
                nodeType = "SM";
            } else if (node.getID() >= 12 && node.getID() <= 23) {
                nodeType = "SB";
            }
            // The scope string travels with the node so the helper can limit the DKU status query.
            ipcHelper.rtrvDkuSts(node, nodeType);
        } else {
            // do nothing.
        }
    }

    /***************************************************************************
     * Action performed. Data request.
     */
    public void actionPerformed(ActionEvent e) {
        getDevInfo();
    }
}
