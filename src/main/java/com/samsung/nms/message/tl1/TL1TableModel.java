/*
 * Renders the table's names and cells as fixed-width text. toString first sizes each column to its
 * longest header or cell text. It then writes a rule of head separator characters, the header row,
 * a rule of body characters, one line per data row and a rule of tail characters, each line
 * indented by m_ident spaces. The dump methods print a title followed by that text.
 */
package com.samsung.nms.message.tl1;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class TL1TableModel extends DefaultTableModel
{
	private static final long serialVersionUID = 1L;
	private int m_ident = 3;
	/**
	 * Index 0 holds the head rule character, 1 the body rule character and 2 the tail rule
	 * character; the setters write into this one array.
	 */
	private char[] m_separator = new char[]{'-','-','-'};
	private char m_delimeter = ' ';
	
	
	/**
	 * Package-private; TextBlock.getTableModel builds the instances used here.
	 */
	TL1TableModel(Vector data, Vector columnNames)
	{
		super(data, columnNames);
	}

	public int getIdent()
	{
		return m_ident;
	}
	
	public void setIdent(int ident)
	{
		m_ident = ident;
	}
	
	public char getHeadSeparator()
	{
		return m_separator[0];
	}
	
	public void setHeadSeparator(char head)
	{
		m_separator[0] = head;
	}
	
	public char getBodySeparator()
	{
		return m_separator[1];
	}
	
	public void setBodySeparator(char body)
	{
		m_separator[1] = body;
	}

	public char getTailSeparator()
	{
		return m_separator[2];
	}
	
	public void setTailSeparator(char tail)
	{
		m_separator[2] = tail;
	}
	
	public char getDelimeter()
	{
		return m_delimeter; 
	}
	
	public void setDelimeter(char delimeter)
	{
		m_delimeter = delimeter;
	}
	
	/**
	 * For example, a name "AID" (3) with cells "1-1-1" (5) and "7" (1) gives a width of 5.
	 */
	private int getColumnWidth(int column)
	{
		int iColumnWidth = 0;
		iColumnWidth = getColumnName(column).toString().length();
		
		for (int r=0; r < getRowCount(); r++)
		{
			String value = getValueAt(r, column).toString();
			iColumnWidth = (iColumnWidth < value.length() ? value.length() : iColumnWidth);
		}
		
		return iColumnWidth;
	}
	
	public String toString()
	{
		// Widths are computed once, before any drawing, so every section pads to the same column
		// edges.
		int[] iWidthArray = new int[getColumnCount()];
		
		for (int c=0; c<getColumnCount(); c++)
		{
			iWidthArray[c] = getColumnWidth(c);
		}
		
		StringBuffer b = new StringBuffer();
		
		for (int c=0; c<getColumnCount(); c++)
		{
			// Only the first column is indented, and rule segments are joined by a single space.
			if (c == 0) b.append(TL1Utils.getBlank(m_ident));
			for (int i=0; i<iWidthArray[c]; i++)	b.append(m_separator[0]);
			if (c < getColumnCount()-1)	b.append(" ");
			else						b.append("\n");
		}
		
		for (int c=0; c<getColumnCount(); c++)
		{
			System.out.println("Add Column = " + c);
			if (c == 0) b.append(TL1Utils.getBlank(m_ident));

			b.append(getColumnName(c));
			// The width is at least the name's length, so this pad is never negative.
			b.append(TL1Utils.getBlank( (iWidthArray[c] - getColumnName(c).length()) ));
			
			if (c < getColumnCount()-1)	b.append(" ");
			else						b.append("\n");
		}
		
		for (int c=0; c<getColumnCount(); c++)
		{
			if (c == 0) b.append(TL1Utils.getBlank(m_ident));
			for (int i=0; i<iWidthArray[c]; i++)	b.append(m_separator[1]);
			if (c < getColumnCount()-1)	b.append(" ");
			else						b.append("\n");
		}
		
		for (int r=0; r<getRowCount(); r++)
		{
			System.out.println("Add Row = " + r);
			b.append(TL1Utils.getBlank(m_ident));
			for (int c=0; c<getColumnCount(); c++)
			{
				b.append(getValueAt(r, c));
				// A value as long as its column yields a pad of 0, which getBlank turns into no
				// padding.
				b.append(TL1Utils.getBlank( (iWidthArray[c] - getValueAt(r, c).toString().length()) ));
				
				// Rules and the header use a space between columns. Cells use m_delimeter instead,
				// and because both are one character wide the columns still line up.
				if (c < getColumnCount()-1)	b.append(m_delimeter);
				else						b.append("\n");
			}
		}
		
		for (int c=0; c<getColumnCount(); c++)
		{
			if (c == 0) b.append(TL1Utils.getBlank(m_ident));
			for (int i=0; i<iWidthArray[c]; i++)	b.append(m_separator[2]);
			if (c < getColumnCount()-1)	b.append(" ");
			else						b.append("\n");
		}
		
		return b.toString();
	}
	
	public void dump()
	{
		dump(0, "TL1 TABLE MODEL");
	}
	
	/**
	 * The width indents only the title line, not the table text.
	 */
	public void dump(int width, String title)
	{
		System.out.println("[DUMP] " + TL1Utils.getBlank(width) + title);
		System.out.println(toString());
	}
}
