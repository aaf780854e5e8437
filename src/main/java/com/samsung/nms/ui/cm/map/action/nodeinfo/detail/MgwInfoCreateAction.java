/*
 * Checks the required fields of an MgwInfo form and, if none are missing, sends a create-MGW
 * request through the shared IPC helper. All missing fields are gathered into a single warning,
 * and focus moves to the first empty text field in check order. When nothing is missing, the
 * target node comes from the panel, or from the tree's current selection if the panel has none.
 * Every form value is then passed on trimmed, with the host quoted by CmUtils.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.cm.map.util.CmUtils;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class MgwInfoCreateAction  implements ActionListener{

    /**
     * This is the form whose widgets are read fresh on each click. Other MgwInfo actions hold the
     * same panel.
     */
    MgwInfo infoPanel;
    
    public MgwInfoCreateAction(MgwInfo mgwInfo) {
        infoPanel = mgwInfo;
        init();
    }
    
    public void init() {
    }

    public void createMgwInfo() {
		
        // This points at the first empty field in the order ID, Name, Max Card, Host, Start
        // Logical ID. Gaps found by the type checks do not set it.
        Component comp = null;
        StringBuffer tmp = new StringBuffer();
        
        tmp.append("Insert [");
        
        if( infoPanel.mgwIdF.getText().trim().equals("") ) {
            tmp.append(" ID,");
            comp = infoPanel.mgwIdF;
        }
        
        if( infoPanel.nameF.getText().trim().equals("") ) {
            tmp.append(" Name,");
            if(comp == null){
                comp = infoPanel.nameF;
            }
        }
        
        if( infoPanel.maxCardF.getText().trim().equals("") ) {
            tmp.append(" Max Card,");
            if(comp == null){
                comp = infoPanel.maxCardF;
            }
        }
        
        if( infoPanel.hostF.getText().trim().equals("") ) {
            tmp.append(" Host,");
            if(comp == null){
                comp = infoPanel.hostF;
            }
        } 
        
        if( infoPanel.flnF.getText().trim().equals("") ) {
            tmp.append(" Start Logical ID,");
            if(comp == null){
                comp = infoPanel.flnF;
            }
        }
        
        // Type index 0 always counts as missing. Index 1 requires a capacity per card and index 2
        // requires a link count per card. Any other index adds no check.
        if( infoPanel.typeC.getSelectedIndex() == 0) {
            tmp.append(" Type,");
        } else if( infoPanel.typeC.getSelectedIndex() == 1) {
            if( infoPanel.linePerCardF.getText().trim().equals("") ) {
                tmp.append(" Capa. per Card,");
            }
        } else if( infoPanel.typeC.getSelectedIndex() == 2) {
            if( infoPanel.linkPerCardF.getText().trim().equals("") ) {
                tmp.append(" Link per Card,");
            }
        }
        
        tmp.append("]");

        // "Insert [" is 8 characters and "]" is 1, so 9 means nothing was reported. For example,
        // only Name missing gives "Insert [ Name,]", which is 15 characters and shows the warning.
        if( tmp.length() > 9 ) { /*  ] length equals 1 ; initial length equals 9 */
            if(comp != null){
                comp.requestFocus();
            }
			// The message keeps the trailing comma, for example "Insert [ ID, Host,]". The return
			// stops the request from being sent.
			JOptionPane.showMessageDialog( MainMapApplet.getMainMapApplet(),tmp.toString(),"Warning",
                                           JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        SVNode target;
        // A panel without a node falls back to the node currently selected in the tree viewer.
        if(infoPanel.getSVNode() == null) {
            target = TreeViewerApplet.treePanel.getSelectNode();
        } else {
            target = infoPanel.getSVNode();
        }
        target.debug();
        ((SSIpcHelper)TreeModelApplet.ipcHelper).crteMgw(target, 
                                                         infoPanel.mgwIdF.getText().trim(), 
                                                         infoPanel.nameF.getText().trim(), 
                                                         infoPanel.typeC.getSelectedItem().toString(), 
                                                         CmUtils.makeQuotedValue(infoPanel.hostF.getText().trim()), 
                                                         infoPanel.flnF.getText().trim(), 
                                                         infoPanel.portF.getText().trim(), 
                                                         infoPanel.makerC.getSelectedItem().toString(),
                                                         infoPanel.protocolC.getSelectedItem().toString(),
                                                         infoPanel.maxCardF.getText().trim(),
                                                         infoPanel.linePerCardF.getText().trim(),
                                                         infoPanel.linkPerCardF.getText().trim(),
                                                         infoPanel.ipProtocolC.getSelectedItem().toString(),
                                                         infoPanel.fnvF.getText().trim(),
                                                         infoPanel.abbrTypeC.getSelectedItem().toString(), 
                                                         infoPanel.anmEquipC.getSelectedItem().toString(),
                                                         infoPanel.auditC.getSelectedItem().toString(),
                                                         infoPanel.selfControlC.getSelectedItem().toString());
    }

    /**
     * The handler prints a trace line and then runs the validate-and-send path.
     */
    public void actionPerformed(ActionEvent e) {
        System.out.println("MgwInfoCreateAction actionPerformed...");
        createMgwInfo();
    }
}
