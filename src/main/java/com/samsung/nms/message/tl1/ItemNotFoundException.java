/*
 * Checked exception reporting a missing item, either by name or by (line, block, item) position.
 * Each constructor fills only its own field, so the other field stays null or holds zeros.
 */
package com.samsung.nms.message.tl1;

public class ItemNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	String m_name;
	int[] m_position = new int[3];

	public ItemNotFoundException() {
	}

	public ItemNotFoundException(String name) {
		super("[(NAME)=" + name + "] is not found in this TextBlock");
		m_name = name;
	}

	public ItemNotFoundException(int iLine, int iBlock, int iItem) {
		super("[(LINE,BLOCK,ITEM)=" + iLine + "," + iBlock + "," + iItem + "] is not found in this TextBlock");
		m_position[0] = iLine;
		m_position[1] = iBlock;
		m_position[2] = iItem;
	}
}
