/*
 * Activates an SDU in the mode chosen in the panel's combo box. setSduMode runs a chain of checks,
 * and each one shows a localized message and stops on failure. The element must be reachable, the
 * SDU number must start with a digit, a mode other than the first combo entry must be chosen, and
 * the mode must suit the node-name prefix. Only then are the node, mode text and number passed to
 * the IPC helper.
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
 * Set SDU mode configuration 
 * 
 */
public class DevInfoSetAction implements ActionListener {

    static DevInfoSetAction thisInstance = null;

    DevInfo m_infoPanel;

    /**
     * Constructor
     */
    public DevInfoSetAction(DevInfo p) {
        m_infoPanel = p;
        init();
    }

    /***************************************************************************
     * Get a singleton object
     * 
     * @return DevInfoSetAction
     */
    public static synchronized DevInfoSetAction getInstance(DevInfo p) {
        // The first call builds the instance; later calls reuse it with the new panel.
        if (thisInstance == null) {
            thisInstance = new DevInfoSetAction(p);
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
     * Set SDU mode
     */

    public void setSduMode() {

        SVNode node = m_infoPanel.getSVNode();

        // any state other than 0 means the NE is not reachable
        SSNeNode neNode = (SSNeNode) node.getNeNode();
        if (neNode.getAvailState() != 0) {
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), MyI18N.getString("cm-resources",
                    "message.map.disconnected_ne"), "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // An empty field is rejected before charAt runs, so a blank entry gives a warning rather
        // than an index error.
        String sdu_num = m_infoPanel.numberF.getText().trim();
        if (sdu_num == null || sdu_num.trim().equals("") || !Character.isDigit(sdu_num.charAt(0))) {
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), MyI18N.getString("cm-resources",
                    "message.map.invalid_sdu_number"), "Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Index 0 and index -1, which means nothing is selected, are both refused.
        if (m_infoPanel.modeC.getSelectedIndex() < 1) {
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), MyI18N.getString("cm-resources",
                    "message.map.select_mode"), "Warning", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // Node names starting with "SM" may not use a mode starting with "CBKU", and names
        // starting with "SB" may not use one starting with "BKUP". Any other pair passes. Example:
        // node "SB01" with a mode beginning "BKUP" is refused by the second test.
        String node_name = m_infoPanel.nodeF.getText().trim();
        String item = m_infoPanel.modeC.getSelectedItem().toString();
        if (node_name.startsWith("SM") && item.startsWith("CBKU")) {
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), MyI18N.getString("cm-resources",
                    "message.map.not_use_in_sm"), "Warning", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if (node_name.startsWith("SB") && item.startsWith("BKUP")) {
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), MyI18N.getString("cm-resources",
                    "message.map.not_use_in_sb"), "Warning", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        SSIpcHelper ipcHelper = (SSIpcHelper) TreeModelApplet.ipcHelper;
        // The number is read from the field again and trimmed, which gives the same text that was
        // checked above.
        ipcHelper.actSdu(node, item, m_infoPanel.numberF.getText().trim());

    }

    /**
     * Runs the whole check-and-send sequence on each event.
     */
    public void actionPerformed(ActionEvent e) {

        setSduMode();

    }

}
