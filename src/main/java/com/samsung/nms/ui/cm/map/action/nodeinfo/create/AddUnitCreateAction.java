/*
 * Listener for the unit form's create button; each press checks the slot ID and node name, then
 * sends the selection to SSIpcHelper's crteNode.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.create;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class AddUnitCreateAction implements ActionListener
{
    AddUnit createPanel;

    public AddUnitCreateAction(AddUnit createP)
    {
        createPanel = createP;
        init();
    }

	public void init()
	{
	}
	
	public void createUnit()
	{
		// Parsed only as a check: text that is not an integer throws NumberFormatException, which
		// ends the action before anything is sent.
		Integer.parseInt(createPanel.slotIDF.getText().trim());
		Component comp = null;
		StringBuffer tmp = new StringBuffer();
		
		// "Insert [" plus "]" is 9 characters; a blank node name adds " Node", giving "Insert [
		// Node]" at 14 characters.
		tmp.append("Insert [");
        if (createPanel.nodeF.getText().trim().equals("")) 
        {
        	tmp.append(" Node");
        	comp = createPanel.nodeF;
        }
        tmp.append("]");
        // Longer than the bare "Insert []" means a field is missing
        if(tmp.length() > 9)
        {
        	if(comp != null) 
        	{
        		comp.requestFocus();
        	}
			JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), 
					tmp.toString(), "Warning", JOptionPane.INFORMATION_MESSAGE);
			return;
        }
		
        // Both lists were filled from the same indexes of the parallel arrays, so this index picks
        // the matching unit type: selecting SB (index 2) sends SBBA.
        int selIndex = createPanel.nodeTypeC.getSelectedIndex();
		((SSIpcHelper) TreeModelApplet.ipcHelper).crteNode(createPanel.getSVNode(), 
				createPanel.nodeF.getText().trim(), 
				createPanel.unitTypeC.getItemAt(selIndex).toString(),
				createPanel.nodeTypeC.getSelectedItem().toString(),
				createPanel.sgrpC.getSelectedItem().toString());
	}
    
    public void actionPerformed(ActionEvent evt)
    {
    	this.createUnit();
    }
}
