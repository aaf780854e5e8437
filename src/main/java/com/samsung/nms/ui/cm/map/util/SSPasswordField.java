/*
 * A password field with two border looks. An editable field gets an outer line, a 2-pixel gap and
 * an inner line; a read-only one gets only the outer line and gap, can't take focus and has a
 * white background. Every constructor that takes an editable flag goes through
 * makeEditable(boolean), which also empties the text, so text passed to the String constructors
 * does not survive. The no-argument constructor only sets the editable border.
 */
package com.samsung.nms.ui.cm.map.util;

import com.samsung.nms.ui.prj.util.PrjConstants;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPasswordField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.text.Document;

public class SSPasswordField extends JPasswordField
{

    public static                         Border OUTER_LINE_BORDER = BorderFactory.createLineBorder(PrjConstants.FIELD_OUTER_BORDER_COLOR);
    public static                          Border INNER_LINE_BORDER = BorderFactory.createLineBorder(PrjConstants.FIELD_INNER_BORDER_COLOR);
    public static                          Border EMPTY_BORDER      = BorderFactory.createEmptyBorder(2,2,2,2);
    /**
     * COMPOUND_BORDER is built from OUTER_LINE_BORDER and EMPTY_BORDER when the class loads, so
     * reassigning either public field later does not change it.
     */
    public static         CompoundBorder COMPOUND_BORDER  = BorderFactory.createCompoundBorder(OUTER_LINE_BORDER, EMPTY_BORDER);

    public SSPasswordField()
    {
        super();
        setBorder(BorderFactory.createCompoundBorder( COMPOUND_BORDER, INNER_LINE_BORDER));
    }
    public SSPasswordField(boolean editable)
    {
        super();
        makeEditable(editable);
    }
    public SSPasswordField(int columns, boolean editable)
    {
        super(columns);
        makeEditable(editable);
    }
    public SSPasswordField(String text, boolean editable)
    {
        super(text);
        makeEditable(editable);
    }
    public SSPasswordField(String text, int columns, boolean editable)
    {
        super(text, columns);
        makeEditable(editable);
    }
    public SSPasswordField(Document doc, String text, int columns, boolean editable)
    {
        super(doc, text, columns);
        makeEditable(editable);
    }

    public void makeEditable( boolean editable ){
        if( editable ){
            setFocusable(true);
            setBorder(  BorderFactory.createCompoundBorder( COMPOUND_BORDER, INNER_LINE_BORDER) );
            setEditable(true);
            setText("");
        }else{
            setFocusable(false);
            setBorder(  COMPOUND_BORDER );
            setEditable(false);
            setBackground(Color.white);
            setText("");
        }
    }

    /**
     * Same as makeEditable(boolean), except the text is emptied only when clear is true.
     */
    public void makeEditable( boolean editable, boolean clear ){
        if( editable ){
            setFocusable(true);
            setBorder(  BorderFactory.createCompoundBorder( COMPOUND_BORDER, INNER_LINE_BORDER) );
            setEditable(true);
            if( clear ) setText("");
        }else{
            setFocusable(false);
            setBorder(  COMPOUND_BORDER );
            setEditable(false);
            setBackground(Color.white);
            if( clear ) setText("");
        }
    }

}
