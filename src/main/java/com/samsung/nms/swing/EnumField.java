package com.samsung.nms.swing;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Field for a value out of a fixed list of items; made editable, it also takes a typed value.
 */
public class EnumField extends JComboBox {

    public EnumField(Vector items) {
        super(items);
    }
}
