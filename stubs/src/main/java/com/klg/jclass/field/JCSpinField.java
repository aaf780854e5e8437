/*
 * Stand-in for the JClass spin field (commercial library, not available): a Swing text field with
 * up/down arrow buttons over a Calendar value. The validator's pattern formats and parses the
 * text; an arrow steps the date field under the caret (the last field of the pattern when the
 * caret is elsewhere).
 */
package com.klg.jclass.field;

import com.klg.jclass.field.validate.JCTimeValidator;
import com.klg.jclass.util.value.CalendarValueModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicArrowButton;

public class JCSpinField extends JComponent {

    protected JTextField text = new JTextField(16);
    private final JButton increment = new BasicArrowButton(BasicArrowButton.NORTH);
    private final JButton decrement = new BasicArrowButton(BasicArrowButton.SOUTH);
    private CalendarValueModel valueModel = new CalendarValueModel();
    private JCTimeValidator validator = new com.klg.jclass.field.validate.JCDateTimeValidator();

    public JCSpinField() {
        setLayout(new BorderLayout());
        add(text, BorderLayout.CENTER);
        JPanel arrows = new JPanel(new GridLayout(2, 1));
        arrows.add(increment);
        arrows.add(decrement);
        add(arrows, BorderLayout.EAST);
        increment.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                spin(1);
            }
        });
        decrement.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                spin(-1);
            }
        });
        // the field's focus listeners hear the text field's focus changes
        text.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                FocusListener[] l = getFocusListeners();
                for (int i = 0; i < l.length; i++) l[i].focusGained(new FocusEvent(JCSpinField.this, e.getID()));
            }

            public void focusLost(FocusEvent e) {
                commitEdit(); // typed text is taken when the field is left, or on Enter (below)
                FocusListener[] l = getFocusListeners();
                for (int i = 0; i < l.length; i++) l[i].focusLost(new FocusEvent(JCSpinField.this, e.getID()));
            }
        });
        text.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                commitEdit();
            }
        });
        show(valueModel.getValue());
    }

    public JCSpinField(CalendarValueModel model, JCTimeValidator validator) {
        this();
        setValidator(validator);
        setValueModel(model);
    }

    private SimpleDateFormat format() {
        return new SimpleDateFormat(validator.getFormat());
    }

    private void show(Calendar c) {
        text.setText(c == null ? "" : format().format(c.getTime()));
    }

    public void setValueModel(CalendarValueModel model) {
        valueModel = model;
        show(model.getValue());
    }

    public void setValidator(JCTimeValidator v) {
        validator = v;
        if (v.getFormat() != null) text.setColumns(v.getFormat().length()); // as wide as its format
        show(valueModel.getValue());
    }

    /** The Calendar shown (null when the field holds none). */
    public Object getValue() {
        return valueModel.getValue();
    }

    public void setValue(Date d) {
        Calendar c = null;
        if (d != null) {
            c = Calendar.getInstance();
            c.setTime(d);
        }
        valueModel.setValue(c);
        show(c);
    }

    /** Parses the typed text into the value; text that does not parse is replaced by the value. */
    public void commitEdit() {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(format().parse(text.getText()));
            valueModel.setValue(c);
        } catch (ParseException e) {
            show(valueModel.getValue());
        }
    }

    private void spin(int delta) {
        commitEdit();
        Calendar c = valueModel.getValue();
        if (c == null) {
            c = Calendar.getInstance();
        }
        String p = validator.getFormat();
        int pos = Math.min(text.getCaretPosition(), text.getText().length());
        char letter = 0;
        // the pattern letter under the caret: same offsets as the text for numeric patterns
        if (pos < p.length() && Character.isLetter(p.charAt(pos))) letter = p.charAt(pos);
        else if (pos > 0 && pos - 1 < p.length() && Character.isLetter(p.charAt(pos - 1))) letter = p.charAt(pos - 1);
        for (int i = p.length() - 1; letter == 0 && i >= 0; i--) {
            if (Character.isLetter(p.charAt(i))) letter = p.charAt(i);
        }
        String letters = "yMdHms";
        int[] fields = { Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND };
        int k = letters.indexOf(letter);
        Calendar n = (Calendar) c.clone();
        n.add(k < 0 ? Calendar.SECOND : fields[k], delta);
        valueModel.setValue(n);
        show(n);
        text.setCaretPosition(Math.min(pos, text.getText().length()));
    }

    public JButton getIncrementArrow() {
        return increment;
    }

    public JButton getDecrementArrow() {
        return decrement;
    }

    /** The text field, seen as an editor. */
    public ComboBoxEditor getEditor() {
        return new ComboBoxEditor() {
            public Component getEditorComponent() {
                return text;
            }

            public void setItem(Object o) {
                text.setText(o == null ? "" : o.toString());
            }

            public Object getItem() {
                return text.getText();
            }

            public void selectAll() {
                text.selectAll();
            }

            public void addActionListener(ActionListener l) {
                text.addActionListener(l);
            }

            public void removeActionListener(ActionListener l) {
                text.removeActionListener(l);
            }
        };
    }

    public void setEnabled(boolean b) {
        super.setEnabled(b);
        text.setEnabled(b);
        increment.setEnabled(b);
        decrement.setEnabled(b);
    }
}
