/*
 * Limits a text field's content by length. The field installs its own document, which rebuilds the
 * text an insertion would produce. It drops the insertion when that text is longer than the number
 * held in m_max.
 */
package com.samsung.nms.swing;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class RangeField extends JTextField
{
	private boolean debug = false;
	
	private String	m_min;
	private String	m_max;

	public RangeField(String min, String max)
	{
		this.m_min = min;
		this.m_max = max;
	}

	public RangeField(int min, int max)
	{
		this.m_min = min + "";
		this.m_max = max + "";
	}
	
	public RangeField(Integer min, Integer max)
	{
		this.m_min = min.toString();
		this.m_max = max.toString();
	}
	
	@Override
	protected Document createDefaultModel()
	{
		// Called by the JTextField constructor to make the model, so the field edits through a
		// RangeDocument unless another document is set later.
		return new RangeDocument(this);
	}

	public static class RangeDocument extends PlainDocument
	{
		private final RangeField owner;

		public RangeDocument(final RangeField owner)
		{
			this.owner = owner;
		}

		@Override
		public void insertString(final int offs, String str, final AttributeSet a) throws BadLocationException
		{
			if (str == null)
			{
				return;
			}

			// Builds the prospective text from the existing text up to offs, the new string, then
			// the rest; inserting "c" at 1 into "ab" gives "acb".
			StringBuffer sb = new StringBuffer();
			sb.append(super.getText(0, offs));
			sb.append(str);

			if (offs < super.getLength())
			{
				sb.append(super.getText(offs, super.getLength() - offs));
			}
			
			String wholeString = sb.toString();

			try
			{
				// m_max is parsed as a length limit. If it is not an integer, the parse throws,
				// and, as with a too-long result, the catch drops the insertion without notice.
				if (owner.m_max != null && wholeString.length() > new Integer(owner.m_max))
				{
					throw new Exception(wholeString + " is longer than max");
				}

				super.insertString(offs, str, a);
			}
			catch (NumberFormatException nfe)
			{
				
			}
			catch (Exception e)
			{
				
			}
		}

	}

	public boolean isDebug()
	{
		return debug;
	}

	public void setDebug(boolean debug)
	{
		this.debug = debug;
	}
}
