/*
 * A text field with the same two border looks as SSPasswordField, declared here as its own static
 * borders. Editable adds an inner line; read-only can't take focus and has a white background.
 * Constructors that take text call makeEditable(editable, false) and keep that text, while the
 * others call the clearing form on a field that is still empty.
 */
package com.samsung.nms.ui.cm.map.util;

import com.samsung.nms.ui.prj.util.PrjConstants;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.text.Document;

public class SSTextField extends JTextField{

    public static Border OUTER_LINE_BORDER = BorderFactory.createLineBorder(PrjConstants.FIELD_OUTER_BORDER_COLOR);
    public static Border INNER_LINE_BORDER = BorderFactory.createLineBorder(PrjConstants.FIELD_INNER_BORDER_COLOR);
    public static Border EMPTY_BORDER      = BorderFactory.createEmptyBorder(2,2,2,2);
    /**
     * COMPOUND_BORDER captures OUTER_LINE_BORDER and EMPTY_BORDER at class load, so reassigning
     * them afterwards has no effect on it.
     */
    public static CompoundBorder COMPOUND_BORDER  = BorderFactory.createCompoundBorder(OUTER_LINE_BORDER, EMPTY_BORDER);

    public SSTextField() {
        super();
        setBorder(  BorderFactory.createCompoundBorder( COMPOUND_BORDER, INNER_LINE_BORDER) );
    }

    /**
     * Text passed to these constructors is kept; only focus, border and editability are set.
     */
    public SSTextField( boolean editable ) {
        super();
        makeEditable(editable);
    }

    public SSTextField( int columns, boolean editable ) {
        super(columns);
        makeEditable(editable);
    }

    public SSTextField( String text, boolean editable ) {
        super(text);
        makeEditable(editable, false);
    }

    public SSTextField( String text, int columns, boolean editable ) {
        super(text, columns);
        makeEditable(editable, false);
    }

    public SSTextField( Document doc, String text, int columns, boolean editable ) {
        super(doc, text, columns);
        makeEditable(editable, false);
    }

    /**
     * Always empties the text, so switching a filled field this way loses its contents; the
     * two-argument form with clear set to false keeps them.
     */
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
     * Each switch to editable builds a new compound border, while read-only reuses the shared
     * COMPOUND_BORDER instance.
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
