/*
 * Colors a text field by whether its whole text matches any of a list of regular expressions.
 * PatternDocument forwards every insert and removal to the field's isMatch, which sets the right
 * or wrong background. The colors come from MyI18N keys read as hex RGB, with white, blue and red
 * as fallbacks.
 */
package com.samsung.nms.swing;

import com.samsung.nms.util.MyI18N;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class PatternField extends JTextField {
	private static final long serialVersionUID = 1L;

	/** 스택 추적을 위한 출력 여부 */
	private boolean debug = false;

	private String[] patternArray;

	private Color foregroundColor = Color.WHITE;

	private Color rightBackgroundColor = Color.BLUE;

	private Color wrongBackgroundColor = Color.RED;

	public static class PatternDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;
		private PatternField textField;
		private final PatternField owner;

		public PatternDocument(PatternField owner, JTextField text) {
			this.owner = owner;
			textField = (PatternField) text;
		}

		public void insertUpdate(AbstractDocument.DefaultDocumentEvent chng,
				AttributeSet a) {
			// Recoloring runs after the superclass records the insert, when getText already
			// returns the new text.
			super.insertUpdate(chng, a);
			textField.isMatch();
		}

		public void removeUpdate(AbstractDocument.DefaultDocumentEvent chng) {
			super.removeUpdate(chng);
			// The removed range is cut out of getText by hand, so a 2-character removal at offset
			// 3 of abcdef is checked as abcf.
			int offs = chng.getOffset();
			// the text still holds the removed part here
			String currentValue = textField.getText();
			String value = currentValue.substring(0, offs)
					+ currentValue.substring(offs + chng.getLength());
			textField.isMatch(value);
		}

		/**
		 * 지정된 위치에 문자열을 삽입
		 */
		public void insertString(int offs, String str, AttributeSet a)
				throws BadLocationException {
			if (str == null) {
				return;
			}
			// This checks the text before the insert. The superclass call then reaches
			// insertUpdate, which checks again with the new text and sets the final colors.
			textField.isMatch();
			super.insertString(offs, str, a);
		}
	}

	public PatternField(String[] patternArray) {
		this.patternArray = patternArray;
		try {
			// Each key is read as a base-16 RGB number, so "0000FF" gives blue; a missing key or a
			// bad number leaves the default in place.
			foregroundColor = new Color(Integer.parseInt(MyI18N
					.getString("color.pattern.foreground"), 16));
		} catch (Exception e) {
		}
		try {
			rightBackgroundColor = new Color(Integer.parseInt(MyI18N
					.getString("color.pattern.rightbackground"), 16));
		} catch (Exception e) {
		}
		try {
			wrongBackgroundColor = new Color(Integer.parseInt(MyI18N
					.getString("color.pattern.wrongbackground"), 16));
		} catch (Exception e) {
		}
	}

	public PatternField(String pattern) {
		this(new String[] { pattern });
	}

	protected Document createDefaultModel() {
		return new PatternDocument(this, this);
	}
   
    public boolean isMatch() {
        String value = getText();
        return isMatch(value);
    }
    
    /**
     * Patterns are compiled on each call and tried in order with matches, so the whole text must
     * fit, and the first match wins. With an empty array or no match, the wrong background is
     * used. The foreground is the same in both cases.
     */
    private boolean isMatch(String value) {
        boolean isMatch = false;
        for (int i = 0; i < patternArray.length; i++) {
            String pattern = patternArray[i];
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(value);
            isMatch = m.matches();
            if (isMatch) {
            	setForeground(foregroundColor);
        		setBackground(rightBackgroundColor);
        		return true;
            }
        }
		setForeground(foregroundColor);
		setBackground(wrongBackgroundColor);
        return false;
    }
    
	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public Color getForegroundColor() {
		return foregroundColor;
	}

	public void setForegroundColor(Color foregroundColor) {
		this.foregroundColor = foregroundColor;
	}

	public Color getRightBackgroundColor() {
		return rightBackgroundColor;
	}

	public void setRightBackgroundColor(Color rightBackgroundColor) {
		this.rightBackgroundColor = rightBackgroundColor;
	}

	public Color getWrongBackgroundColor() {
		return wrongBackgroundColor;
	}

	public void setWrongBackgroundColor(Color wrongBackgroundColor) {
		this.wrongBackgroundColor = wrongBackgroundColor;
	}
}
