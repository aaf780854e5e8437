/*
 * Keeps an ordered list of TL1Line objects and looks up their items. Lookup is either by name,
 * scanning lines of type 1 and items of type 1 in order, or by line, block and item index.
 * getTableModel flattens the named items into rows for a TL1TableModel. toString joins the lines
 * with CRLF, each one indented by three spaces.
 */
package com.samsung.nms.message.tl1;

import java.io.Serializable;
import java.util.Vector;

public class TextBlock implements Serializable
{
	private static final long serialVersionUID = 1L;
	private Vector m_line = new Vector();				// Array of TL1 Line
	
	public TL1Line getTL1Line(int i)
	{
		// An out-of-range index returns null rather than throwing.
		if(i <0 || i >= m_line.size()) return null;
		return (TL1Line)m_line.get(i);
	}
	
	public void addTL1Line(TL1Line line)
	{
		m_line.add(line);
	}
	
	public void clear()
	{
		m_line.clear();
	}
	
	public int getTL1LineCount()
	{
		return m_line.size();
	}
	
	/**
	 * The first match in line, block and item order wins, so a later item with the same name is
	 * never returned. A name that is not found throws ItemNotFoundException.
	 */
	public Item getItemByName(String name) throws ItemNotFoundException
	{
		for (int iLine=0; iLine < getTL1LineCount(); iLine++)
		{
			TL1Line line = getTL1Line(iLine);
			
			if (line.getType() == 1)
			{
				for (int iBlock=0; iBlock < line.getDataBlockCount(); iBlock++)
				{
					DataBlock block = line.getDataBlock(iBlock);
					
					for (int iItem=0; iItem < block.getItemCount(); iItem++)
					{
						Item item = block.getItem(iItem);
						
						// only named items are matched
						if (item.getType() == 1)
						{
							if (name.equals(item.getName()))
							{
								return item;
							}
						}
					}
				}
			}
		}
		
		throw new ItemNotFoundException(name);
	}
	
	/**
	 * A null line from an out-of-range index, or any exception from the nested lookups, is
	 * reported as ItemNotFoundException carrying the three indices.
	 */
	public Item getItemByPosition(int iLine, int iBlock, int iItem) throws ItemNotFoundException
	{
		try
		{
			TL1Line line = getTL1Line(iLine);
			DataBlock block = line.getDataBlock(iBlock);
			Item item = block.getItem(iItem);
			return item;
		}
		catch (Exception e)
		{
			throw new ItemNotFoundException(iLine, iBlock, iItem);
		}
	}
	
	/**
	 * Columns are named items in order of first appearance, and each recurrence of the first
	 * column name starts a row. For example, A=1, B=2, A=3, B=4 gives columns [A, B] and rows [1,
	 * 2] and [3, 4].
	 */
	public TL1TableModel getTableModel()
	{
		Vector columnNames = new Vector();
		Vector data = new Vector();
		Vector row = new Vector();
		
		for (int iLine=0; iLine < getTL1LineCount(); iLine++)
		{
			TL1Line line = getTL1Line(iLine);
			
			if (line.getType() == 1)
			{
				for (int iBlock=0; iBlock < line.getDataBlockCount(); iBlock++)
				{
					DataBlock block = line.getDataBlock(iBlock);
					
					for (int iItem=0; iItem < block.getItemCount(); iItem++)
					{
						Item item = block.getItem(iItem);
						
						if (item.getType() == 1)
						{
	 						if (!columnNames.contains(item.getName()))
	 						{
	 							columnNames.add(item.getName());
	 							System.out.println("\tname="+item.getName());
	 						}
	 						
	 						// the first column name starts a new row
	 						if (item.getName().equals(columnNames.get(0)))
	 						{
	 							data.add(row);
	 							row = new Vector();
	 						}
	 						
	 						row.add(item.getValue());
	 						System.out.println("\tvalue="+item.getValue());
						}
					}
				}
			}
		}
		
		// drop the empty row added before the first one
		try {data.remove(0);} catch (Exception e) {}
		
		// The last row is never closed by a following first-column item, so it is appended here.
		// With no named items, the removal above fails silently and the model has no columns or
		// rows.
		if (row.size()>0) 	data.add(row);
		
		TL1TableModel model = new TL1TableModel(data, columnNames);
		return model;
	}
	
	public String toString()
	{
		StringBuffer b = new StringBuffer();
		
		for (int i=0; i < getTL1LineCount(); i++)
		{
			b.append(TL1Utils.getBlank(3)+getTL1Line(i));
			// CRLF goes only between lines, with none after the last.
			if (i < (getTL1LineCount()-1))	b.append("\r\n");
		}
		
		return b.toString();
	}
	
	public void dump()
	{
		dump(0, "TEXT BLOCK");
	}
	
	public void dump(int width, String title)
	{
		System.out.println("[DUMP] " + TL1Utils.getBlank(width) + title);
		
		for (int i=0; i < getTL1LineCount(); i++)
		{
			String subTitle = new String("TL1 LINE[" + i + "]");
			// Each line is dumped two spaces deeper than this block's title.
			getTL1Line(i).dump(width + 2, subTitle);
		}
	}
}
