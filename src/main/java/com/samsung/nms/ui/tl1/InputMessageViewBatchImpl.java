/*
 * Provides a Swing panel for typing TL1 input messages and running them one at a time or as a
 * batch. An editable combo keeps a history of parsed messages, and Enter or the exec button asks
 * the Mediator to act on this view, which reads the message back through getInputMessage. A hidden
 * batch area, shown by the Batch checkbox, holds a table of messages that can be reordered, loaded
 * from, saved to or deleted from named batch files through the Mediator. Starting a batch clears
 * the result columns and hands the table model to the Mediator. The model stops the batch once the
 * last row's Result cell is written.
 */
package com.samsung.nms.ui.tl1;

import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.TL1Message;
import com.samsung.nms.message.tl1.parser.TL1FormatException;
import com.samsung.nms.message.tl1.parser.TL1Parser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * implementation for InputMessageView which has the batch function.
 * 
 */
public class InputMessageViewBatchImpl extends JPanel implements InputMessageView {

    /**
     * Fixed serialization version for this panel.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Set by register; every mediator call below is skipped while it is null.
     */
    private Mediator m_mediator = null;

    /**
     * Last message parsed by getInputMessage or pushed in through action.
     */
    private InputMessage m_input;

    /**
     * Upper bound on history entries kept in the input combo by execute.
     */
    private int m_maxCountOfCombo = 20;

    private JComboBox m_inputComboBox;
    private JComboBox m_batchComboBox;

    /**
     * Stop is enabled exactly when Start is disabled, kept so by toggleBatchButtons.
     */
    private JButton startButton, stopButton;
    private JButton insertButton, deleteButton, batchOpenButton;

    /**
     * Row-move buttons, disabled together with Start while a batch runs.
     */
    private JButton topButton, upButton, downButton, bottomButton;

    private JTable m_table;

    /**
     * Holds the batch buttons and the table, shown or hidden as one block by
     * actionPerformed_visible.
     */
    private JPanel batchPanel;

    /**
     * 
     * table model.
     * 
     */
    public static class InputTableModel extends DefaultTableModel {

        /**
         * Fixed serialization version for the table model.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Gives the model access to the view's Stop button and stop action.
         */
        private final InputMessageViewBatchImpl batchView;

        public InputTableModel(InputMessageViewBatchImpl batchView, Object[][] data, String[] names) {
            super(data, names);
            this.batchView = batchView;
        }

        /**
         * Only the Input Message column can be edited by the user; numbering and the time and
         * result columns are filled by code.
         */
        public boolean isCellEditable(int row, int col) {
            return col == 1;
        }

        /**
         * Detects the end of a batch. A value written into column 4 (Result) of the last row while
         * Stop is enabled, meaning a batch is running, stops the batch. With 3 rows, a write to
         * row 2, column 4 stops it, while writes to rows 0 and 1 do not.
         */
        public void setValueAt(Object aValue, int row, int column) {
            super.setValueAt(aValue, row, column);

            if ((row == this.getRowCount() - 1 && column == 4 && batchView.stopButton.isEnabled())) {
                batchView.actionPerformed_stopBatch();
            }
        }
    }

    /**
     * cell renderer for numbering.
     * 
     */
    public static class NumberTableCellRenderer extends DefaultTableCellRenderer {

        /**
         * Fixed serialization version for the renderer.
         */
        private static final long serialVersionUID = 1L;

        private final InputMessageViewBatchImpl batchView;

        public NumberTableCellRenderer(InputMessageViewBatchImpl batchView) {
            this.batchView = batchView;
        }

        /**
         * Column 0 ignores the stored value and shows the view row plus one, so row 0 shows "1"
         * and numbering follows moves and deletes without rewriting cells. The label borrows a
         * text field's font to match the other cells; every other column uses the default
         * rendering.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {

            if (column == 0) {
                JLabel num = new JLabel(row + 1 + "", JLabel.CENTER);
                num.setFont((new JTextField()).getFont());
                return num;
            } else {
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        }
    }

    /**
     * init must run first because it builds the batch combo that the reload fills, and register
     * must come before the reload, which returns at once without a mediator.
     */
    public InputMessageViewBatchImpl(Mediator mediator) {
        init();

        register(mediator);

        // reload the batch file list.
        actionPerformed_reload();
    }

