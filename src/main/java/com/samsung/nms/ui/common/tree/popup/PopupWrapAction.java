/*
 * Wraps a configured Action for the popup, copying its icon, command key, accelerator,
 * descriptions and mnemonic. The label comes either from the action's Name value or from a
 * localized string. Enabled state is delegated to the wrapped action, and running the wrapper
 * clears the tree panel's popup node afterwards.
 */
package com.samsung.nms.ui.common.tree.popup;

import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class PopupWrapAction extends AbstractAction
{
	SVNode node;
    private Action realAction;

    public PopupWrapAction(Action action)
    {
        super((String)action.getValue("Name"));
        this.setActionAttribute(action);
    }

    public PopupWrapAction(Action action, String actionName)
    {
        super(MyI18N.getString(actionName));
        this.setActionAttribute(action);
    }

    public void setActionAttribute(Action action)
    {
        this.putValue(SMALL_ICON, action.getValue(SMALL_ICON));
        this.putValue(ACTION_COMMAND_KEY, action.getValue(ACTION_COMMAND_KEY));
        this.putValue(ACCELERATOR_KEY, action.getValue(ACCELERATOR_KEY));
        this.putValue(LONG_DESCRIPTION, action.getValue(LONG_DESCRIPTION));
        this.putValue(MNEMONIC_KEY, action.getValue(MNEMONIC_KEY));
        this.putValue(SHORT_DESCRIPTION, action.getValue(SHORT_DESCRIPTION));
        this.realAction = action;
    }

    /**
     * Enablement is read straight from the wrapped action rather than from this wrapper's own
     * flag.
     */
    public boolean isEnabled()
    {
        return realAction.isEnabled();
    }

    public void setEnabled(boolean newValue)
    {
        // Both are set, so the wrapped action changes state and the wrapper's own listeners are
        // notified.
        realAction.setEnabled(newValue);
        super.setEnabled(newValue);
    }

    public void actionPerformed(ActionEvent e)
    {
        this.realAction.actionPerformed(e);
        CommonTree.getInstance().getTreePanel().setPopupNode(null);
    }
}
