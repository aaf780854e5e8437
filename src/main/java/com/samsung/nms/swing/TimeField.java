/*
 * Accepts a time typed against a pattern such as the default HH:mm:ss. The field installs a
 * TimeDocument whose insertString rebuilds the whole text on each keystroke. Each insertion fills
 * the owner's m_HH, m_mm and m_ss from the digits typed so far and checks their ranges. It pads a
 * part with zeros when a separator is typed, substitutes the parts into the pattern, and cuts the
 * result to the typed length. A rejected character leaves the text unchanged.
 */
package com.samsung.nms.swing;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class TimeField extends JTextField
{
	private boolean debug = false;

	/**
	 * Positions line up with the typed text. Only H, m and s mark parts; any other pattern
	 * character is a separator that may be typed literally.
	 */
	private String timeFormat = null;
	/**
	 * Scratch values shared with TimeDocument, reset to null on each single-character insertion
	 * and refilled from the text being built.
	 */
	private String m_HH;
	private String m_mm;
	private String m_ss;

	public TimeField()
	{
		this("HH:mm:ss");
	}

	public TimeField(String format)
	{
		this.timeFormat = format;
	}

	@Override
	protected Document createDefaultModel()
	{
		return new TimeDocument(this);
	}

	public static class TimeDocument extends PlainDocument
	{
		private final TimeField owner;

		public TimeDocument(final TimeField owner)
		{
			super();
			this.owner = owner;
		}

		@Override
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
		{
			if (str == null)
			{
				return;
			}

			if (str.length() > 1)
			{
				// Several characters are taken one at a time, as if typed.
				for (int i = 0; i < str.length(); i++)
				{
					// Later characters go at getLength() because the previous one may have added
					// padding or a separator; pasting 123456 into an empty field gives 12:34:56.
					insertString(i == 0 ? offs : getLength(), str.substring(i, i + 1), a);
				}
				return;
			}

			owner.m_HH = null;
			owner.m_mm = null;
			owner.m_ss = null;

			// Text after offs is not kept: the new text is built only from what precedes offs plus
			// the typed character.
			StringBuilder sb = new StringBuilder();
			sb.append(super.getText(0, offs));
			sb.append(str);
			String time = sb.toString();
			int appendedChar = 0;

			try
			{
				checkTime(str);
				checkLength(time);

				StringBuilder part = new StringBuilder(2);
				char partType = 0;
				// Walks the text alongside the pattern. The part restarts when the pattern letter
				// changes, collects digits only, and is stored under its letter after each step.
				// For "1:" the colon sits under the second H, so m_HH stays "1".
				for (int i = 0; i < time.length(); i++)
				{
					char c = time.charAt(i);
					char charInFormat = owner.timeFormat.charAt(i);

					if (partType != charInFormat)
					{
						part = new StringBuilder(2);
					}

					if (Character.isDigit(c))
					{
						part.append(c);
					}

					partType = charInFormat;
					if (partType == 'H')
					{
						owner.m_HH = part.toString();
					}
					else if (partType == 'm')
					{
						owner.m_mm = part.toString();
					}
					else if (partType == 's')
					{
						owner.m_ss = part.toString();
					}
				}

				if (owner.debug)
				{
					System.out.println("HH=" + owner.m_HH + ",mm=" + owner.m_mm + ",dd=" + owner.m_ss);
				}

				// Each check parses its part. An empty part, such as a colon typed first, or an
				// out-of-range value throws, and the catch drops the insertion.
				if (owner.m_HH != null)
				{
					appendedChar += addZeroBeforeHour(str);
				}

				if (owner.m_mm != null)
				{
					appendedChar += addZeroBeforeMinute(str);
				}

				if (owner.m_ss != null)
				{
					appendedChar += addZeroBeforeSecond(str);
				}

				// Pattern letters of parts not yet typed remain in newTime until the cut below
				// removes them.
				String newTime = makeNewTime();

				// cut to the typed length; a typed digit also takes a following separator
				{
					if (time.length() < owner.timeFormat.length())
					{
						char nextChar = owner.timeFormat.charAt(time.length());

						// A digit followed by a separator in the pattern keeps one more character,
						// so "12" becomes "12:". A colon typed after "1" pads to "01:", with the
						// padding count added to the cut.
						if (isHHMMSS(nextChar) || (!isDigit(str)))
						{
							newTime = newTime.substring(0, time.length() + appendedChar);
						}
						else
						{
							newTime = newTime.substring(0, time.length() + appendedChar + 1);
						}
					}
				}

				if (owner.debug)
				{
					System.out.println("newTime=" + newTime);
				}
				// The calls go through super, so this replacement does not run back into this
				// override.
				super.remove(0, super.getLength());
				super.insertString(0, newTime, null);
			}
			catch (Exception e)
			{
			}
		}

		private String makeNewTime() throws Exception
		{
			String newTime = new String(owner.timeFormat);

			if (owner.m_HH != null)
			{
				newTime = newTime.replaceAll("HH", owner.m_HH);
			}
			if (owner.m_mm != null)
			{
				newTime = newTime.replaceAll("mm", owner.m_mm);
			}
			if (owner.m_ss != null)
			{
				newTime = newTime.replaceAll("ss", owner.m_ss);
			}

			return newTime;
		}

		private void checkTime(String str) throws Exception
		{
			char[] charArray = str.toCharArray();
			// An empty string throws here at charArray[0], and the insertion is dropped.
			char c = charArray[0];

			if (!Character.isDigit(c) && owner.timeFormat.indexOf(str) == -1)
			{
				throw new Exception(str + " is not allowed!");
			}

			// Pattern letters pass the first test because they occur in the pattern, so they are
			// refused here.
			if (str.equals("H") || str.equals("m") || str.equals("s"))
			{
				throw new Exception(str + " is not allowed!");
			}
		}

		private void checkLength(String str) throws Exception
		{
			int maxLength = owner.timeFormat.length();
			if (str.length() > maxLength)
			{
				throw new Exception("character length exceeded!");
			}
		}

		private boolean isDigit(String str)
		{
			char[] charArray = str.toCharArray();
			for (int i = 0; i < charArray.length; i++)
			{
				if (!Character.isDigit(charArray[i]))
				{
					return false;
				}
			}
			return true;
		}

		/**
		 * Accepts hours up to 23. When the typed character is a separator, it left-pads m_HH to
		 * two digits and returns how many zeros it added; otherwise it returns 0.
		 */
		private int addZeroBeforeHour(String str) throws Exception
		{
			int iCount = 0;
			Integer HH = new Integer(owner.m_HH);

			if (HH.intValue() > 23)
			{
				throw new Exception("hour should be 0~23");
			}

			if (!isDigit(str))
			{
				for (int i = owner.m_HH.length(); i < 2; i++)
				{
					owner.m_HH = "0" + owner.m_HH;
					iCount++;
				}
			}

			return iCount;
		}

		/**
		 * Works like the hour check, with a limit of 59.
		 */
		private int addZeroBeforeMinute(String str) throws Exception
		{
			int iCount = 0;
			Integer mm = new Integer(owner.m_mm);

			if (mm.intValue() > 59)
			{
				throw new Exception("minute should be 0~59");
			}

			if (!isDigit(str))
			{
				for (int i = owner.m_mm.length(); i < 2; i++)
				{
					owner.m_mm = "0" + owner.m_mm;
					iCount++;
				}
			}

			return iCount;
		}

		private int addZeroBeforeSecond(String str) throws Exception
		{
			int iCount = 0;
			Integer ss = new Integer(owner.m_ss);

			if (ss.intValue() > 59)
			{
				throw new Exception("second should be 0~59");
			}

			if (!isDigit(str))
			{
				for (int i = owner.m_ss.length(); i < 2; i++)
				{
					owner.m_ss = "0" + owner.m_ss;
					iCount++;
				}
			}

			return iCount;
		}

		private boolean isHHMMSS(char c)
		{
			if (c == 'H' || c == 'm' || c == 's')
			{
				return true;
			}

			return false;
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
