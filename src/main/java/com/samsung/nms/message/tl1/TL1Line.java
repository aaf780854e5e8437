package com.samsung.nms.message.tl1;

import java.io.Serializable;
import java.util.Vector;

/**
 * TL1 Line 에 대한 Object Mapping.
 * 
 * 
 */

public class TL1Line implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final byte QUOTED_LINE = 1;
	public static final byte UNQUOTED_LINE = 2;
	public static final byte COMMENT_LINE = 3;

	private byte m_type;
	private Vector m_dataBlock;

	public TL1Line(byte type) {
		// The line starts with no blocks. getLastDataBlock and getCommentLineValue then throw
		// NoSuchElementException from Vector.lastElement, unlike the payload class, which creates
		// a block.
		this(type, null);
	}

	public TL1Line(byte type, DataBlock dataBlock) {
		m_type = type;
		m_dataBlock = new Vector();

		if (dataBlock != null) {
			m_dataBlock.add(dataBlock);
		}
	}

	public byte getType() {
		return m_type;
	}

	public String getTypeString() {
		switch (m_type) {
		case QUOTED_LINE:
			return "QUOTED LINE";
		case UNQUOTED_LINE:
			return "UNQUOTED LINE";
		case COMMENT_LINE:
			return "COMMENT LINE";
		default:
			// Any code other than the three constants is labelled as invalid rather than rejected.
			return "INVALID LINE";
		}
	}

	public void setType(byte type) {
		m_type = type;
	}

	public DataBlock getDataBlock(int i) {
		return (DataBlock) m_dataBlock.get(i);
	}

	public DataBlock getLastDataBlock() {
		return (DataBlock) m_dataBlock.lastElement();
	}

	public void setDataBlock(int i, DataBlock dataBlock) {
		m_dataBlock.set(i, dataBlock);
	}

	public void addDataBlock(DataBlock dataBlock) {
		m_dataBlock.add(dataBlock);
	}

	public void clear() {
		m_dataBlock.clear();
	}

	public int getDataBlockCount() {
		return m_dataBlock.size();
	}

	public String getCommentLineValue() {
		// Non-comment lines return "" regardless of their content.
		if (getType() != COMMENT_LINE) {
			return "";
		}
		DataBlock block = getLastDataBlock();
		Item item = block.getLastItem();
		String value = item.getValue();

		int from = value.indexOf("/*");
		if (from == -1) {
			return value;
		}
		int to = value.lastIndexOf("*/");
		if (to == -1 || value.length() < 4) {
			return value;
		}
		String commentValue = value.substring(from + 2, to);
		return commentValue;
	}

	public String toString() {
		StringBuffer b = new StringBuffer();
		// For example, a quoted line with blocks A and B renders as "A:B" inside double quotes.
		// Unquoted and comment lines render without the quotes.
		if (m_type == QUOTED_LINE) {
			b.append("\"");
		}
		for (int i = 0; i < getDataBlockCount(); i++) {
			b.append(getDataBlock(i));
			if (i < getDataBlockCount() - 1) {
				b.append(":");
			}
		}
		if (m_type == QUOTED_LINE) {
			b.append("\"");
		}

		return b.toString();
	}

	public void dump() {
		dump(0, "TL1Line");
	}

	public void dump(int width, String title) {
		System.out.println("[DUMP] " + TL1Utils.getBlank(width) + title + " : " + getTypeString());
		for (int i = 0; i < getDataBlockCount(); i++) {
			String subTitle = new String("DATA BLOCK[" + i + "]");
			getDataBlock(i).dump(width + 2, subTitle);
		}
	}
}
