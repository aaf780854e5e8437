package com.samsung.nms.ui.cm.map.action.nodeinfo;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class InputKeyAdapter extends KeyAdapter {

    JTextField tf;

    public InputKeyAdapter(JTextField input) {
        // The field's column count doubles as its maximum text length.
        tf = input;
    }

    public void keyTyped(KeyEvent e)
    {
        String tmp = tf.getText();
        // At or past the column count the typed character is refused, e.g. 10 columns and 10
        // characters stay 10. Typing over a selection is still allowed.
        if(tmp.length()>=tf.getColumns() && tf.getSelectedText()==null)
        {
            e.consume();
        }
    }

}
