/*
 * Wraps a real Swing Action so that a menu can relabel it or hide its icon or name without
 * changing the real action. The wrapper copies the icon, command key, accelerator, descriptions
 * and mnemonic, then listens to the real action and mirrors each later property change onto
 * itself. Enabled state and execution are passed through to the real action.
 */
package com.samsung.nms.ui.common.application.menu;

import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class MenuWrapAction extends AbstractAction implements PropertyChangeListener {
	SVNode node;
    private Action realAction;
	
    public MenuWrapAction(Action action) {
        super((String) action.getValue(Action.NAME));
        setActionAttribute(action);
    }
    
    public MenuWrapAction(Action action, String actionName) {
        // The label is the translation of actionName rather than the real action's own name.
        super(MyI18N.getString(actionName));
        setActionAttribute(action);
    }
    
    public void setActionAttribute(Action action) {
        putValue(Action.SMALL_ICON, action.getValue(Action.SMALL_ICON));
        putValue(Action.ACTION_COMMAND_KEY, action
                .getValue(Action.ACTION_COMMAND_KEY));
        putValue(Action.ACCELERATOR_KEY, action.getValue(Action.ACCELERATOR_KEY));
        putValue(Action.LONG_DESCRIPTION, action.getValue(Action.LONG_DESCRIPTION));
        putValue(Action.MNEMONIC_KEY, action.getValue(Action.MNEMONIC_KEY));
        putValue(Action.SHORT_DESCRIPTION, action
                .getValue(Action.SHORT_DESCRIPTION));

        realAction = action;

        realAction.addPropertyChangeListener(this);
    }
    
	public boolean isEnabled() {
		// Enabled state is read from the real action, so an action disabled before wrapping stays
		// disabled.
		return realAction.isEnabled();
	}
	
	public void setEnabled(boolean newValue) {

		realAction.setEnabled(newValue);
        super.setEnabled(newValue);
	}
	
	public void actionPerformed(ActionEvent e) {
	    realAction.actionPerformed(e);
	        // After the real action runs, the tree panel's popup node is cleared if a tree panel
	        // exists.
	        if (CommonTree.getInstance().getTreePanel() != null)
	            CommonTree.getInstance().getTreePanel().setPopupNode(null);	    	
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		putValue(evt.getPropertyName(), evt.getNewValue());
	}
	
}
