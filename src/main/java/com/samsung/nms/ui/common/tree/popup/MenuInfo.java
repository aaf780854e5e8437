/*
 * Abstract menu entry. Subclasses set menuType to one of the three kinds and build their Swing
 * component. isEnable decides enablement from the user's access to this id and an optional enable
 * rule.
 */
package com.samsung.nms.ui.common.tree.popup;

import com.samsung.nms.command.CommandUtil;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.util.ConfigUtil;

public abstract class MenuInfo
{
    public static final int MENUITEM = 1;
    public static final int ACTION = 2;
    public static final int SEPARATOR = 3;
    
	int menuType = 0;
    protected String id = null;
    protected String enable = null;

	public int getMenuType()
	{
		return menuType;
	}
	
	public abstract Object getComponent();

	protected boolean isEnable() {
		int privilege = 0;
		// Any parse failure, including a missing or non-numeric privilege, leaves the privilege at
		// 0.
		try { privilege = Integer.parseInt(CommonTree.getInstance().getUserPrivilege()); } catch(Exception e) { }

		boolean result = CommandUtil.isAccessible(CommonTree.getInstance().getConfigPath(), CommonTree.getInstance().getLoginId(), privilege, this.id);
        // The enable rule is either key=value, compared against the target node's field (where an
        // unreadable field counts as allowed), or a class name instantiated as an IEnableChecker.
        // If no checker results, access alone decides.
        if(result && this.enable != null) {
            // For example, enable "state=UP" passes only when the node's state value prints as
            // "UP". A string with no "=" or with several "=" is treated as a class name.
            String[] keyValue = this.enable.split("=");
			if(keyValue.length == 2) { 
				Object node = NodePopupFactory.getInstance().getTargetNode();
				Object fieldValue = ConfigUtil.getValue(node, keyValue[0]);
				if (fieldValue == null) {
					fieldValue = ConfigUtil.isValue(node, keyValue[0]);
				}

				if (fieldValue == null) 
					return true;

            	if(fieldValue.toString().equals(keyValue[1]))
					return true;
				else
					return false;
        	}

            IEnableChecker checker = (IEnableChecker) ConfigUtil.newInstance(this.enable);
            if(checker != null)
                return checker.isEnable();
            else
                return true;
        }

        return result;
    }
}