    public void register(Mediator mediator) {
        m_mediator = mediator;

        if (m_mediator != null) {
            m_mediator.register(this);
        }
    }

    /**
     * Called with a message from elsewhere to show it in the input combo. A null message clears
     * m_input and leaves the combo untouched. The combo always ends enabled, even if it was
     * disabled before.
     */
    public void action(InputMessage input) {
        m_input = input;

        if (m_input != null) {

            // disable the combo while the selection is changed.
            m_inputComboBox.setEnabled(false);

            m_inputComboBox.setActionCommand(input.toString());
            m_inputComboBox.setSelectedItem(input.toString());

            // enable the combo again.
            m_inputComboBox.setEnabled(true);
        }
    }

    /**
     * Lays out the input row on top and the batch block in the centre. The block starts hidden, so
     * the panel's preferred size starts at the 400x30 minimum, and showing the block switches it
     * to the 400x170 maximum.
     */
    public void init() {
        this.setLayout(new BorderLayout());

        this.add(getInputPanel(), BorderLayout.NORTH);

        batchPanel = new JPanel();
        batchPanel.setLayout(new BorderLayout());
        batchPanel.add(getButtonPanel(), BorderLayout.NORTH);
        batchPanel.add(getTablePanel(), BorderLayout.CENTER);

        this.add(batchPanel, BorderLayout.CENTER);

        setMinimumSize(new Dimension(400, 30));
        setMaximumSize(new Dimension(400, 170));

        actionPerformed_visible(false);
    }

    /**
     * Flips between the idle state (Start, Add, Delete, Open and the move buttons enabled) and the
     * running state (only Stop enabled among these). Stop takes the old Start state, so the two
     * are always opposite. Reload, Save, the batch file Delete button and the file combo are not
     * part of this toggle. The null check covers calls made before the button panel exists.
     */
    private void toggleBatchButtons() {
        if(startButton != null) {
            boolean isStartEnabled = startButton.isEnabled();
            boolean toggledStartEnabled = (isStartEnabled == true) ? false : true; 
            startButton.setEnabled(toggledStartEnabled);
            insertButton.setEnabled(toggledStartEnabled);
            deleteButton.setEnabled(toggledStartEnabled);
            batchOpenButton.setEnabled(toggledStartEnabled);
            topButton.setEnabled(toggledStartEnabled);
            upButton.setEnabled(toggledStartEnabled);
            downButton.setEnabled(toggledStartEnabled);
            bottomButton.setEnabled(toggledStartEnabled);
            stopButton.setEnabled(isStartEnabled);
        }
    }

    /**
     * Places the editable combo in the centre and the exec button and Batch checkbox side by side
     * to its right.
     */
    private JPanel getInputPanel() {
        m_inputComboBox = getInputComboBox();

        JPanel northPanel = new JPanel();
        northPanel.setLayout(new BorderLayout());
        northPanel.add(m_inputComboBox, BorderLayout.CENTER);

        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(1, 2));

        JButton execButton = getExecButton();
        panel.add(execButton);

        JCheckBox check = getVisibleCheckBox();
        panel.add(check);

        northPanel.add(panel, BorderLayout.EAST);

        return northPanel;
    }

    private JPanel getButtonPanel() {
        JPanel buttonPanel = new JPanel();

        // GridLayout uses the row count when it is nonzero, so all ten components below still sit
        // in one row despite the column count given.
        buttonPanel.setLayout(new GridLayout(1, 7));

        insertButton = getInsertButton();
        buttonPanel.add(insertButton);
        deleteButton = getDeleteButton();
        buttonPanel.add(deleteButton);
        startButton = getBatchStartButton();
        stopButton = getBatchStopButton();
        buttonPanel.add(startButton);
        buttonPanel.add(stopButton);

        buttonPanel.add(new JSeparator());

        buttonPanel.add(getBatchReloadButton());

        m_batchComboBox = getBatchFileComboBox();
        buttonPanel.add(m_batchComboBox);

        batchOpenButton = getBatchOpenButton();
        buttonPanel.add(batchOpenButton);

        buttonPanel.add(getBatchSaveButton());
        buttonPanel.add(getBatchDeleteButton());

        return buttonPanel;
    }

