/*
 * Sends a change-MGW request that carries only the fields whose current values differ from the
 * last loaded values in dataArr. Fields that have not changed are passed as empty strings. setData
 * is first filled from dataArr and then updated at each changed position, so afterwards it holds
 * the record as edited. The positions used are 1 name, 3 host, 5 port, 6 maker, 8 max card, 15,
 * 16, 17 and 21.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.util.CmUtils;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MgwInfoSetAction  implements ActionListener{

    MgwInfo infoPanel;
    
    public MgwInfoSetAction(MgwInfo mgwInfo) {
        infoPanel = mgwInfo;
        init();
    }

    public void init() {
    }
    
    public void setMgwInfo() {
		
        // Each of these stays empty unless its widget differs from dataArr, which is how an
        // unchanged field reaches chgMgwInf.
        String name 	= "";
        String host 	= "";
        String port 	= "";
        String maker 	= "";
        String maxCard 	= "";
        String abbrType = "";
        String anmEquip = "";
        String audit	= "";
        String protTrc	= "";
        String pPort 	= "";
        String pType 	= "";
        String selfControl = "";
        
        // The copy length is setData.length, so dataArr must be at least that long or the copy
        // throws.
        System.arraycopy(infoPanel.dataArr, 0, infoPanel.setData, 0, infoPanel.setData.length);
        
        // Comparisons use trimmed text, so "mgw1 " against a stored "mgw1" counts as unchanged.
        if( ! infoPanel.nameF.getText().trim().equals( infoPanel.dataArr[1] ) ) {
            name = infoPanel.nameF.getText().trim();
            infoPanel.setData[1] = name;
        }
        if( ! infoPanel.hostF.getText().trim().equals( infoPanel.dataArr[3] ) ) {
            // The request gets the quoted host, while setData stores the plain trimmed text.
            host = CmUtils.makeQuotedValue(infoPanel.hostF.getText().trim() );
            infoPanel.setData[3] = infoPanel.hostF.getText().trim();
        }
        if( ! infoPanel.portF.getText().trim().equals( infoPanel.dataArr[5] ) ) {
            port = infoPanel.portF.getText().trim();
            infoPanel.setData[5] = port;
        }
        // Combo boxes are compared by the toString of the selected item against the stored string.
        if( ! infoPanel.makerC.getSelectedItem().toString().equals( infoPanel.dataArr[6] ) ) {
            maker = infoPanel.makerC.getSelectedItem().toString();
            infoPanel.setData[6] = maker;
        }
        if( ! infoPanel.maxCardF.getText().trim().equals( infoPanel.dataArr[8] ) ) {
            maxCard = infoPanel.maxCardF.getText().trim();
            infoPanel.setData[8] = maxCard;
        }
		
		if( ! infoPanel.abbrTypeC.getSelectedItem().toString().equals( infoPanel.dataArr[15] ) ) {
            abbrType = infoPanel.abbrTypeC.getSelectedItem().toString();
            infoPanel.setData[15] = abbrType;
        }
		if( ! infoPanel.anmEquipC.getSelectedItem().toString().equals( infoPanel.dataArr[16] ) ) {
            anmEquip = infoPanel.anmEquipC.getSelectedItem().toString();
            infoPanel.setData[16] = anmEquip;
        }
		if( ! infoPanel.auditC.getSelectedItem().toString().equals( infoPanel.dataArr[17] ) ) {
            audit = infoPanel.auditC.getSelectedItem().toString();
            infoPanel.setData[17] = audit;
        }
        
        if( ! infoPanel.selfControlC.getSelectedItem().toString().equals( infoPanel.dataArr[21] ) ) {
            selfControl = infoPanel.selfControlC.getSelectedItem().toString();
            infoPanel.setData[21] = selfControl;
        }
		
        // Only the abbrType value is printed before sending.
        System.out.println("abbrType = "+abbrType);
        
        ((SSIpcHelper)TreeModelApplet.ipcHelper).
            chgMgwInf(infoPanel.getSVNode(), 
                      infoPanel.mgwIdF.getText().trim(), 
                      name, host, port, maker, maxCard,
					  abbrType, anmEquip, audit, selfControl );

    }
    
    /**
     * The handler prints a trace line and then builds and sends the change request.
     */
    public void actionPerformed(ActionEvent e) {
        System.out.println("MgwInfoSetAction actionPerformed...");
        setMgwInfo();
    }

}
