/*
 * Swing action whose only effect is a call to logout on the CommonMainFrame instance. Its label
 * comes from the message key letter.logout, or from the name given to the second constructor. The
 * node is stored, but actionPerformed never reads it.
 */
package com.samsung.nms.ui.common.application.menu.action;

import com.samsung.nms.ui.common.application.mainframe.CommonMainFrame;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class LogoutAction extends AbstractAction
{

	SVNode node;

	String name;

	public LogoutAction(SVNode node)
	{
		super(MyI18N.getString("letter.logout"));
		this.node = node;
	}

	public LogoutAction(SVNode node, String name)
	{
		super(name);
		this.node = node;
	}

	public void actionPerformed(ActionEvent e)
	{
		CommonMainFrame.getInstance().logout();

	}

}
