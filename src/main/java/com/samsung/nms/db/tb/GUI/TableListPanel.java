/*
 * Shows the available tables in a single-selection JTable and applies a clicked table to the
 * shared query state in QueryManager. A selection listener records the highlighted row index and
 * the name in its first column, and the mouse-click handler then compares these with the table
 * already applied. If a query statement exists, switching tables asks for confirmation. Applying a
 * new table resets the columns, conditions, statement and result, while cancelling moves the
 * highlight back to the applied row.
 */
package com.samsung.nms.db.tb.GUI;

import com.samsung.nms.db.tb.ApplLogic.QueryManager;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class TableListPanel extends JPanel {
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;

	private TableListFrameLogic tableListFrameLogic;	
	
	/**
	 * Row index and first-column name of the current highlight, written by the selection listener
	 * before mouseClicked reads them.
	 */
	int selectedTableID;
	String selectedTableName;
	// Row index of the table last applied to the query, used to restore the highlight.
	private int appliedTableID = -1;

	public TableListPanel() {
		super();
		initialize();
	}

private void initialize() {
	GridBagConstraints gridBagConstraints12 = new GridBagConstraints();

	tableListFrameLogic = new TableListFrameLogic(this);
	
	this.setLayout(new GridBagLayout());
	this.setSize(344, 260);
	this.setBorder(BorderFactory.createTitledBorder(null, "Table List", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
	this.setBackground(new Color(204, 204, 255));		
	gridBagConstraints12.gridx = 0; gridBagConstraints12.gridy = 0;
	gridBagConstraints12.weightx = 1.0; gridBagConstraints12.weighty = 1.0;
	gridBagConstraints12.fill = GridBagConstraints.BOTH;
	gridBagConstraints12.ipadx = 330; gridBagConstraints12.ipady = 231;
	this.add(getJScrollPane(), gridBagConstraints12);
	// Publishes the table list logic through a static QueryManager field.
	QueryManager.tlLogic = tableListFrameLogic;
}

private void initializeLogic() {
}


private int showWarningDialog()
{
	Object[] options = {"Apply", "Cancel"};

	// Returns 0 for Apply, 1 for Cancel and -1 (CLOSED_OPTION) when the dialog is closed; Cancel
	// is the default button.
	int n = JOptionPane.showOptionDialog(this,
		    "Reselect the table?",
		    "Table selection warning!",
		    JOptionPane.OK_CANCEL_OPTION,
		    JOptionPane.WARNING_MESSAGE,
		    null,
		    options,
		    options[1]);

	return n;
}

/**
 * This method initializes jTable	
 * 	
 * @return javax.swing.JTable	
 */    
private JTable getJTable() {
	if (jTable == null) {
		jTable = new JTable(tableListFrameLogic.getTableModel());

		jTable.addMouseListener(new MouseListener() {
			public void mouseClicked(java.awt.event.MouseEvent e) {
				int userChoose;
				
				// check whether old and new selected tables are the same
				tableListFrameLogic.checkSelectedTableStatus();
				
				if(tableListFrameLogic.IsAnotherTableSelected(selectedTableID)) {
					boolean queryStatementEmpty = QueryManager.IsQueryStatementEmpty(); 
					
					// With no statement to lose, the switch is applied without asking, as if Apply
					// were chosen.
					if(queryStatementEmpty) {
						userChoose = 0;
					}
					else
						// show warning message that user can miss the query statement
						userChoose = showWarningDialog();
				
					// Only Apply (0) switches tables; Cancel (1) or a closed dialog (-1) takes the
					// else branch.
					if(userChoose == 0) {
						tableListFrameLogic.setSelectedTableID(selectedTableID);
						appliedTableID = selectedTableID;
						QueryManager.setTableForQuery(selectedTableName);
						QueryManager.updColumnList();
						// A new table makes the previous conditions, statement and results
						// meaningless, so all of them are cleared.
						QueryManager.clearConditionList();
						QueryManager.clearQueryStatement();
						QueryManager.clearQueryResult();
					}
					else  {
						// Moves the highlight back to the last applied row; this fires the
						// selection listener, which resets selectedTableID and selectedTableName
						// to that row.
						jTable.setRowSelectionInterval(appliedTableID, appliedTableID);
						System.out.println("User canceled the table selection.");
					}										
				}
				// first time selection of the table
				else if(tableListFrameLogic.IsFirstTimeTableSelesction()) {
					tableListFrameLogic.setSelectedTableID(selectedTableID);
					appliedTableID = selectedTableID;
					QueryManager.setTableForQuery(selectedTableName);
					QueryManager.updColumnList();
				}			
			}					
 
			public void mouseEntered(java.awt.event.MouseEvent e) {
			}
 
			public void mouseExited(java.awt.event.MouseEvent e) {
			}
 
			public void mousePressed(java.awt.event.MouseEvent e) {
			}
 
			public void mouseReleased(java.awt.event.MouseEvent e) {
			}
		});
							
		jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		
 
		//Ask to be notified of selection changes.
		ListSelectionModel rowSM = jTable.getSelectionModel();
		rowSM.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Skips intermediate events while the selection is still being dragged.
				if (e.getValueIsAdjusting()) return;
 
				ListSelectionModel lsm = (ListSelectionModel)e.getSource();
				if (!lsm.isSelectionEmpty()) {
					TableModel model = jTable.getModel();
					// In single selection mode the minimum index is the one selected row.
					int selectedRow = lsm.getMinSelectionIndex();
					
					// get selected table id and name
					selectedTableID = selectedRow;
					// The row index serves as the table ID and column 0 holds the name, so row 2
					// gives ID 2.
					selectedTableName = model.getValueAt(selectedRow, 0).toString();					
				}		
			}	
		});
	}
		return jTable;
}
/**
 * This method initializes jScrollPane	
 * 	
 * @return javax.swing.JScrollPane	
 */    
private JScrollPane getJScrollPane() {
	if (jScrollPane == null) {
		jScrollPane = new JScrollPane();				
		jScrollPane.setViewportView(getJTable());			
		jScrollPane.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
	}
	return jScrollPane;
}
}
