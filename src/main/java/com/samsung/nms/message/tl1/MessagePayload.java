/*
 * Holds an ordered list of data blocks that forms a message payload, rendered as the blocks joined
 * by commas. Items are added to the last block. getLastDataBlock creates a first block when the
 * list is empty, so adding to a fresh payload needs no setup. getItem searches the blocks in
 * order.
 */
package com.samsung.nms.message.tl1;

import java.io.Serializable;
import java.util.Vector;

/**
 * TL1 Payload 에 대한 Object Mapping.
 */
public class MessagePayload implements Serializable {
	private static final long serialVersionUID = 1L;

	private Vector m_dataBlocks;

	public MessagePayload() {
		m_dataBlocks = new Vector();
	}

	/**
	 * Returns the first item with this name, scanning blocks in insertion order, or null if no
	 * block has it.
	 */
	public Item getItem(String name) {
		for (int i = 0; i < m_dataBlocks.size(); i++) {
			DataBlock block = (DataBlock) m_dataBlocks.get(i);
			Item item = block.getItem(name);
			if (item != null) {
				return item;
			}
		}

		return null;
	}

	public DataBlock getDataBlock(int i) {
		// An index outside 0..getCount()-1 throws ArrayIndexOutOfBoundsException from Vector.get.
		return (DataBlock) m_dataBlocks.get(i);
	}

	public DataBlock getLastDataBlock() {
		// Calling this has a side effect: on an empty payload it adds a new block, so getCount
		// goes from 0 to 1.
		if (getCount() == 0) {
			addDataBlock(new DataBlock());
		}
		return (DataBlock) m_dataBlocks.lastElement();
	}

	public void addDataBlock(DataBlock dataBlock) {
		m_dataBlocks.add(dataBlock);
	}

	public void clear() {
		// After clear, the next addItem starts a new first block.
		m_dataBlocks.clear();
	}

	public int getCount() {
		return m_dataBlocks.size();
	}

	public String toString() {
		// Commas go only between blocks. For example, three blocks give "A,B,C", and an empty
		// payload gives "".
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < getCount(); i++) {
			b.append(getDataBlock(i));
			if (i < getCount() - 1)
				b.append(",");
		}

		return b.toString();
	}

	public String toPositionDefinedString() {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < getCount(); i++) {
			b.append(getDataBlock(i).toPositionDefinedString());
			if (i < getCount() - 1)
				b.append(",");
		}

		return b.toString();
	}

	public void dump() {
		dump(0, "MESSAGE PAYLOAD BLOCK");
	}

	public void dump(int width, String title) {
		System.out.println("[DUMP] " + TL1Utils.getBlank(width) + title);
		for (int i = 0; i < getCount(); i++) {
			String subTitle = new String("DATA BLOCK[" + i + "]");
			getDataBlock(i).dump(width + 2, subTitle);
		}
	}
	
	public void addItem(Item item) {
		getLastDataBlock().addItem(item);
	}
}
