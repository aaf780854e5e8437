/*
 * Supplies a text field that accepts only integer text within optional bounds, compared as
 * BigInteger so values beyond int range still compare correctly. IntegerDocument rebuilds the text
 * an insert would produce and commits it only if it parses and stays in range. The getters convert
 * the text and bounds to int, returning 0 when conversion fails.
 */
package com.samsung.nms.swing;

import java.math.BigInteger;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class IntegerField extends JTextField {
	private boolean debug = false;
	private String m_min;
	private String m_max;

	public IntegerField(String min, String max) {
		m_min = min;
		m_max = max;
	}

	public IntegerField(int min, int max) {
		m_min = min + ""; m_max = max + "";
	}

	public IntegerField(Integer min, Integer max) {
		m_min = min == null ? null : min.toString();
		m_max = max == null ? null : max.toString();
	}

	protected Document createDefaultModel() {
		// The same field is passed as both arguments.
		return new IntegerDocument(this, this);
	}

	public static class IntegerDocument extends PlainDocument {
		private JTextField m_text;
		private final IntegerField integerField;

		public IntegerDocument(IntegerField integerField, JTextField text) {
			this.integerField = integerField;
			m_text = text;
		}

		public void insertUpdate(AbstractDocument.DefaultDocumentEvent chng, AttributeSet a) {
			super.insertUpdate(chng, a);
			isMatch(m_text.getText());
		}

		public void removeUpdate(AbstractDocument.DefaultDocumentEvent chng) {
			super.removeUpdate(chng);

			int offs = chng.getOffset();
			String value = m_text.getText();
			value = value.substring(0, offs) + value.substring(offs + 1);
			isMatch(value);
		}

		private boolean isMatch(String chng) {
			boolean isMatch = true;
			return isMatch;
		}

		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			if (str == null) return;

			StringBuffer sb = new StringBuffer();

			sb.append(super.getText(0, offs));
			sb.append(str);

			if(offs < super.getLength()) {
				sb.append(super.getText(offs, (super.getLength() - offs)));
			}

			String value = sb.toString();

			try{
				// A lone "-" is allowed only into an empty field, and only when the minimum is
				// absent or negative.
				if((integerField.m_min == null || new BigInteger(integerField.m_min).signum() == -1) && offs == 0 && str.equals("-") && super.getLength() == 0) {
					super.insertString(offs, str, a);

					return;
				}

				// With text "0", typing "5" at offset 1 gives "05" and is dropped; the same holds
				// after "-0".
				if(value.startsWith("0") && offs > 0 || value.startsWith("-0") && offs > 1) {
					return;
				}

				BigInteger bInt = new BigInteger(value);

				if(integerField.m_min != null) {
					BigInteger min = new BigInteger(integerField.m_min);
					// A positive minimum is not checked while typing: with min 10, "1" is accepted
					// so "15" can follow. A negative maximum is likewise skipped; with max 100,
					// "101" is dropped.
					if(min.signum() != 1 && bInt.compareTo(min) == -1)
						throw new Exception(bInt + " is smaller than min");
				}

				if(integerField.m_max != null) {
					BigInteger max = new BigInteger(integerField.m_max);
					if(max.signum() != -1 && bInt.compareTo(max) == 1)
						throw new Exception(bInt + " is greater than max");
				}

				super.insertString(offs, str, a);
			} catch(NumberFormatException nfe) {
			} catch(Exception e) {
			}
		}
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/**
	 * Returns 0 and prints the stack trace when the text is not an int, e.g. empty or just "-".
	 */
	public int getValue() {
		int value = 0;

		try{
			value = Integer.parseInt(getText());
		}catch(Exception e){
			e.printStackTrace();
		}

		return value;
	}

	/**
	 * Returns 0 for a null bound or one outside int range, without reporting it.
	 */
	public int getMinValue() {
		int value = 0;

		try{
			value = Integer.parseInt(m_min);
		}catch(Exception e){
		}

		return value;
	}

	public int getMaxValue() {
		int value = 0;

		try{
			value = Integer.parseInt(m_max);
		}catch(Exception e){
		}

		return value;
	}
}
