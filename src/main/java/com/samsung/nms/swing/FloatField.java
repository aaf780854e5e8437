/*
 * Supplies a text field whose document accepts an insert only if the resulting text parses as a
 * BigDecimal within optional bounds held as strings. Each constructor stores the bounds, with null
 * meaning no bound. FloatDocument reads them from the owning field on every insert, and rejected
 * inserts are dropped without notice.
 */
package com.samsung.nms.swing;

import java.math.BigDecimal;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class FloatField extends JTextField {
	private boolean debug = false;
	private String m_min;
	private String m_max;
    
	public FloatField(String min, String max) {
        m_min = min; m_max = max;
	}
    
	public FloatField(float min, float max) {
		// Bounds become their float string form, e.g. 1.5f gives "1.5".
		m_min = min + ""; m_max = max + "";
    }
    
	public FloatField(Float min, Float max) {
        m_min = min == null ? null : min.toString(); m_max = max == null ? null : max.toString();
	}

	protected Document createDefaultModel() {
        return new FloatDocument(this);
    }

    public static class FloatDocument extends PlainDocument {
		private final FloatField floatField;

		public FloatDocument(FloatField floatField) {
        	this.floatField = floatField;
        }

		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            if (str == null) return;

            StringBuffer sb = new StringBuffer();
            
			sb.append(super.getText(0, offs));
			sb.append(str);
            
			// Adds the text after the caret, so the whole resulting value is checked.
			if(offs < super.getLength()) {
                sb.append(super.getText(offs, (super.getLength() - offs)));
            }

			String wholeString = sb.toString();
            wholeString.toCharArray();

            try{
            	// A lone "-" at offset 0 is allowed when the minimum is absent or negative.
            	if((floatField.m_min == null || new BigDecimal(floatField.m_min).signum() == -1) && offs == 0 && wholeString.equals("-")) {
            		super.insertString(offs, str, a);
            		
                	return;
            	}
            	
				BigDecimal value = new BigDecimal(sb.toString());

				if(floatField.m_min != null) {
					BigDecimal min = new BigDecimal(floatField.m_min);
					// A positive minimum is not checked while typing: with min 5, "1" is accepted
					// and can grow to "15". A negative maximum is likewise skipped.
					if(min.signum() != 1 && value.compareTo(min) == -1)
						throw new Exception(value + " is smaller than min");
				}
                
				if(floatField.m_max != null) {
					BigDecimal max = new BigDecimal(floatField.m_max);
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
