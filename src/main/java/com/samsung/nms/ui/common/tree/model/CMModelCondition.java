package com.samsung.nms.ui.common.tree.model;

public class CMModelCondition
		implements SVModelCondition
{
	public boolean isInvolved(Object node)
	{
		// Objects that are not nodes are never included.
		if (((SVTreeNode)node).isNode())
		{
			// level-7 nodes with an even ID are left out
			if (((SVNode)node).getNodeLevel() == 7 && ( ((SVNode)node).getID() % 2 == 0))
			{
				return false;
			}
			return true;
		}
		return false;
	}
}
