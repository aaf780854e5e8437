/*
 * Tree model over a given root node whose text form shows that root, with a debug flag held
 * statically and so shared by every instance.
 */
package com.samsung.nms.message.tl1.syntax;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class CommandCodeModel extends DefaultTreeModel {
	static private boolean m_debug = false;

	public CommandCodeModel(TreeNode node) {
		super(node);
	}

	public boolean isDebug() {
		return m_debug;
	}

	/**
	 * Writes the static flag, so the setting also shows through every other instance's isDebug.
	 */
	public void isDebug(boolean flag) {
		m_debug = flag;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("ROOT : " + root);
		return sb.toString();
	}

}
