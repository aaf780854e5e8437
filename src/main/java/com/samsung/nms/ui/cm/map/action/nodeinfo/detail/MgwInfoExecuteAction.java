/*
 * Runs one of the MgwInfo panel's four operation buttons, chosen by the action command of the
 * selected button in buttonG. Clicking that button fires its own listener, so this action just
 * dispatches and holds no logic of its own.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MgwInfoExecuteAction implements ActionListener {
    MgwInfo infoPanel;
	
	public MgwInfoExecuteAction(MgwInfo mgwInfo) {
		infoPanel = mgwInfo;
		init();
	}

    public void init() {
    }

	public void executeMgwInfo() {
        // A selection whose action command is null prints a message and returns without clicking
        // anything.
        if(infoPanel.buttonG.getSelection().getActionCommand() == null){
            System.out.println("infoPanel.buttonG.getSelection().getActionCommand() is null...");
            return;
        }
        String command = infoPanel.buttonG.getSelection().getActionCommand();
		System.out.println("Selected Command = " + command);
        // Commands are matched exactly and case-sensitively. A command other than Create, Get,
        // Change or Delete does nothing.
        if( command.equals("Create")) {
			infoPanel.createBtn.doClick();
		} else if( command.equals("Get")) {
			infoPanel.getBtn.doClick();
		} else if( command.equals("Change")) {
			infoPanel.setBtn.doClick();
		} else if( command.equals("Delete")) {
			infoPanel.deleteBtn.doClick();
		}
	}

    public void actionPerformed(ActionEvent e) {
        executeMgwInfo();
    }
}
