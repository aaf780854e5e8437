/*
 * Text helpers: space padding of a given width, and a form of strings with visible CR, LF and
 * spaces.
 */
package com.samsung.nms.message.tl1;

public class TL1Utils
{
	public static String getBlank(int width)
	{
		StringBuffer b = new StringBuffer();
		
		// A width of zero or less gives "".
		for (int i=0; i<width; i++)
			b.append(" ");
		
		return b.toString();
	}
	
	public static String getReadableString(String string)
	{
		String withCr = string.replaceAll("\r", "<cr>");
		String withLf = withCr.replaceAll("\n", "<lf>\n");
		return withLf.replaceAll(" ", "^");
	}
}
