package com.samsung.nms.ui.cm.map.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;

/**
 * Shows the rows of the wrapped model sorted by a column. A click on a column header sorts by it,
 * a second click on the same header reverses the order. Numbers compare as numbers, other cells
 * by their text, empty cells first. Row calls take view rows and hand on the model's rows.
 */
public class TableSorter extends TableMap {

	Integer[] indexes = new Integer[0];
	int sortColumn = -1;
	boolean ascending = true;

	public TableSorter(AbstractCmTableModel model) {
		super(model);
		reallocateIndexes();
	}

	public void addMouseListenerToHeaderInTable(final JTable table) {
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int column = table.convertColumnIndexToModel(table.getColumnModel().getColumnIndexAtX(e.getX()));
				if (column < 0)
					return;
				ascending = column == sortColumn ? !ascending : true;
				sortColumn = column;
				reallocateIndexes();
				fireTableDataChanged();
			}
		});
	}

	void reallocateIndexes() {
		int rows = model.getRowCount();
		indexes = new Integer[rows];
		for (int i = 0; i < rows; i++)
			indexes[i] = Integer.valueOf(i);
		if (sortColumn < 0)
			return;
		Arrays.sort(indexes, new Comparator() {
			public int compare(Object o1, Object o2) {
				Object v1 = model.getValueAt(((Integer) o1).intValue(), sortColumn);
				Object v2 = model.getValueAt(((Integer) o2).intValue(), sortColumn);
				int result;
				if (v1 == null || v2 == null)
					result = v1 == null ? (v2 == null ? 0 : -1) : 1;
				else if (v1 instanceof Number && v2 instanceof Number)
					result = Double.compare(((Number) v1).doubleValue(), ((Number) v2).doubleValue());
				else
					result = v1.toString().compareTo(v2.toString());
				return ascending ? result : -result;
			}
		});
	}

	int toModel(int row) {
		return row < indexes.length ? indexes[row].intValue() : row;
	}

	/** The wrapped model's rows changed: the rows are sorted again and all of them redrawn. */
	public void tableChanged(TableModelEvent e) {
		reallocateIndexes();
		fireTableDataChanged();
	}

	public Object getValueAt(int aRow, int aColumn) {
		return model.getValueAt(toModel(aRow), aColumn);
	}

	public void setValueAt(Object aValue, int aRow, int aColumn) {
		model.setValueAt(aValue, toModel(aRow), aColumn);
	}

	public boolean isCellEditable(int row, int column) {
		return model.isCellEditable(toModel(row), column);
	}

	public void setRow(int row, Object data) {
		model.setRow(toModel(row), data);
	}

	public void removeRow(int row) {
		model.removeRow(toModel(row));
	}

	public void setRow(int row, int col, Object data) {
		model.setRow(toModel(row), col, data);
	}

	public Object getRow(int row) {
		return model.getRow(toModel(row));
	}
}
