/*
 * Base for Swing actions whose enabled state is capped by a per-command access check: the named
 * constructors look up access for the current user and privilege, and setEnabled then refuses to
 * enable an inaccessible action. Clicks route through the final actionPerformed to the subclass's
 * execute.
 */
package com.samsung.nms.ui.common.swing;

import com.samsung.nms.command.CommandUtil;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public abstract class AbstractBaseAction extends AbstractAction
{
	boolean accessible = true;

	public AbstractBaseAction ()
	{
	}

	public AbstractBaseAction (String name, String commandId)
	{
		super(MyI18N.getString(name));

		// The privilege string must be numeric, or parseInt throws NumberFormatException and
		// construction fails.
		setAccessible(CommandUtil.isAccessible(
				TreeModelApplet.CODE_BASE.toString() + "/../xml/common"
				, TreeModelApplet.getUserName()
				, Integer.parseInt(TreeModelApplet.getPrivilege())
				, commandId));		
	}

	public AbstractBaseAction (String name, Icon icon, String commandId)
	{
		super(MyI18N.getString(name), icon);

		setAccessible(CommandUtil.isAccessible(
				TreeModelApplet.CODE_BASE.toString() + "/../xml/common"
				, TreeModelApplet.getUserName()
				, Integer.parseInt(TreeModelApplet.getPrivilege())
				, commandId));		
	}

	public final void actionPerformed(ActionEvent e)
	{
		execute(e);
	}

	public void setEnabled(boolean newValue)
	{
		if (isAccessible())
		{
			super.setEnabled(newValue);
		}
		else
		{
			super.setEnabled(false);
		}
	}

	public abstract void execute(ActionEvent e) ;

	public boolean isAccessible ()
	{
		return accessible;
	}

	public void setAccessible (boolean value)
	{
		// Reapplies the current enabled flag through the override. Turning access off disables the
		// action, but turning it back on leaves it disabled until setEnabled(true) is called
		// again.
		this.accessible = value;

		boolean enabled = isEnabled();

		setEnabled(enabled);
	}
}
