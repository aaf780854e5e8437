/*
 * Sends a device test request for the node shown in the panel. Which request is sent depends on
 * the node's type. DAT and MOD nodes need a typed SDU number and send an SDU test. DISK nodes need
 * a three-character LD entry and send a DKU test with its last digit. Any other type does nothing.
 * Every path first requires the network element's availability state to be 0. getInstance keeps
 * one shared instance bound to the latest panel.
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
 * Device test request 
 * 
 */
public class DevInfoTestAction implements ActionListener {

    static DevInfoTestAction thisInstance = null;

    DevInfo m_infoPanel;

    /**
     * Constructor
     */
    public DevInfoTestAction(DevInfo p) {
        m_infoPanel = p;
        init();
    }

    /***************************************************************************
     * Get a singleton object
     * 
     * @return DevInfoTestAction
     */
    public static synchronized DevInfoTestAction getInstance(DevInfo p) {
        // The first call builds the instance; later calls reuse it with the new panel.
        if (thisInstance == null) {
            thisInstance = new DevInfoTestAction(p);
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
     * Test device (SDU, DKU or DAT)
     */
    public void testDevice() {

        SVNode node = m_infoPanel.getSVNode();

        // any state other than 0 means the NE is not reachable
        SSNeNode neNode = (SSNeNode) node.getNeNode();
        if (neNode.getAvailState() != 0) {
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), MyI18N.getString("cm-resources",
                    "message.map.disconnected_ne"), "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The branch is chosen from the node's own type string, compared case-insensitively. The
        // status request, by contrast, uses the panel's device type constants.
        String nodeType = node.getNodeType();

        if (nodeType.equalsIgnoreCase("DAT") || nodeType.equalsIgnoreCase("MOD")) {
            // Data request - SDU / DAT / MOD

            String sdu_num = m_infoPanel.numberF.getText().trim();
            // The number must be non-empty with a leading digit, and it is sent unchanged after
            // trimming.
            if (sdu_num == null || sdu_num.trim().equals("") || !Character.isDigit(sdu_num.charAt(0))) {
                JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), MyI18N.getString("cm-resources",
                        "message.map.invalid_sdu_number"), "Warning", JOptionPane.WARNING_MESSAGE);
                return;
            }
            SSIpcHelper ipcHelper = (SSIpcHelper) TreeModelApplet.ipcHelper;
            ipcHelper.testSdu(node, sdu_num);

        }

        else if (nodeType.equalsIgnoreCase("DISK")) {
            // Data request - DKU

            String ld_num = m_infoPanel.ldF.getText();
            // The LD field must be exactly three characters with a digit in the third position,
            // and only that digit is sent. The text is not trimmed first, so spaces count toward
            // the length. Example: "LD2" sends "2", while "LD12" and "L2" are refused.
            if (ld_num == null || ld_num.trim().equals("") || ld_num.length() != 3 || !Character.isDigit(ld_num.charAt(2))) {
                JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), MyI18N.getString("cm-resources",
                        "message.map.invalid_ld_number"), "Warning", JOptionPane.WARNING_MESSAGE);
                return;
            }
            SSIpcHelper ipcHelper = (SSIpcHelper) TreeModelApplet.ipcHelper;
            // The single digit is converted to a one-character string for the DKU test request.
            ipcHelper.testDku(node, Character.toString(ld_num.charAt(2)));

        }

        else {
            // do nothing.
        }
    }

    /***************************************************************************
     * Action performed. Data request.
     */
    public void actionPerformed(ActionEvent e) {
        testDevice();
    }
}