    /**
     * Puts the table in a scroll pane with a column of top, up, down and bottom buttons on its
     * right.
     */
    private JPanel getTablePanel() {
        JPanel tablePanel = new JPanel();

        tablePanel.setLayout(new BorderLayout());

        JScrollPane scrollPane = new JScrollPane();

        m_table = getJTable();

        scrollPane.getViewport().add(m_table, null);

        JPanel buttonPanel = new JPanel();

        buttonPanel.setLayout(new GridLayout(4, 1));

        topButton = new JButton("top");
        topButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionPerformed_top();
            }
        });
        buttonPanel.add(topButton);

        upButton = new JButton("up");
        upButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionPerformed_up();
            }
        });
        buttonPanel.add(upButton);

        downButton = new JButton("down");
        downButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionPerformed_down();
            }
        });
        buttonPanel.add(downButton);

        bottomButton = new JButton("bottom");
        bottomButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionPerformed_bottom();
            }
        });
        buttonPanel.add(bottomButton);

        tablePanel.add(scrollPane, BorderLayout.CENTER);

        tablePanel.add(buttonPanel, BorderLayout.EAST);

        return tablePanel;
    }

    /**
     * Builds the five-column table with an empty model. Column reordering is turned off because
     * the code addresses columns by index: the model checks column 4, and startBatch clears from
     * column 2.
     */
    private JTable getJTable() {
        String[] names = { "#", "Input Message", "Request Time", "Response Time", "Result", };

        int[] widthArray = { 25, 200, 120, 120, 100 };

        Object[][] data = new Object[0][];
        DefaultTableModel tableModel = new InputTableModel(this, data, names);

        JTable table = new JTable(tableModel);
        table.getTableHeader().setReorderingAllowed(false);

        for (int i = 0; i < widthArray.length; i++) {

            TableColumn column = table.getColumnModel().getColumn(i);

            column.setPreferredWidth(widthArray[i]);
            column.setMinWidth(widthArray[i]);

            // Columns other than Input Message and Result are fixed at their width, so any extra
            // width goes to those two.
            if (i != 1 && i != 4) {
                column.setMaxWidth(widthArray[i]);
            }

            if (i == 0) {
                column.setCellRenderer(new NumberTableCellRenderer(this));
            }
        }

        return table;
    }

    private JButton getInsertButton() {

        JButton button = new JButton();
        button.setText("Add");
        button.setToolTipText("Add InputMessage into the table.");

        button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                actionPerformed_insert();
            }
        });

        return button;
    }

    private JButton getDeleteButton() {

        JButton button = new JButton();
        button.setText("Delete");
        button.setToolTipText("Delete the selected rows from the table.");

        button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                actionPerformed_delete();
            }
        });

        return button;
    }

    private JButton getExecButton() {
        JButton button = new JButton();

        button.setText("exec");

        button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                execute();
            }
        });

        return button;
    }

    /**
     * The checkbox starts unchecked, matching the hidden batch block set by init.
     */
    private JCheckBox getVisibleCheckBox() {
        JCheckBox check = new JCheckBox("Batch", false);

        check.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JCheckBox checkBox = (JCheckBox) e.getSource();

                actionPerformed_visible(checkBox.isSelected());
            }
        });

        return check;
    }

    /**
     * Besides hiding or showing the block, switches the preferred size between the minimum and
     * maximum sizes set in init so the enclosing layout can give the panel more or less room.
     */
    private void actionPerformed_visible(boolean visible) {
        batchPanel.setVisible(visible);

        if (visible == true) {
            this.setPreferredSize(this.getMaximumSize());
        } else {
            this.setPreferredSize(this.getMinimumSize());
        }
    }

    private JComboBox getInputComboBox() {
        JComboBox comboBox = new JComboBox();

        // The editor key listener runs execute when Enter is typed in the editable combo.
        comboBox.setEditable(true);

        comboBox.getEditor().getEditorComponent().addKeyListener(new KeyListener() {

            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
            }

            public void keyTyped(KeyEvent e) {
                if (e.getKeyChar() == '\n') {
                    execute();
                }
            }
        });

        return comboBox;
    }

    /**
     * Editable so a new batch file name can be typed before Save.
     */
    private JComboBox getBatchFileComboBox() {
        JComboBox comboBox = new JComboBox();
        comboBox.setEditable(true);

        return comboBox;
    }

    private JButton getBatchReloadButton() {
        JButton button = new JButton();
        button.setText("Reload");

        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                actionPerformed_reload();
            }
        });

        return button;
    }

    private JButton getBatchOpenButton() {
        JButton button = new JButton();
        button.setText("Open");

        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                actionPerformed_open();
            }
        });

        return button;
    }

    private JButton getBatchSaveButton() {
        JButton button = new JButton();
        button.setText("Save");

        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                actionPerformed_save();
            }
        });

        return button;
    }

    private JButton getBatchDeleteButton() {
        JButton button = new JButton();
        button.setText("Delete");

        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                actionPerformed_delete_batch();
            }
        });

        return button;
    }

    private JButton getBatchStartButton() {
        JButton button = new JButton();
        button.setText("Start");
        button.setToolTipText("start the TL1 messages in the table.");

        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                actionPerformed_startBatch();
            }
        });

        return button;
    }

    /**
     * Starts disabled because no batch is running at first.
     */
    private JButton getBatchStopButton() {
        JButton button = new JButton();
        button.setText("Stop");
        button.setEnabled(false);
        button.setToolTipText("stop the TL1 messages in the table.");

        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                actionPerformed_stopBatch();
            }
        });

        return button;
    }

    /**
     * Asks the mediator to act on this view first, then pushes the parsed message to the top of
     * the history. The trim loop removes the item at index 20 until the count is back at the
     * limit, so with 21 items the oldest is dropped and 20 remain. A format error selects the
     * whole editor text for retyping and adds nothing to the history. Any other exception is
     * swallowed and also adds nothing.
     */
    private void execute() {
        try {
            if (m_mediator != null) {
                m_mediator.action(this);
            }

            m_inputComboBox.insertItemAt(getInputMessage(), 0);

            int i = 0;

            while (m_inputComboBox.getItemCount() > m_maxCountOfCombo) {
                m_inputComboBox.removeItemAt(m_maxCountOfCombo);

                i++;
            }
        } catch (TL1FormatException e) {
            m_inputComboBox.getEditor().selectAll();
        } catch (Exception e) {
        }
    }

    /**
     * return InputMessage Object.
     */
    public InputMessage getInputMessage() throws Exception {

        // Only the first message parsed from the selected text is used; any further messages in
        // the same text are ignored. The cast requires that first message to be an InputMessage.
        TL1Message[] messages = TL1Parser.parse(m_inputComboBox.getSelectedItem().toString());

        m_input = (InputMessage) messages[0];

        return m_input;
    }

    /**
     * Refills the batch file combo from the mediator and keeps the earlier selection if that name
     * is still listed. Setting the selection to "" after clearing empties the editor, so a missing
     * or null list leaves no stale name behind.
     */
    private void actionPerformed_reload() {

        if (m_mediator == null) {
            return;
        }

        Vector filenameVector = m_mediator.getBatchFileList();
        String currentFilename = (String) m_batchComboBox.getSelectedItem();

        m_batchComboBox.removeAllItems();
        m_batchComboBox.setSelectedItem("");

        if (filenameVector == null) {
            return;
        }

        for (int i = 0; i < filenameVector.size(); i++) {

            String filename = (String) filenameVector.get(i);

            m_batchComboBox.addItem(filename);

            if (filename.equals(currentFilename)) {
                m_batchComboBox.setSelectedItem(currentFilename);
            }
        }
    }

    /**
     * Moves the selected rows to the top in their current order and reselects them. Going in
     * ascending order works because each move only shifts rows above the row being moved. With
     * rows 2 and 5 selected, row 2 goes to 0, then row 5, whose index is unchanged, goes to 1, and
     * rows 0 to 1 end up selected.
     */
    private void actionPerformed_top() {
        if (m_table.getSelectedRow() == -1) {
            return;
        }

        DefaultTableModel tableModel = (DefaultTableModel) m_table.getModel();

        int[] selectedIndexArray = m_table.getSelectedRows();
        int destinationRowPosition;

        for (int i = 0; i < selectedIndexArray.length; i++) {
            destinationRowPosition = 0 + i;

            tableModel.moveRow(selectedIndexArray[i], selectedIndexArray[i], destinationRowPosition);
        }

        m_table.setRowSelectionInterval(0, selectedIndexArray.length - 1);
    }

    /**
     * Moves each selected row up by one, in ascending order, updating the selection as it goes. A
     * row at the top, or one whose upper neighbour is still selected, stays put. So a block of
     * rows 3 and 4 moves to rows 2 and 3, because row 3 is deselected before row 4 is checked,
     * while a block of rows 0 and 1 stays where it is.
     */
    private void actionPerformed_up() {
        if (m_table.getSelectedRow() == -1) {
            return;
        }

        DefaultTableModel tableModel = (DefaultTableModel) m_table.getModel();

        int[] selectedIndexArray = m_table.getSelectedRows();

        for (int i = 0; i < selectedIndexArray.length; i++) {

            if (selectedIndexArray[i] == 0) {
                continue;
            }

            if (m_table.isRowSelected(selectedIndexArray[i] - 1)) {
                continue;
            }

            tableModel.moveRow(selectedIndexArray[i], selectedIndexArray[i], selectedIndexArray[i] - 1);

            m_table.removeRowSelectionInterval(selectedIndexArray[i], selectedIndexArray[i]);

            m_table.addRowSelectionInterval(selectedIndexArray[i] - 1, selectedIndexArray[i] - 1);
        }
    }

    /**
     * Mirror of actionPerformed_up. It walks the selection from the highest index down so a
     * selected block moves down by one together, and a block touching the last row stays put.
     */
    private void actionPerformed_down() {
        if (m_table.getSelectedRow() == -1) {
            return;
        }

        DefaultTableModel tableModel = (DefaultTableModel) m_table.getModel();

        int[] selectedIndexArray = m_table.getSelectedRows();
        int k;

        for (int i = 0; i < selectedIndexArray.length; i++) {
            // get a reverse the index value.
            k = selectedIndexArray.length - 1 - i;

            if (selectedIndexArray[k] == tableModel.getRowCount() - 1) {
                continue;
            }

            if (m_table.isRowSelected(selectedIndexArray[k] + 1)) {
                continue;
            }

            tableModel.moveRow(selectedIndexArray[k], selectedIndexArray[k], selectedIndexArray[k] + 1);

            m_table.removeRowSelectionInterval(selectedIndexArray[k], selectedIndexArray[k]);

            m_table.addRowSelectionInterval(selectedIndexArray[k] + 1, selectedIndexArray[k] + 1);
        }
    }

    /**
     * Moves the selected rows to the bottom, highest first, each to the slot just above the
     * previous one, so their order is kept. With 6 rows and rows 1 and 3 selected, row 3 goes to
     * 5, then row 1 goes to 4, and rows 4 to 5 end up selected.
     */
    private void actionPerformed_bottom() {
        if (m_table.getSelectedRow() == -1) {
            return;
        }

        DefaultTableModel tableModel = (DefaultTableModel) m_table.getModel();

        int[] selectedIndexArray = m_table.getSelectedRows();
        int destinationRowPosition;
        int k;

        for (int i = 0; i < selectedIndexArray.length; i++) {
            k = selectedIndexArray.length - 1 - i;
            destinationRowPosition = tableModel.getRowCount() - 1 - i;

            tableModel.moveRow(selectedIndexArray[k], selectedIndexArray[k], destinationRowPosition);
        }

        m_table.setRowSelectionInterval(tableModel.getRowCount() - selectedIndexArray.length, tableModel
                .getRowCount() - 1);
    }

    /**
     * Appends the parsed message as a new row. Column 1 holds the parser's text form of the
     * message rather than the raw typed text, and column 0 is left "" because the renderer draws
     * the number. Invalid TL1 shows an error dialog and selects the editor text; nothing is added.
     */
    private void actionPerformed_insert() {
        if (m_inputComboBox.getSelectedItem() == null) {
            return;
        }

        String inputStr = m_inputComboBox.getSelectedItem().toString();

        if (inputStr != null && inputStr.length() != 0) {
            InputMessage input = null;

            try {
                input = getInputMessage();

                DefaultTableModel tableModel = (DefaultTableModel) m_table.getModel();
                tableModel.addRow(new Object[] { "", input.toString() });

            } catch (TL1FormatException e) {
                e.printStackTrace();
                m_inputComboBox.getEditor().selectAll();
                JOptionPane.showMessageDialog(this, "The input message is invalid!", "&error",
                        JOptionPane.ERROR_MESSAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes rows from the highest selected index down so each removal leaves the indices still
     * to be removed unchanged. With rows 1 and 3 selected, row 3 goes first, then row 1.
     */
    private void actionPerformed_delete() {
        if (m_table.getSelectedRow() == -1) {
            return;
        }

        DefaultTableModel tableModel = (DefaultTableModel) m_table.getModel();

        int[] selectedIndexArray = m_table.getSelectedRows();
        int k;

        for (int i = 0; i < selectedIndexArray.length; i++) {
            // get the index value from the reverse order.
            k = selectedIndexArray[selectedIndexArray.length - i - 1];

            tableModel.removeRow(k);
        }
    }

    /**
     * An empty file name or a null result from the mediator leaves the table as it was; otherwise
     * every row is replaced by the file's entries, each of which must be a String.
     */
    private void actionPerformed_open() {
        if (m_mediator == null) {
            return;
        }

        String filename = (String) m_batchComboBox.getSelectedItem();

        if (filename.length() == 0) {
            return;
        }

        Vector inputVector = m_mediator.readBatchFile(filename);

        if (inputVector == null) {
            return;
        }

        DefaultTableModel tableModel = (DefaultTableModel) m_table.getModel();
        tableModel.setRowCount(0);

        for (int i = 0; i < inputVector.size(); i++) {
            tableModel.addRow(new Object[] { "", (String) inputVector.get(i) });
        }
    }

    /**
     * Saves the whole table model under the name in the file combo, then reloads the list so a
     * newly saved name appears.
     */
    private void actionPerformed_save() {
        if (m_mediator == null) {
            return;
        }

        String filename = (String) m_batchComboBox.getSelectedItem();

        DefaultTableModel tableModel = (DefaultTableModel) m_table.getModel();

        m_mediator.saveBatchFile(filename, tableModel);

        actionPerformed_reload();
    }

    /**
     * Deletes the named batch file through the mediator and reloads the list so the name
     * disappears.
     */
    private void actionPerformed_delete_batch() {
        if (m_mediator == null) {
            return;
        }

        String filename = (String) m_batchComboBox.getSelectedItem();

        m_mediator.deleteBatchFile(filename);

        actionPerformed_reload();
    }

    /**
     * Does nothing on an empty table. Clearing the time and result columns (2 and up) happens
     * before the toggle, while Stop is still disabled, so clearing the last row's Result cell does
     * not trip the end-of-batch check in the model. Only after the mediator has the model are the
     * buttons switched to the running state.
     */
    private void actionPerformed_startBatch() {
        DefaultTableModel tableModel = (DefaultTableModel) m_table.getModel();

        if (tableModel.getRowCount() == 0) {
            return;
        }

        for (int r = 0; r < tableModel.getRowCount(); r++) {
            for (int c = 2; c < tableModel.getColumnCount(); c++) {
                tableModel.setValueAt("", r, c);
            }
        }

        if (m_mediator != null) {
            m_mediator.startBatch(tableModel);
        }
        
        toggleBatchButtons();
    }

    /**
     * Reached from the Stop button and from the model when the last result arrives; in both cases
     * the buttons are switched back to the idle state.
     */
    private void actionPerformed_stopBatch() {
        if (m_mediator != null) {
            m_mediator.stopBatch();
        }
        
        toggleBatchButtons();
    }
}
