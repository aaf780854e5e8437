/*
 * Provides a text field for a date typed in a pattern of y, M and d runs plus a delimiter,
 * rewriting the text as the user types. The constructor scans the pattern into run lengths and a
 * delimiter. DateDocument intercepts each insert and splits the text into year, month and day
 * parts by lining each character up with the pattern. It then checks month and day ranges, pads
 * parts with zeros and adds the next delimiter. The parsed parts live in fields of the owning
 * DateField, reset at the start of each insert.
 */
package com.samsung.nms.swing;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class DateField extends JTextField {
	private boolean debug = false;
	private String m_format;
	private String m_yy;
	private String m_MM;
	private String m_dd;
	private int m_yyCount = 0;
	private int m_MMCount = 0;
	private int m_ddCount = 0;
	/**
	 * Last character of the format that is not y, M or d; for "yyyy-MM-dd" the counts become 4, 2
	 * and 2 and this is '-'.
	 */
	private char m_delemeter = 0x00;

	public DateField() {
		this("yyyy-MM-dd");
	}
    
	public DateField(String format) {
		m_format = format;
		countFormat();
	}

	private void countFormat() {
		char []charArray = m_format.toCharArray();

		for(int i = 0; i < charArray.length; i++) {
			char c = charArray[i];
			if(c == 'y') {
				m_yyCount++;
			} else if(c == 'M'){ 
				m_MMCount++;
			} else if(c == 'd'){ 
				m_ddCount++;
			} else {
				m_delemeter = c;	
			}
		}
	}

	protected Document createDefaultModel() {
        return new DateDocument(this);
    }

    public static class DateDocument extends PlainDocument {
		private final DateField dateField;

        public DateDocument(DateField dateField) {
        	this.dateField = dateField;
        }

		/**
		 * Text after offs is dropped, so an insert is handled as typing at the end. Any exception
		 * leaves the document unchanged, because the rewrite is the last step.
		 */
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            if (str == null) return;

            dateField.m_yy = null;
            dateField.m_MM = null;
            dateField.m_dd = null;
            
            StringBuffer sb = new StringBuffer();
			sb.append(super.getText(0, offs));
			sb.append(str);
            
			String date = sb.toString();

            if(dateField.debug) System.out.println("[insertString] date=" + date);

            int appendedChar = 0;
            
            try {
            	checkDate(str);
            	checkLength(date);
            	StringBuffer part = new StringBuffer(4);
            	char partType = 0x00;
            	// Each character is matched to the format character at the same index, and a new
            	// part starts whenever that format character changes. E.g. "2024-1" gives m_yy
            	// "2024" and m_MM "1"; the '-' position starts a part that is never stored.
            	for(int i = 0; i < date.length(); i++) {
            		char c = date.charAt(i);
            		char charInFormat = dateField.m_format.charAt(i);

            		if(partType != charInFormat) {
            			part = new StringBuffer(4);
            		}
            		
            		if(Character.isDigit(c)) part.append(c);
            		
            		partType = charInFormat;
            		if(partType == 'y') {
            			dateField.m_yy = part.toString();
            		} else if(partType == 'M') {
            			dateField.m_MM = part.toString();
            		} else if(partType == 'd'){
            			dateField.m_dd = part.toString();
            		}
				}

            	if(dateField.debug) System.out.println("yy=" + dateField.m_yy + 
						",MM=" + dateField.m_MM + ",dd=" + dateField.m_dd);

            	if(dateField.m_yy != null) {
            		// throws NumberFormatException when the year part is not numeric
            		new Integer(dateField.m_yy);
            		
            		// Typing a non-digit such as the delimiter completes the year: "24-" pads m_yy
            		// to "0024" with appendedChar 2.
            		if(!isDigit(str)) {
                		for(int i = dateField.m_yy.length(); i < dateField.m_yyCount; i++) {
                			dateField.m_yy = "0" + dateField.m_yy;
                			
                    		appendedChar++;
                		}
                	}
            	}

            	if(dateField.m_MM != null) {
            		Integer MMInt = new Integer(dateField.m_MM);
            		if(MMInt.intValue() > 12) {
            			throw new Exception("month should be 1~12");
            		}

            		// A month digit above 1 is completed at once: typing "2" after "2024-" makes
            		// m_MM "02-" with appendedChar 2, one of them for the delimiter added here.
            		if(!isDigit(str) || MMInt.intValue() > 1) {
            			for(int i = dateField.m_MM.length(); i < dateField.m_MMCount; i++) {
                			dateField.m_MM = "0" + dateField.m_MM + (isDigit(str) ? String.valueOf(dateField.m_delemeter) : "");
                			appendedChar += isDigit(str) ? 2 : 1;
                		}
                	}
            	}

            	if(dateField.m_dd != null) {
            		Integer ddInt = new Integer(dateField.m_dd);
            		if(ddInt.intValue() > 31) {
            			throw new Exception("day should be 1~31");
            		}
            	}

            	String newDate = new String(dateField.m_format);

            	// yyyy is replaced before yy so a four-letter year run is filled as a whole; parts
            	// still null leave their pattern letters in place, to be cut off below.
            	if(dateField.m_yy != null) newDate = newDate.replaceAll("yyyy", dateField.m_yy);
            	if(dateField.m_yy != null) newDate = newDate.replaceAll("yy", dateField.m_yy);
            	if(dateField.m_MM != null) newDate = newDate.replaceAll("MM", dateField.m_MM);
            	if(dateField.m_dd != null) newDate = newDate.replaceAll("dd", dateField.m_dd);

            	
            	// Trims the filled pattern to the typed length plus padding. For "2024" the next
            	// format character is '-', so one more is kept, giving "2024-"; for "2024-2", 6
            	// plus 2 gives "2024-02-".
            	if(date.length() < dateField.m_format.length()) {
					char nextChar = dateField.m_format.charAt(date.length());
					
					if(!isYYMMDD(nextChar) && isDigit(str)) {
						newDate = newDate.substring(0, date.length() + appendedChar + 1);
					} else {
						newDate = newDate.substring(0, date.length() + appendedChar);
					}
				}
            	
            	if(dateField.debug) System.out.println("newDate=" + newDate);
            	
            	// Replaces the whole text; super calls PlainDocument's insertString, so this does
            	// not re-enter the checks above.
            	super.remove(0, super.getLength());
            	super.insertString(0, newDate, null);
			} catch(Exception e) {
				if(dateField.debug) e.printStackTrace();
			}
        }

		/**
		 * Accepts a string whose first character is a digit, or one that occurs in the format,
		 * except the single letters y, M and d. An empty string throws on the index, and the
		 * insert is dropped.
		 */
		private void checkDate(String str) throws Exception {
			char []charArray = str.toCharArray();

    		char c = charArray[0];
    		
    		if((Character.isDigit(c) || dateField.m_format.indexOf(str) != -1) && !str.equals("y") && !str.equals("M") && !str.equals("d")) {
    			return;
    		}

    		throw new Exception(str + " is not allowed!");
		}

		/**
		 * Returns true for an empty string.
		 */
		private boolean isDigit(String str) throws Exception {
			char []charArray = str.toCharArray();

			for(int i = 0; i < charArray.length; i++) {
				if(!Character.isDigit(charArray[i])) {
					return false;
				}
			}

			return true;
		}

		private void checkLength(String text) throws Exception {
			int maxLength = dateField.m_format.length();
			
			if(text.length() > maxLength) {
				throw new Exception("character length exceeded!");
			}
		}

		private boolean isYYMMDD(char c) {
			if (c == 'y' || c == 'M' || c == 'd') {
				return true;
			}
			return false;
		}
    }
    
	public boolean isDebug() { return debug; }
	public void setDebug(boolean debug) { this.debug = debug; }
}
