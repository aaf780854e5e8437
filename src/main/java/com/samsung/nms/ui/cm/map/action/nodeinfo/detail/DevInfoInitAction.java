/*
 * Sends an INIT request that sets an SDU's power to the opposite of what the node currently
 * records. setInitSdu runs the reachability check and the SDU-number check, then asks the user to
 * confirm. Only on Yes does it read the node's comma-separated reserve string and flip the ON/OFF
 * value. It then passes the card ID and new status to the IPC helper. getInstance rebinds the
 * single shared instance to the latest panel.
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
 * SDU maintenance - INIT 
 * 
 */
public class DevInfoInitAction implements ActionListener {

    static DevInfoInitAction thisInstance = null;

    DevInfo m_infoPanel;

    /**
     * Constructor
     */
    public DevInfoInitAction(DevInfo p) {
        m_infoPanel = p;
        init();
    }

    /***************************************************************************
     * Get a singleton object
     * 
     * @return DevInfoInitAction
     */
    public static synchronized DevInfoInitAction getInstance(DevInfo p) {
        // The first call builds the instance; later calls reuse it with the new panel.
        if (thisInstance == null) {
            thisInstance = new DevInfoInitAction(p);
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
     * Set INIT mode on SDU
     */
    public void setInitSdu() {

        SVNode node = m_infoPanel.getSVNode();

        // any state other than 0 means the NE is not reachable
        SSNeNode neNode = (SSNeNode) node.getNeNode();
        if (neNode.getAvailState() != 0) {
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), "Can't connect to NE.", "Warning",
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The number must be non-empty and start with a digit. An empty field is rejected before
        // charAt, so no index error occurs.
        String sdu_num = m_infoPanel.numberF.getText().trim();
        if (sdu_num == null || sdu_num.trim().equals("") || !Character.isDigit(sdu_num.charAt(0))) {
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), MyI18N.getString("cm-resources",
                    "message.map.invalid_sdu_number"), "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Any answer other than Yes, including closing the dialog, cancels before the node is read
        // or anything is sent.
        int reply = JOptionPane.showConfirmDialog(MainMapApplet.getMainMapApplet(), MyI18N.getString("cm-resources",
                "message.map.init_sdu"), "Confirm", JOptionPane.YES_NO_OPTION);
        if (reply != JOptionPane.YES_OPTION)
            return;

        // This assumes the panel's node is an SSUnitNode whose reserve string has at least five
        // comma-separated fields, because the fifth field is read next.
        String reserveStr = ((SSUnitNode) node).getReserveStr();
        String[] dataArr = reserveStr.split(",");

        // the fifth field holds the power status; request the opposite one
        String currentStatus = dataArr[4];
        String status = "";
        // Only the exact text "ON" maps to "OFF"; any other value, including "on" or "OFF",
        // requests "ON". Example: the reserve string "a,b,c,d,ON" splits into five parts, the
        // fifth is "ON", so "OFF" is sent.
        if (dataArr[4].equals("ON")) {
            status = "OFF";
        } else {
            status = "ON";
        }

        SSIpcHelper ipcHelper = (SSIpcHelper) TreeModelApplet.ipcHelper;
        // The unit's card ID is converted to text and used as the SDU identifier, along with the
        // flipped power status.
        ipcHelper.initSdu(node, ((SSUnitNode) node).getCardID() + "", status);
    }

    /***************************************************************************
     * Action performed. Data request.
     */
    public void actionPerformed(ActionEvent e) {
        setInitSdu();
    }
}
