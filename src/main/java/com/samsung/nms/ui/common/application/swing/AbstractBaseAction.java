/*
 * Base Swing action whose label is looked up with MyI18N.getString and whose enabled state is
 * gated by SwingUtil.hasPrivilege on an action id. actionPerformed sends an IGNORE_RESPONSE
 * command to UiSap.ignoreResponse with the stored invokeId, and any other command to the
 * subclass's execute.
 */
package com.samsung.nms.ui.common.application.swing;

import com.samsung.nms.ui.common.application.util.SwingUtil;
import com.samsung.nms.ui.sap.UiSap;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

@SuppressWarnings("serial")
public abstract class AbstractBaseAction extends AbstractAction
{
    public Object invokeId = null;
    String actionId = null;
        
    public AbstractBaseAction() {
    	super();
    }
    
    public AbstractBaseAction(String name) {
        super(MyI18N.getString(name));
        // The label key also serves as the privilege key; the two-string constructors keep the two
        // apart.
        this.actionId = name;
        // This goes through the overridden setEnabled, so an action lacking the privilege starts
        // disabled.
        setEnabled(true);
    }
    
    public AbstractBaseAction(String name, Icon ico) {
        super(MyI18N.getString(name), ico);
        this.actionId = name;
        setEnabled(true);
    }
    
    public AbstractBaseAction(String name, String actionId) {
        super(MyI18N.getString(name));
        this.actionId = actionId;
        setEnabled(true);
    }
    
    public AbstractBaseAction(String name, String actionId, Icon ico) {
        super(MyI18N.getString(name), ico);
        this.actionId = actionId;
        setEnabled(true);
    }
    
    public void actionPerformed(ActionEvent ae) {
		if( "IGNORE_RESPONSE".equals(ae.getActionCommand())) {
			UiSap.ignoreResponse(invokeId);
		} else {
			execute(ae);
		}
    }
    
    public abstract void execute( ActionEvent ae );

    /**
     * Calls AbstractAction's setEnabled directly, skipping the privilege check.
     */
    public void setForcedEnable(boolean enabled) {
        super.setEnabled(enabled);
    }
	
    /**
     * Without the privilege, any request ends as false.
     */
    public void setEnabled(boolean newValue) {
    	if( SwingUtil.hasPrivilege(actionId) ) {
    		super.setEnabled(newValue);
    	} else {
    		super.setEnabled(false);
    	}
    }
    
	public Object getInvokeId() {
		return invokeId;
	}

	public void setInvokeId(Object invokeId) {
		this.invokeId = invokeId;
	}
	
}
