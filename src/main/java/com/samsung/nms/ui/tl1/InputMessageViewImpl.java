/*
 * Provides a single-row Swing view with an editable combo and an Exec button for entering one TL1
 * input message. Typing Enter or clicking Exec asks the Mediator to act on this view, and the
 * mediator can read the parsed message through getInputMessage or push a message in through
 * action. Exec clicks less than 100 ms after the last accepted one are ignored.
 */
package com.samsung.nms.ui.tl1;

import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.TL1Message;
import com.samsung.nms.message.tl1.parser.TL1Parser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * implementation of InputMessageView interface.
 * 
 */
public class InputMessageViewImpl extends JPanel implements InputMessageView {

    private static final long serialVersionUID = 1L;

    /**
     * Only stored and returned by the debug accessors.
     */
    private boolean m_debug = false;

    private Mediator m_mediator = null;

    private InputMessage m_input;

    private JComboBox m_comboBox;

    private JButton m_execButton;

    /**
     * Event time in milliseconds of the last accepted Exec click, used to drop repeated clicks.
     */
    private long m_lastExecTime = 0;

    public InputMessageViewImpl(Mediator mediator) {
        register(mediator);

        init();
    }

    public void register(Mediator mediator) {
        m_mediator = mediator;

        if (m_mediator != null) {
            m_mediator.register(this);
        }
    }

    /**
     * Shows a message pushed in from elsewhere. A null message clears m_input and leaves the combo
     * as is, and the combo always ends enabled.
     */
    public void action(InputMessage input) {
        m_input = input;

        if (m_input != null) {

            // disable the combo while the selection is changed.
            m_comboBox.setEnabled(false);

            m_comboBox.setActionCommand(input.toString());
            m_comboBox.setSelectedItem(input.toString());

            // enable the combo again.
            m_comboBox.setEnabled(true);
        }
    }

    public void init() {
        // create the combo box.
        m_comboBox = new JComboBox();
        m_comboBox.setEditable(true);

        m_comboBox.getEditor().getEditorComponent().addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent event) {
            }

            public void keyReleased(KeyEvent event) {
            }

            public void keyTyped(KeyEvent event) {
                // press \n
                if (event.getKeyChar() == '\n') {
                    execute();
                }

            }
        });

        // create the execute button.
        m_execButton = new JButton();
        m_execButton.setText("Exec");

        m_execButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {

                // With a previous click accepted at time 1000, a click at 1050 is dropped (50 <
                // 100), while one at 1100 is accepted and becomes the new reference time.
                if (event.getWhen() - m_lastExecTime < 100) {
                    return;
                }

                m_lastExecTime = event.getWhen();

                // the line shown: a typed line is the combo's selection only after Enter
                m_comboBox.setSelectedItem(m_comboBox.getEditor().getItem());
                execute();
            }
        });

        this.setLayout(new BorderLayout());
        this.add(m_comboBox, BorderLayout.CENTER);
        this.add(m_execButton, BorderLayout.EAST);

        // Fixed 25-pixel height with widths from 0 to 900 so the row can stretch horizontally
        // only.
        setPreferredSize(new Dimension(450, 25));
        setMinimumSize(new Dimension(0, 25));
        setMaximumSize(new Dimension(900, 25));
    }

    /**
     * Without a mediator nothing happens; parsing is left to the mediator's call back into
     * getInputMessage.
     */
    private void execute() {
        if (m_mediator != null) {
            m_mediator.action(this);
        }
    }

    /**
     * return InputMessage Object.
     */
    public InputMessage getInputMessage() throws Exception {

        // Only the first parsed message is used, and it must be an InputMessage for the cast to
        // succeed.
        TL1Message[] messages = TL1Parser.parse(m_comboBox.getSelectedItem().toString());

        m_input = (InputMessage) messages[0];

        return m_input;
    }

    /**
     * @return Returns the debug.
     */
    public boolean isDebug() {
        return m_debug;
    }

    /**
     * @param debug The debug to set.
     */
    public void setDebug(boolean debug) {
        m_debug = debug;
    }
}
