/*
 * Sends an OVWR request for the SDU of the node shown in the panel. Once the reachability and
 * SDU-number checks pass, the node's card ID is the identifier handed to the IPC helper, not the
 * typed number. getInstance rebinds the single shared instance to the latest panel on every call,
 * and actionPerformed runs the whole sequence for each event.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SSNeNode;
import com.samsung.nms.ui.common.tree.model.SSUnitNode;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * SDU maintenance - OVWR
 * 
 */
public class DevInfoOvwrAction implements ActionListener {

    static DevInfoOvwrAction thisInstance = null;

    DevInfo m_infoPanel;

    /**
     * Constructor
     */
    public DevInfoOvwrAction(DevInfo p) {
        m_infoPanel = p;
        init();
    }

    /***************************************************************************
     * Get a singleton object
     * 
     * @return DevInfoOvwrAction
     */
    public static synchronized DevInfoOvwrAction getInstance(DevInfo p) {
        // The first call builds the instance; later calls reuse it with the new panel.
        if (thisInstance == null) {
            thisInstance = new DevInfoOvwrAction(p);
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
     * Set OVWR mode on SDU
     */
    public void ovwrSdu() {

        SVNode node = m_infoPanel.getSVNode();

        // any state other than 0 means the NE is not reachable
        SSNeNode neNode = (SSNeNode) node.getNeNode();
        if (neNode.getAvailState() != 0) {
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), "Can't connect to NE.", "Warning",
                    JOptionPane.WARNING_MESSAGE);
            return;
        }

        // The number is checked only for being non-empty with a leading digit. The empty case is
        // tested before charAt, so no index error occurs.
        String sdu_num = m_infoPanel.numberF.getText().trim();
        if (sdu_num == null || sdu_num.trim().equals("") || !Character.isDigit(sdu_num.charAt(0))) {
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), MyI18N.getString("cm-resources",
                    "message.map.invalid_sdu_number"), "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }

        SSIpcHelper ipcHelper = (SSIpcHelper) TreeModelApplet.ipcHelper;
        // The node is cast to SSUnitNode to read its card ID, so the panel's node must be a unit
        // node here. The ID is turned into text for the request.
        ipcHelper.ovwrSdu(node, ((SSUnitNode) node).getCardID() + "");
    }

    /***************************************************************************
     * Action performed. Data request.
     */
    public void actionPerformed(ActionEvent e) {
        ovwrSdu();
    }
}
