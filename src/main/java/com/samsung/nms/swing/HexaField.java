/*
 * Supplies a text field whose document accepts an insert only if the resulting text parses as a
 * base-16 BigInteger within optional hex bounds. HexaDocument rebuilds the full text an insert
 * would produce and checks it against the owning field's bounds, null meaning no bound; failures
 * are dropped silently.
 */
package com.samsung.nms.swing;

import java.math.BigInteger;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class HexaField extends JTextField {
	private boolean debug = false;
	private String m_min;
	private String m_max;

	public HexaField(String min, String max) {
        m_min = min; m_max = max;
	}

	protected Document createDefaultModel() {
        return new HexaDocument(this);
    }

    public static class HexaDocument extends PlainDocument {
		private final HexaField hexaField;

		public HexaDocument(HexaField hexaField) {
        	this.hexaField = hexaField;
        }

		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            if (str == null) return;

            StringBuffer sb = new StringBuffer();
            
			sb.append(super.getText(0, offs));
			sb.append(str);
            
			if(offs < super.getLength()) {
                sb.append(super.getText(offs, (super.getLength() - offs)));
            }

			String wholeString = sb.toString();
            wholeString.toCharArray();

            try{
            	// A lone "-" at offset 0 is allowed when the minimum is absent or negative;
            	// BigInteger's hex parsing accepts a leading minus.
            	if((hexaField.m_min == null || new BigInteger(hexaField.m_min, 16).signum() == -1) && offs == 0 && wholeString.equals("-")) {
            		super.insertString(offs, str, a);

            		return;
            	}

            	// With max "FF", typing "1", "0", "0" stops at "10", because "100" is 256.
            	BigInteger value = new BigInteger(sb.toString(), 16);

            	if(hexaField.m_min != null) {
					BigInteger min = new BigInteger(hexaField.m_min, 16);
					// A positive minimum or a negative maximum is not checked while typing, so
					// partial entries on the way to a valid value are accepted.
					if(min.signum() != 1 && value.compareTo(min) == -1)
						throw new Exception(value + " is smaller than min");
            	}
                
            	if(hexaField.m_max != null) {
            		BigInteger max = new BigInteger(hexaField.m_max, 16);
					if(max.signum() != -1 && value.compareTo(max) == 1)
						throw new Exception(value + " is greater than max");
            	}

            	super.insertString(offs, str, a);			
            } catch(NumberFormatException nfe) {
            } catch(Exception e) {
            }
        }
    }

	public boolean isDebug() { return debug; }
	public void setDebug(boolean debug) { this.debug = debug; }
}
