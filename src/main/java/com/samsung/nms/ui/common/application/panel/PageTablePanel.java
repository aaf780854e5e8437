/*
 * Shows a JTable in a scroll pane, with a navigator bar above it for paging through a full data
 * list one page of rows at a time. The table's PageTableModel and a PageTableAction both notify
 * this panel as an Observer. update() then resizes the rows to the page length, recounts rows and
 * pages from the model's data, passes the page length and current page to the model, rebuilds the
 * visible rows and sets the navigation buttons. Page number, total count and total pages are kept
 * as text in the navigator's field and labels, and the getters parse them back. Rows are loaded
 * through setData, whose first call installs the checkbox and index column renderers.
 */
package com.samsung.nms.ui.common.application.panel;

import com.samsung.nms.swing.IntegerField;
import com.samsung.nms.ui.common.application.swing.table.CheckBoxCellRenderer;
import com.samsung.nms.ui.common.application.swing.table.CheckBoxHeaderRenderer;
import com.samsung.nms.ui.common.application.swing.table.EditableHeader;
import com.samsung.nms.ui.common.application.swing.table.EditableHeaderTableColumn;
import com.samsung.nms.ui.common.application.swing.table.LabelHeaderRenderer;
import com.samsung.nms.ui.common.application.swing.table.PageTableAction;
import com.samsung.nms.ui.common.application.swing.table.PageTableModel;
import com.samsung.nms.ui.common.application.swing.table.SortableHeaderListener;
import com.samsung.nms.ui.common.application.util.SwingUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class PageTablePanel extends JPanel implements Observer, MouseListener {

	private JTable m_table = null;

	private JLabel m_totalCount = null;

	private JLabel m_totalPage = null;

	private IntegerField m_page = null;

	private JComboBox m_comboBox = null;

	private JButton m_goButton = null;

	private JButton m_nextButton = null;

	private JButton m_firstButton = null;

	private JButton m_prevButton = null;

	private JButton m_lastButton = null;

	private JPanel m_navigatorPanel;

	/**
	 * Stays true until the first setData call, so showColumnRenderer runs at most once from there,
	 * even if it returned early for lack of columns.
	 */
	private boolean isFirst = true;

	/**
	 * Set only through setLinePerPage. update prefers it over the combo selection while it is
	 * positive, whereas getLinePerPage prefers the combo selection and falls back to it.
	 */
	private int m_linePerPage;

	/**
	 * initGUI must run before setPageTableAction, because it creates the buttons, field and combo
	 * box that the action is attached to; the combo gets its listener only after initPageLength
	 * has filled it.
	 */
	public PageTablePanel() {
		setLayout(new BorderLayout());
		JTable table = new JTable();
		PageTableModel model = new PageTableModel();
		Observable modelObservable = model.getObservable();
		modelObservable.addObserver(this);
		table.setModel(model);

		JScrollPane panel = new JScrollPane(table);

		initGUI();

		add(panel, BorderLayout.CENTER);

		this.initPageLength();

		this.setPageTableAction(new PageTableAction(this));

		this.m_table = table;
		this.m_table.addMouseListener(this);
	}

	private void initGUI() {
		JPanel panel = new JPanel();
		JComboBox comboBox = new JComboBox();
		comboBox.setPreferredSize(new Dimension(60, 20));
		comboBox.setActionCommand("ACTION_COMMAND_PAGE_LENGTH");

		// Built with bounds 1 and Integer.MAX_VALUE but starts at 0, the same value setData writes
		// for an empty data set, which makes update disable the go button.
		IntegerField pageNum = new IntegerField(1, Integer.MAX_VALUE);
		pageNum.setPreferredSize(new Dimension(30, 20));
		pageNum.setHorizontalAlignment(IntegerField.CENTER);
		pageNum.setText(String.valueOf(0));

		String[] labelText = { "label.pagetable.count",
				"label.pagetable.default.value", "label.pagetable.length",
				"label.pagetable.slash", "label.pagetable.default.value", };

		// Order matters: labels 0 to 2 precede the combo and page field, and labels 3 and 4 follow
		// them; indices 1 and 4 are kept as the total-count and total-page value labels.
		JLabel[] labels = new JLabel[labelText.length];
		for (int i = 0; i < labelText.length; i++) {
			labels[i] = new JLabel(MyI18N.getString(labelText[i]));
		}
		for (int i = 0; i < 3; i++) {
			panel.add(labels[i]);
		}
		panel.add(comboBox);
		panel.add(pageNum);
		panel.add(labels[3]);
		panel.add(labels[4]);

		JButton[] buttons = new JButton[5];
		String[] images = { "image.pagetable.gopage", "image.pagetable.first",
				"image.pagetable.prev", "image.pagetable.next",
				"image.pagetable.last" };
		String[] actionCommands = { "", "ACTION_COMMAND_FIRST",
				"ACTION_COMMAND_PREVIOUS", "ACTION_COMMAND_NEXT",
				"ACTION_COMMAND_LAST" };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = SwingUtil.getImageButton(images[i]);
			buttons[i].setActionCommand(actionCommands[i]);
			buttons[i].setEnabled(false);
			panel.add(buttons[i]);
		}

		this.m_goButton = buttons[0];
		this.m_goButton.setEnabled(true); // gopage button starts enabled
		this.m_firstButton = buttons[1];
		this.m_prevButton = buttons[2];
		this.m_nextButton = buttons[3];
		this.m_lastButton = buttons[4];

		this.m_page = pageNum;
		this.m_totalCount = labels[1];
		this.m_totalPage = labels[4];
		this.m_comboBox = comboBox;
		this.m_navigatorPanel = panel;

		m_totalPage.setPreferredSize(new Dimension(20, 20));

		// Puts the navigator on the NORTH edge; the constructor adds the scroll pane in CENTER
		// afterwards.
		showTableNavigator(true);
	}

	/**
	 * The i18n value is a comma-separated list: for example "10,20,50" gives combo items 10, 20
	 * and 50 with 10 selected; a non-numeric entry makes parseInt throw out of the constructor.
	 */
	private void initPageLength() {
		String pageLength = MyI18N.getString("value.pagetable.length");
		String[] pageList = pageLength.split(",");
		int[] linePerPage = new int[pageList.length];
		for (int i = 0; i < pageList.length; i++) {
			linePerPage[i] = Integer.parseInt(pageList[i]);
		}
		setPageLength(linePerPage);
	}

	/**
	 * The new table's model must be a PageTableModel, since every model access in this class casts
	 * to it.
	 */
	public void setTable(JTable table) {
		this.m_table = table;
		this.m_table.addMouseListener(this);
	}

	public JTable getTable() {
		return this.m_table;
	}

	public void setPage(int count) {
		m_page.setText(String.valueOf(count));
	}

	/**
	 * Returns -1 for non-integer text, which update treats like page 1 or lower and so disables
	 * first and previous.
	 */
	public int getPage() {
		int countNum = 0;
		try {
			countNum = Integer.parseInt(m_page.getText().trim());
		}
		catch (Exception e) {
			countNum = -1;
		}
		return countNum;
	}

	/**
	 * Ceiling division: 45 rows at 20 per page gives 2 full pages plus a remainder of 5, so 3
	 * pages.
	 */
	public void setTotal(int count) {
		int pageLength = getLinePerPage();
		int totalPage = count / pageLength;
		if ((count % pageLength) > 0) {
			totalPage++;
		}
		this.setTotalCount(count);
		this.setTotalPage(totalPage);
	}

	public void setTotalCount(int count) {
		// The two trailing spaces only pad the label; getTotalCount trims them before parsing.
		m_totalCount.setText(new StringBuffer().append(String.valueOf(count))
				.append("  ").toString());
	}

	public void setTotalPage(int count) {
		m_totalPage.setText(String.valueOf(count));
	}

	/**
	 * Reads the count back from the label text, giving 0 whenever the text is not an integer.
	 */
	public int getTotalCount() {
		int countNum = 0;
		try {
			countNum = Integer.parseInt(m_totalCount.getText().trim());
		}
		catch (Exception e) {
			countNum = 0;
		}
		return countNum;
	}

	public int getTotalPage() {
		int countNum = 0;
		try {
			countNum = Integer.parseInt(m_totalPage.getText().trim());
		}
		catch (Exception e) {
			countNum = 0;
		}
		return countNum;
	}

	/**
	 * Whenever an item is selected it wins over m_linePerPage; items are Integers, converted
	 * through their string form.
	 */
	public int getLinePerPage() {
		int pageLength = m_linePerPage;
		if (m_comboBox.getItemAt(m_comboBox.getSelectedIndex()) != null) {
			Object selectedItem = m_comboBox.getItemAt(m_comboBox
					.getSelectedIndex());
			Integer length = Integer.valueOf(String.valueOf(selectedItem));
			pageLength = length.intValue();
		}
		return pageLength;
	}

	/**
	 * Updates the model and the stored value together, so update uses this length while it is
	 * positive.
	 */
	public void setLinePerPage(int linePerPage) {
		PageTableModel model = (PageTableModel) m_table.getModel();
		model.setLinePerPage(linePerPage);
		this.m_linePerPage = linePerPage;
	}

	/**
	 * Replaces the combo items and selects the first; an empty array leaves the combo empty, so
	 * getLinePerPage falls back to m_linePerPage.
	 */
	public void setPageLength(int[] fetch) {
		if (m_comboBox == null) {
			m_comboBox = new JComboBox();
		}
		else {
			m_comboBox.removeAllItems();
		}

		for (int x = 0; x < fetch.length; x++) {
			m_comboBox.addItem(new Integer(fetch[x]));
		}
		if (m_comboBox.getItemCount() > 0) {
			m_comboBox.setSelectedIndex(0);
		}
	}

	/**
	 * Null data is reported on stderr and ignored, leaving the current view as it was.
	 */
	public void setData(Vector data) {
		if (data == null) {
			System.err.println(">>>>> Data is null >>>>>");
			return;
		}

		PageTableModel model = (PageTableModel) m_table.getModel();
		model.setModelData(data);
		m_table.revalidate();
		if (isFirst) {
			showColumnRenderer();
			isFirst = false;
		}

		// Runs before the page field is reset, so it uses the page number still shown from before;
		// the field then becomes 1, or 0 for an empty list.
		update(null, null);

		if (m_page != null) {
			if (data.size() > 0) {
				m_page.setText(String.valueOf(1));
			}
			else {
				m_page.setText(String.valueOf(0));
			}
		}
		// JComboBox fires an action event even when the selection is unchanged, so this hands
		// control to the PageTableAction with the page-length command.
		if (m_comboBox != null && m_comboBox.getItemCount() > 0) {
			m_comboBox.setSelectedIndex(m_comboBox.getSelectedIndex());
		}
	}

	public void showCheckBox(boolean showCheckBox) {
		PageTableModel model = (PageTableModel) m_table.getModel();
		model.showCheckBox(showCheckBox);
	}

	public void showIndex(boolean showIndex) {
		PageTableModel model = (PageTableModel) m_table.getModel();
		model.showIndex(showIndex);
	}

	/**
	 * Each call adds a fresh holder to NORTH, which BorderLayout shows in place of the previous
	 * one; with false the holder is empty and the navigator disappears.
	 */
	public void showTableNavigator(boolean showNavigatorPanel) {
		JPanel panel = new JPanel(new BorderLayout());
		if (showNavigatorPanel) {
			panel.add(new JLabel(), BorderLayout.CENTER);
			panel.add(m_navigatorPanel, BorderLayout.EAST);
		}
		add(panel, BorderLayout.NORTH);
	}

	/**
	 * Installs an editable, sortable header, then special renderers for a leading checkbox and/or
	 * index column; a table with no columns is left unchanged.
	 */
	public void showColumnRenderer() {
		int index = 0;
		TableColumn indexColumn = null;
		JTable table = this.m_table;
		PageTableModel model = (PageTableModel) table.getModel();

		if (model.getColumnCount() == 0) {
			return;
		}

		EditableHeader header = new EditableHeader(table.getColumnModel());
		table.setTableHeader(header);

		SortableHeaderListener listener = new SortableHeaderListener(table);
		header.addMouseListener(listener);

		// Up to two unsortable column indices, with -100 marking an unused slot: checkbox plus
		// index gives {0,1}, and checkbox only or index only gives {0,-100}.
		int[] unSortableCell = new int[] { -100, -100 };

		if (model.isShowCheckBox()) {
			index++;
			int[] cells = { 0 };
			// Only column 0 is made editable, so the check boxes can be toggled but other cells
			// cannot.
			model.setEditableCell(cells);
			unSortableCell[0] = 0;
			// Relies on the column model holding EditableHeaderTableColumn instances, which is
			// needed for the header editor calls below.
			EditableHeaderTableColumn col = (EditableHeaderTableColumn) table
					.getColumnModel().getColumn(0);

			CheckBoxHeaderRenderer headerRenderer = new CheckBoxHeaderRenderer(
					table);
			CheckBoxCellRenderer cellRenderer = new CheckBoxCellRenderer(table);
			col.setHeaderRenderer(headerRenderer);
			JCheckBox checkbox = new JCheckBox();
			checkbox.setHorizontalAlignment(SwingConstants.CENTER);
			col.setHeaderEditor(new DefaultCellEditor(checkbox));
			col.setHeaderEditable(true);

			col.setCellRenderer(cellRenderer);
			checkbox = new JCheckBox();
			checkbox.setHorizontalAlignment(SwingConstants.CENTER);
			col.setCellEditor(new DefaultCellEditor(checkbox));
			col.setMinWidth(30);
			col.setMaxWidth(30);
			col.setPreferredWidth(30);

			// With a checkbox column present, the index column moves to position 1.
			if (model.isShowIndex()) {
				indexColumn = table.getColumnModel().getColumn(1);
				unSortableCell[1] = 1;
			}
		}
		else if (model.isShowIndex()) {
			indexColumn = table.getColumnModel().getColumn(0);
			unSortableCell[0] = 0;
		}

		if (indexColumn != null) {
			LabelHeaderRenderer headerRenderer = new LabelHeaderRenderer("No");
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(SwingConstants.CENTER);
			indexColumn.setHeaderRenderer(headerRenderer);
			indexColumn.setCellRenderer(renderer);
			indexColumn.setMinWidth(40);
			indexColumn.setMaxWidth(40);
			indexColumn.setPreferredWidth(40);
		}

		listener.setUnsortableColumn(unSortableCell);

	}

	/**
	 * One listener serves the go, first, previous, next and last buttons, the combo and the page
	 * field, told apart by action command (empty for go); its observable also notifies this panel.
	 */
	public void setPageTableAction(PageTableAction pageAction) {
		m_goButton.addActionListener(pageAction);
		m_comboBox.addActionListener(pageAction);
		m_firstButton.addActionListener(pageAction);
		m_prevButton.addActionListener(pageAction);
		m_nextButton.addActionListener(pageAction);
		m_lastButton.addActionListener(pageAction);
		m_page.addActionListener(pageAction);

		pageAction.getObservable().addObserver(this);
	}

	/**
	 * Also called with (null, null) by setData; both arguments are ignored.
	 */
	public void update(Observable o, Object arg) {
		PageTableModel model = (PageTableModel) m_table.getModel();

		// Drops any open cell edit without committing it before the rows under it are cleared.
		m_table.editingCanceled(new ChangeEvent(m_table));
		// Clearing to 0 and then growing to the page length leaves exactly a page-sized block of
		// rows before the view data is rebuilt.
		model.setRowCount(0);
		model.setRowCount(getLinePerPage());

		// A checked select-all header in column 0 is reset to false on every refresh.
		TableColumn col = m_table.getColumnModel().getColumn(0);
		if (col.getHeaderRenderer() instanceof CheckBoxHeaderRenderer
				&& col.getHeaderValue() instanceof Boolean) {
			col.setHeaderValue(new Boolean(false));
			((CheckBoxHeaderRenderer) col.getHeaderRenderer()).redraw();
		}

		Vector modelData = model.getModelData();
		if (modelData != null) {
			// For example, m_linePerPage 0 with 20 selected in the combo uses 20.
			int length = m_linePerPage > 0 ? m_linePerPage : getLinePerPage();
			int totalPage = modelData.size() / length;
			if ((modelData.size() % length) > 0) {
				totalPage++;
			}
			this.setTotalCount(modelData.size());
			this.setTotalPage(totalPage);
			model.setLinePerPage(length);
			model.setPage(getPage());
			model.setViewData();
		}

		m_nextButton.setEnabled(true);
		m_prevButton.setEnabled(true);
		m_firstButton.setEnabled(true);
		m_lastButton.setEnabled(true);
		m_goButton.setEnabled(true);

		// Page 0 disables go; page 1 or lower disables first and previous; a page equal to the
		// total disables next and last. For example, page 3 of 3 leaves only go, first and
		// previous enabled.
		int pageNumber = getPage();
		if (pageNumber == 0) {
			m_goButton.setEnabled(false);
		}
		if (pageNumber <= 1) {
			m_firstButton.setEnabled(false);
			m_prevButton.setEnabled(false);
		}
		if (pageNumber == getTotalPage()) {
			m_nextButton.setEnabled(false);
			m_lastButton.setEnabled(false);
		}
	}

	/**
	 * In a checkbox table, clicking any cell right of column 0 toggles that row's check box;
	 * Boolean.valueOf returns the canonical TRUE instance, so the == test works.
	 */
	public void mouseClicked(MouseEvent e) {
		if (e.getSource() == m_table) {
			PageTableModel model = (PageTableModel) m_table.getModel();
			if (model.isShowCheckBox()) {
				int row = m_table.getSelectedRow();
				int column = m_table.getSelectedColumn();

				if (row > -1 && column > 0) {
					String value = model.getValueAt(row, 0).toString();
					Boolean isSelected = Boolean.valueOf(value);

					if (isSelected == Boolean.TRUE) {
						model.setValueAt(new Boolean(false), row, 0);
					}
					else { // false
						model.setValueAt(new Boolean(true), row, 0);
					}
				}
			}
		}
	}

	/**
	 * The other mouse events are not used.
	 */
	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

}
