/*
 * Shows the current table's columns as a checkable list and turns the user's choices into query
 * actions. ColumnListLogic owns the table model, and this panel publishes that logic object
 * through a static field of QueryManager. Checkbox edits in the first column mark columns for the
 * select clause, which Apply passes on. A highlighted row, recorded both in QueryManager and in
 * the logic, is what Condition, Sort and the popup's "Add condition" act on. The getters build
 * each component lazily, and the order of the layout calls matters because the popup attaches
 * itself to the table.
 */
package com.samsung.nms.db.tb.GUI;

import com.samsung.nms.db.tb.ApplLogic.QueryManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Query문에 사용되는 테이블 컬럼을 선택하고 관련된 명령을 실행한다.
 * 
 */
public class ColumnListPanel extends JPanel implements ActionListener,
		TableModelListener {

	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	/**
	 * Created in initialize before any getter runs, since getJTable reads its table model.
	 */
	protected ColumnListLogic logic;

	private JButton jApplyButton = null;
	private JButton jConditionButton = null;

	private JPopupMenu jPopupMenu = null;

	/**
	 * Row index last reported by the selection listener; it keeps its old value when the selection
	 * becomes empty.
	 */
	int selectedRow;

	private JPanel jPanel = null;

	private JPanel jPanel1 = null;

	private JCheckBox jCheckBox = null;

	private JButton jSortButton = null;

	/** table에 column을 추가한다. */
	public void updateColumnList() {
		// Delegates to the logic, which reloads the model from QueryManager, resets the
		// highlighted row to -1 and clears the select-all box.
		logic.updateColumnList();
	}

	public ColumnListPanel() {
		super();
		initialize();

	}

	private void initialize() {
		// The logic must exist before the scroll pane is built, because getJTable asks it for the
		// model; the logic keeps a back reference to this panel so it can uncheck the select-all
		// box.
		logic = new ColumnListLogic(this);

		this.setLayout(new BorderLayout());

		// The scroll pane is built first because getJScrollPane creates jTable, and getJPopupMenu
		// on the next line adds its mouse listener to that table field.
		this.add(getJScrollPane(), BorderLayout.CENTER);
	this.add(getJPopupMenu(), BorderLayout.SOUTH);
	this.add(getJPanel(), BorderLayout.PAGE_END);


		this.setPreferredSize(new java.awt.Dimension(365, 290));
		this.setSize(365, 290);
		this.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
				"Table Columns", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
		this.setBackground(new java.awt.Color(204, 204, 255));
		// Stored in a static field, so QueryManager holds the logic of the most recently built
		// ColumnListPanel.
		QueryManager.clLogic = logic;

	}

	private JTable getJTable() {

		if (jTable == null) {
			jTable = new JTable(logic.getTableModel());
			// With single selection, the minimum selection index read in the listener is the one
			// highlighted row.
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			ListSelectionModel rowSM = jTable.getSelectionModel();
			rowSM.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Intermediate events while the user drags across rows are ignored; only the
					// final selection is recorded.
					if (e.getValueIsAdjusting())
						return;

					ListSelectionModel lsm = (ListSelectionModel) e.getSource();
					// An emptied selection is skipped, so the last recorded row number stays in
					// QueryManager and in the logic.
					if (!lsm.isSelectionEmpty()) {

						TableModel model = jTable.getModel();
						selectedRow = lsm.getMinSelectionIndex();

						System.out.println("Row " + selectedRow + " is now selected : "
								+ model.getValueAt(selectedRow, 0));
						/** 선택한 Column의 row number을 저장해 놓는다 */
						QueryManager.setLastSelectedColumn(selectedRow);

						// A row number other than -1 here is what enables Condition, Sort and "Add
						// condition"; updateColumnList and clearColumnList reset it to -1.
						logic.setSelectedRowNumber(selectedRow);
					}
				}
			});

			javax.swing.table.TableColumn column = null;
			// Widths follow the model's five columns in order: checkbox, name, type, length and
			// not-null, each fixed against user resizing.
			for (int i = 0; i < jTable.getColumnModel().getColumnCount(); i++) {
				column = jTable.getColumnModel().getColumn(i);
				column.setResizable(false);

				if (i == 0) { /*-------------------------------------------------------------------------------
					 Column Selection  
					 -------------------------------------------------------------------------------*/
					column.setPreferredWidth(30);
				}
				else if (i == 1) { /*-------------------------------------------------------------------------------
					 Column Name  
					 -------------------------------------------------------------------------------*/
					column.setPreferredWidth(105);
				}
				else if (i == 2) { /*-------------------------------------------------------------------------------
					 Column Type  
					 -------------------------------------------------------------------------------*/
					column.setPreferredWidth(60);
				}
				else if (i == 3) { /*-------------------------------------------------------------------------------
					 Column Length  
					 -------------------------------------------------------------------------------*/
					column.setPreferredWidth(35);
				}
				else if (i == 4) { /*-------------------------------------------------------------------------------
					 Not NULL?  
					 -------------------------------------------------------------------------------*/
					column.setPreferredWidth(60);
				}

			}
			// Only single-cell edits reach tableChanged with column 0; fireTableDataChanged, used
			// by select-all and by reloads, reports TableModelEvent.ALL_COLUMNS (-1), so those
			// events leave the select-all box alone.
			jTable.getModel().addTableModelListener(this);
		}

		return jTable;
	}

	/**
	 * Runs for every change of the column model; when the user toggles one checkbox, "Select all
	 * columns" is cleared because the rows may no longer all match it. JCheckBox.setSelected fires
	 * no action event, so this does not call selectAllColumnsInTable.
	 */
	public void tableChanged(TableModelEvent e) {
		int row = e.getFirstRow();
		int column = e.getColumn();
		TableModel model = (TableModel) e.getSource();
		/** 선택(checked)체크된 column 이름을 string으로 얻어온다. */
		if (column == 0) {
			String columnName = model.getColumnName(column);
			Object data = model.getValueAt(row, column);
			/** All 체크 박스를 모두 체크되지 않았다는 표시를 한다. */
			jCheckBox.setSelected(false);
		}

	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPane.setBorder(javax.swing.BorderFactory.createLineBorder(
					java.awt.Color.gray, 1));
			jScrollPane.setBackground(new java.awt.Color(204, 204, 255));
		}
		return jScrollPane;

	}

	private JButton getJApplyButton() {
		if (jApplyButton == null) {
			jApplyButton = new JButton();
			jApplyButton.setText("Apply");
			jApplyButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					/** 선택된(checked) Column을 Query 문에 추가한다. */
					boolean IsSelected = logic.addSelectedColumns();

					// addSelectedColumns has already passed the checked columns to QueryManager
					// before this test; false means no row was checked and nothing was passed.
					if (IsSelected) {
						/** 기존에 생성한 Condition이 정확한 조건인지 게사한다. */
						boolean IsConditionCorrect = QueryManager
								.checkConditionList();

						// updateQueryStatement runs only when checkConditionList accepts the
						// existing conditions; otherwise the checked columns have still been
						// handed to QueryManager, but an error dialog is shown instead.
						if (IsConditionCorrect) {
							/** Query를 갱신한다. */
							QueryManager.updateQueryStatement();
						}
						else {
							System.out.println("Error: Not correct condition!");
							JOptionPane.showMessageDialog(jApplyButton.
									getParent(),
									"Not correct condition!",
									"Query error",
									JOptionPane.ERROR_MESSAGE);
						}

					}
					else {
						System.out.println("Error: No columns selected!");
						JOptionPane.showMessageDialog(jApplyButton.getParent(),
								"No columns selected!",
								"Query error",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jApplyButton;
	}

	private JButton getJConditionButton() {
		if (jConditionButton == null) {
			jConditionButton = new JButton();
			jConditionButton.setText("Condition");
			jConditionButton.setHorizontalAlignment(SwingConstants.RIGHT);
			jConditionButton.setForeground(new java.awt.Color(102, 102, 255));
			jConditionButton.setHorizontalTextPosition(SwingConstants.RIGHT);
			jConditionButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					/** 창을 열기 위한 버튼이 실행될 수 있는 상태인지 확인한다 */
					boolean IsExecutable = logic.IsColumnSelectedForCondition();

					// A row must have been highlighted since the last list refresh; a row that is
					// only checked is not enough.
					if (IsExecutable) {
						/** 모든 column을 select *의 방법으로 조회할 경우에는 조건을 생성하지 않는다. */
						boolean isAllColumnSelect = !QueryManager.IsSelectAllColumn();

						// The local holds the negation of QueryManager.IsSelectAllColumn(); when
						// that call returns true, the click ends here with no dialog.
						if (isAllColumnSelect) {
							boolean isSupportedColumnType = QueryManager.IsColumnTypeSupported();

							// An unsupported column type shows a warning instead of adding a
							// condition.
							if (isSupportedColumnType) {
								QueryManager.addCondition();
							}
							else {
								JOptionPane.showMessageDialog(ColumnListPanel.this.
										getParent(),
										"Sorry! The data type doesn't be supported.",
										"Query warning",
										JOptionPane.WARNING_MESSAGE);
							}
						}
					}
					else {
						JOptionPane.showMessageDialog(ColumnListPanel.this.getParent(),
								"Please select a column for creating condition.",
								"Column warning",
								JOptionPane.INFORMATION_MESSAGE);
					}
				}
			});
		}
		return jConditionButton;
	}

	/**
	 * Shows the given popup menu at the mouse position when a popup-trigger event arrives.
	 */
	static class PopupListener extends MouseAdapter {

		JPopupMenu popup;

		PopupListener(JPopupMenu popupMenu) {
			popup = popupMenu;
		}

		/**
		 * Both press and release are checked because platforms differ on which of the two is the
		 * popup trigger.
		 */
		public void mousePressed(MouseEvent e) {
			maybeShowPopup(e);
		}

		public void mouseReleased(MouseEvent e) {
			maybeShowPopup(e);
		}

		private void maybeShowPopup(MouseEvent e) {
			if (e.isPopupTrigger()) {
				popup.show(e.getComponent(),
						e.getX(),
						e.getY());
			}
		}

	}

	/**
	 * Handles the popup menu items. The event source is cast to JMenuItem, so this listener must
	 * be registered only on menu items. "Add condition" goes through the same checks as the
	 * Condition button.
	 */
	public void actionPerformed(ActionEvent e) {

		JMenuItem source = (JMenuItem) (e.getSource());
		if (source.getText() == "Add condition") {

			/** 선택된 Column이 있는지 check한다 */
			boolean IsExecutable = logic.IsColumnSelectedForCondition();

			if (IsExecutable) {
				/** 모든 column을 select *의 방법으로 조회할 경우에는 조건을 생성하지 않는다. */
				boolean isAllColumnSelect = !QueryManager.IsSelectAllColumn();

				if (isAllColumnSelect) {
					boolean isSupportedColumnType = QueryManager.IsColumnTypeSupported();

					if (isSupportedColumnType) {

						/** Condition 추가한다. */
						QueryManager.addCondition();

					}
					else {
						JOptionPane.showMessageDialog(ColumnListPanel.this.getParent(),
								"Sorry! The data type doesn't be supported.",
								"Query warning",
								JOptionPane.WARNING_MESSAGE);
					}
				}
			}
			else {
				JOptionPane.showMessageDialog(ColumnListPanel.this.getParent(),
						"Please select a column for creating condition.",
						"Column warning",
						JOptionPane.INFORMATION_MESSAGE);
			}

		}

		else if (source.getText() == "Delete condition") {

		}

	}

	private JPopupMenu getJPopupMenu() {
		// Requires jTable to exist already, which initialize guarantees by building the scroll
		// pane first.
		if (jPopupMenu == null) {
			jPopupMenu = new JPopupMenu();

			JMenuItem menuItem = new JMenuItem("Add condition");
			menuItem.addActionListener(this);
			jPopupMenu.add(menuItem);

			//Add listener to components that can bring up popup
			//menus.
			MouseListener popupListener = new PopupListener(jPopupMenu);
			// Popup-trigger clicks on the table rows open the menu at the click point.
			jTable.addMouseListener(popupListener);
		}
		return jPopupMenu;
	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			FlowLayout flowLayout10 = new FlowLayout();
			GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
			jPanel = new JPanel();
			jPanel.setLayout(flowLayout10);
			// In the PAGE_END slot BorderLayout honours only the height, so this row is 35 pixels
			// tall and as wide as the panel.
			jPanel.setPreferredSize(new java.awt.Dimension(1, 35));
			jPanel.setBackground(new java.awt.Color(204, 204, 255));
			gridBagConstraints34.gridx = 0;
			gridBagConstraints34.gridy = 0;
			gridBagConstraints34.ipadx = 4;
			gridBagConstraints34.insets = new java.awt.Insets(4, 262, 6, 10);
			// Right alignment keeps the checkbox and the buttons against the right edge, in the
			// order they are added below.
			flowLayout10.setAlignment(java.awt.FlowLayout.RIGHT);
			flowLayout10.setHgap(5);
			flowLayout10.setVgap(5);
			jPanel.add(getJPanel1(), null);
			jPanel.add(getJConditionButton(),null);
			jPanel.add(getJSortButton(), null);
			jPanel.add(getJApplyButton(), null);
		}
		return jPanel;
	}

	/**
	 * Wraps the select-all checkbox in a gray-bordered panel so it sits as one framed item in the
	 * button row.
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setLayout(new BorderLayout());
			jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(
					java.awt.Color.gray, 1));
			jPanel1.add(getJCheckBox(), BorderLayout.NORTH);
			
		}
		return jPanel1;
	}

	private JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
			jCheckBox.setText("Select all columns");
			jCheckBox.setBackground(new java.awt.Color(224, 223, 227));
			jCheckBox.setSelected(false);
			// Fires only on user clicks, since setSelected does not fire it, and applies the new
			// state to the first column of every row at once.
			jCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					logic.selectAllColumnsInTable(jCheckBox.isSelected());
				}
			});
		}
		return jCheckBox;
	}

	/** All 체크 박스를 모두 체크되지 않았다는 표시를 한다. */
	public void uncheckSelectAllCheckBox() {
		// Called by ColumnListLogic.updateColumnList after the rows are reloaded; it needs
		// jCheckBox, which initialize creates through getJPanel.
		jCheckBox.setSelected(false);
	}

	private JButton getJSortButton() {
		if (jSortButton == null) {
			jSortButton = new JButton();
			// The fixed 77 by 25 size keeps the button the same width in the flow layout.
			jSortButton.setSize(77, 25);
			jSortButton.setPreferredSize(new java.awt.Dimension(77, 25));
			jSortButton.setText("Sort");
			jSortButton.setMaximumSize(new java.awt.Dimension(77, 25));
			jSortButton.setMinimumSize(new java.awt.Dimension(77, 25));
			jSortButton.setHorizontalAlignment(SwingConstants.CENTER);
			jSortButton.setHorizontalTextPosition(SwingConstants.RIGHT);
			jSortButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// Debug trace to standard output.
					System.out.println("Sort Button : actionPerformed()" );
					
					/** 창을 열기 위한 버튼이 실행될 수 있는 상태인지 확인한다 */
					boolean IsExecutable = logic.IsColumnSelectedForCondition();

					// Without a highlighted row the click does nothing and shows no message,
					// unlike the Condition button.
					if (IsExecutable) {
						/** Sort Condition을 추가한다 */
						QueryManager.addSortCondition();	
					}
				}
			});
		}
		return jSortButton;
	}

}
