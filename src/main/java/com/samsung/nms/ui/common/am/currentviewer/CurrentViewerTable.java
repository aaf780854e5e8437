/*
 * Provides the JTable for the current-alarm viewer. Data sits in a CurrentViewerTableModel wrapped
 * by a TableSorter, and every insert, remove, lookup, filter and pause call is forwarded to that
 * sorter. The model always gets all ten column labels; setColumns then renders the columns the
 * caller asked for and collapses the rest to zero width, recording which columns are sortable. A
 * right-click selects the row, records its alarm code, enables menu items from the row state and
 * the SoundController settings, and shows a popup. Ack, unack and clear go back to
 * CurrentViewerMain, while inhibit and allow rewrite the sound inhibit code list.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import com.samsung.nms.sound.SoundController;
import com.samsung.nms.util.MyI18N;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The empty actionPerformed means the class is used as an ActionListener only in name; popup items
 * act through their own Action objects.
 */
public class CurrentViewerTable extends JTable implements ActionListener {  
	private CurrentViewerMain parentRef;
	
	private JPopupMenu popup;
	private JMenuItem menuItem;
	private AckAction ackAction;
	private UnackAction unackAction;
	private ClearAction clearAction;
	private InhibitSoundAction inhibitSoundAction;
	private AllowSoundAction allowSoundAction;
	
	/**
	 * Alarm code of the most recently right-clicked row. The menu enabling and the inhibit/allow
	 * methods read it.
	 */
	private String selectedCode;
	
	private CurrentDetailDialog detailDialog;
	
	/* Sorting */
	private CurrentViewerTableModel cvTableModel;
	private TableModelInterface model;
	
	/**
	 * Alias of this that the static PopupListener reaches through owner.table.
	 */
	private CurrentViewerTable table;	
	
	/**
	 * One flag per entry of columnNameAll, filled by setColumns before being handed to the sorter.
	 */
	private boolean isSortable[];
	
	/**
	 * All columns in model order. Requested names are matched by equals against these localized
	 * strings, so callers must pass labels from the same MyI18N keys.
	 */
	private String[] columnNameAll = {
        MyI18N.getString("fm.no"),
        MyI18N.getString("fm.severity"),
        MyI18N.getString("fm.code"),
        MyI18N.getString("fm.group"),
        MyI18N.getString("fm.location"),
        MyI18N.getString("fm.prob"),
        MyI18N.getString("fm.ack_user"),
        MyI18N.getString("fm.alarm_time"),
        MyI18N.getString("fm.clear_time"),
        MyI18N.getString("fm.clear_type")
    };
	
	/* Sorting */
	public CurrentViewerTable(Object parent, int maxRow, String[] columnNames, int[] columnWidths, int empty, CurrentViewerFilterInfo cvFilterInfo) {
		table = this;
		parentRef = (CurrentViewerMain)parent;

		// The empty argument from CurrentViewerMain is passed through unchanged.
		cvTableModel = new CurrentViewerTableModel(maxRow, columnNameAll, empty, cvFilterInfo);

		model = new TableSorter(cvTableModel);

		table.setModel(model);
		model.setTableHeader(table.getTableHeader());
		// Called only after setModel, because it forwards to the sorter.
		setMaxRow(maxRow);
		
		setHeaders();
		setColumns(columnNames, columnWidths);
		
		// Must come after setColumns, which allocates and fills isSortable.
		model.setSortableColumn(isSortable);

		// 동적으로 Column reordering 방지 (Sorting시 문제생김)
		getTableHeader().setReorderingAllowed(false);

		genPopup();
		addMouseListener(new PopupListener(this));
	}
	
	/**
	 * One JMenuItem variable is reused for every entry. The actions are kept in fields so
	 * checkMenuItemEnable can toggle them before each display.
	 */
	private void genPopup() {
		popup = new JPopupMenu();

		menuItem = new JMenuItem("");
		ackAction = new AckAction(this);
		menuItem.setAction(ackAction);
		popup.add(menuItem);
		
		menuItem = new JMenuItem("");
		unackAction = new UnackAction(this);
		menuItem.setAction(unackAction);
		popup.add(menuItem);
		
		menuItem = new JMenuItem("");
		clearAction = new ClearAction(this);
	    menuItem.setAction(clearAction);
	    popup.add(menuItem);

	    if (parentRef.Event_Detail) {
	    	menuItem = new JMenuItem(MyI18N.getString("letter.showDetail"));
	    	menuItem.addActionListener(new ActionListener() {
	    		public void actionPerformed(ActionEvent e) {
	    			showDetailWindow();
	    		}
	    	});
	    	popup.add(menuItem);
	    }

		menuItem = new JMenuItem("");
		inhibitSoundAction = new InhibitSoundAction(this);
		menuItem.setAction(inhibitSoundAction);
		popup.add(menuItem);
		
		menuItem = new JMenuItem("");
		allowSoundAction = new AllowSoundAction(this);
		menuItem.setAction(allowSoundAction);
		popup.add(menuItem);
	}

	private void setHeaders() {
		JTableHeader h = getTableHeader();
		h.setBackground(new Color(239, 242, 247));
		h.setForeground(new Color(0,0,0));
	}
	
	/**
	 * For each of the ten columns, looks for an equal requested name and takes the width at that
	 * same position. Example: names {fm.no, fm.severity} with widths {40, 80} render columns 0 and
	 * 1 at 40 and 80 and hide columns 2 through 9. With duplicate names, the first match wins.
	 */
	private void setColumns(String[] columnNames, int[] columnWidths) {
		//Table 각 Column에 Sorting 여부/Rendering 여부를 설정
		boolean displayFlag = false;
		
		isSortable = new boolean[columnNameAll.length];
		
		for (int i=0; i<columnNameAll.length; i++) {
			displayFlag = false;
			
			for (int j=0; j<columnNames.length; j++) {
				if (columnNameAll[i].equals(columnNames[j])) {
					displayFlag = setColumnRendering(i, columnNames[j], columnWidths[j]);
					break;
				}
			}
			
			if (!displayFlag) {
				setColumnHide(i);
			}
		}
	}
	
	/**
	 * Zero min, max and preferred width with resizing off keeps the column in the model but
	 * invisible and unsortable.
	 */
	public void setColumnHide(int index) {
		isSortable[index] = false;
		
		CurrentViewerTable table = this;
		TableColumn column = table.getColumnModel().getColumn(index);

		column.setMinWidth(0);
		column.setMaxWidth(0);
		column.setPreferredWidth(0);
		column.setResizable(false);
	}
	
	/**
	 * Picks a renderer per column. Only number, severity, group and alarm time are sortable. A
	 * width of 0 hides the matched column, a negative width keeps the default, and a positive
	 * width becomes the preferred width.
	 */
	private boolean setColumnRendering(int colNum, String colName, int colWidth) {
		TableColumnModel columnModel = table.getColumnModel();
		TableColumn column = columnModel.getColumn(colNum);

		column.setResizable(true);
	
		if (colName.equals(MyI18N.getString("fm.no"))) {
			column.setCellRenderer(new NumberCellRenderer());
			isSortable[colNum] = true;
		} else if (colName.equals(MyI18N.getString("fm.severity"))) {
			column.setCellRenderer(new SeverityCellRenderer());
			isSortable[colNum] = true;
		} else if (colName.equals(MyI18N.getString("fm.code"))) {
			column.setCellRenderer(new DefaultCellRenderer());
			isSortable[colNum] = false;
		} else if (colName.equals(MyI18N.getString("fm.group"))) {
			column.setCellRenderer(new DefaultCellRenderer());
			isSortable[colNum] = true;
		} else if (colName.equals(MyI18N.getString("fm.location"))) {
			column.setCellRenderer(new DefaultCellLeftRenderer());
			isSortable[colNum] = false;
		} else if (colName.equals(MyI18N.getString("fm.prob"))) {
			column.setCellRenderer(new DefaultCellLeftRenderer());
			isSortable[colNum] = false;
		} else if (colName.equals(MyI18N.getString("fm.ack_user"))) {
			column.setCellRenderer(new DefaultCellRenderer());
			isSortable[colNum] = false;
		} else if (colName.equals(MyI18N.getString("fm.alarm_time"))) {
			column.setCellRenderer(new DefaultCellRenderer());
			isSortable[colNum] = true;
		} else if (colName.equals(MyI18N.getString("fm.clear_time"))) {
			column.setCellRenderer(new DefaultCellRenderer());
			isSortable[colNum] = false;
		} else if (colName.equals(MyI18N.getString("fm.clear_type"))) {
			column.setCellRenderer(new DefaultCellRenderer());
			isSortable[colNum] = false;
		}

		if (colWidth == 0) {
			column.setMinWidth(colWidth);
			column.setMaxWidth(colWidth);
			column.setPreferredWidth(colWidth);
			column.setResizable(false);
		} else if (colWidth > 0) {
			column.setPreferredWidth(colWidth);			
		}
		
		// Always true, so matched columns never reach setColumnHide; hiding a matched column
		// happens only through a width of 0.
		return true;
	}

	/**
	 * Static nested class, so it reaches the table's private fields only through owner.
	 */
	static class PopupListener extends MouseAdapter {
	    private final CurrentViewerTable owner;
	    PopupListener(CurrentViewerTable owner) { this.owner = owner; }
	    
	    /**
	     * Kept so the deferred showPopup can place the menu at the click point.
	     */
	    MouseEvent mouseEvent;
	    
	    public void mousePressed(MouseEvent e) {
	        if (e.getButton() == MouseEvent.BUTTON3) {	
	            // right click

	    		int selectedRowNum = owner.table.rowAtPoint(e.getPoint());
	    		// rowAtPoint returns -1 below the last row, so clicks on empty space are ignored.
	    		if(selectedRowNum > -1){
	    			if(((CurrentViewerData)owner.table.getRow(selectedRowNum)).getAlarmtime().equals(" ")) {
	    				//alarmtime이 없는 경우 검색되지 않은 상태....그래서 선택을 할 수 가 는 item을 선택할수 가 없는 상태
	    				return;
	    			}
	    			mouseEvent = e;
	    			owner.selectedCode = ((CurrentViewerData)owner.table.getRow(selectedRowNum)).getAlmCode();
			    	// Selects the clicked row first, because the ack, unack, clear and detail
			    	// paths all read getSelectedRow.
			    	owner.table.setRowSelectionInterval(selectedRowNum, selectedRowNum);
			    	
					// Defers the popup until the current mouse event has finished processing.
					SwingUtilities.invokeLater(new Runnable() {
			            public void run() {
			            	showPopup();
			            }
			        });
	    		}
	        }
	    }

	    void showPopup() {
	    	owner.checkMenuItemEnable();
	    	owner.popup.show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
	    }

	    // detail page
	    public void mouseClicked(MouseEvent e) {
	    	// 더블 클릭시 event detail
	    	if (owner.table.getSelectedRow() > -1) {
	    		// Same placeholder-row guard as the right-click path.
	    		if(((CurrentViewerData)owner.table.getRow(owner.table.getSelectedRow())).getAlarmtime().equals(" ")) {
					return;
				}
	    		if (owner.parentRef.Event_Detail) {
	    			if (e.getClickCount() == 2) {
	    				owner.showDetailWindow();						
	    			}
	    		}
	    	}
	    }
	}
	
	/**
	 * Clear is enabled only when the clear time is "-", ack is disabled when acked is "2", and
	 * unack is disabled when acked is "1". Both sound items are disabled when sound is muted,
	 * grading is off or the policy is not 2; otherwise only one of them is enabled, chosen by
	 * whether the code is already in the inhibit list.
	 */
	private void checkMenuItemEnable() {
		if (table.getSelectedRow() != -1) {
			CurrentViewerData selectedData = (CurrentViewerData)table.getRow(table.getSelectedRow()); 

			// Clear button check
			if (!selectedData.getCleartime().equals("-")) {
	        	clearAction.setEnabled(false);
	        } else {
        		clearAction.setEnabled(true);
	        }
			
			// Ack button has to be disabled when already acked.
			if (selectedData.getAcked().equals("2")) {
	        	ackAction.setEnabled(false);
	        } else {
	        	ackAction.setEnabled(true);
	        }
			
			// Unack button has to be disabled when unacked.
			if (selectedData.getAcked().equals("1")) {
	        	unackAction.setEnabled(false);
	        } else {
	        	unackAction.setEnabled(true);
	        }
			
			// inhibit/allow sound button check
			if (SoundController.getInstance().isMute() || !SoundController.getInstance().isGrade()
					|| SoundController.getInstance().getPolicy() != 2) {
				allowSoundAction.setEnabled(false);
				inhibitSoundAction.setEnabled(false);
			} else {
				if (SoundController.getInstance().getInhibitCodes().contains(selectedCode)) {
					allowSoundAction.setEnabled(true);
					inhibitSoundAction.setEnabled(false);
				} else {
					allowSoundAction.setEnabled(false);
					inhibitSoundAction.setEnabled(true);
				}
			}
		}
	}
	
	/**
	 * Object[] rows carry no alarm data and are skipped. The dialog is built once, later opens
	 * call update() to refresh it, and it is shown through invokeLater.
	 */
	public void showDetailWindow() {
		Object selectedData = table.getRow(table.getSelectedRow());					
		
		if (selectedData instanceof Object[]) {
			return;
		}
		
		if (detailDialog == null) {
			detailDialog = new CurrentDetailDialog(parentRef.parentFrame, table);
		} else {
			detailDialog.update();		
		}
		
		SwingUtilities.invokeLater(detailDialog);
	}
	
	/**
	 * Adds the code only if it is absent, sorts the codes as strings and joins them with commas,
	 * e.g. [A10, A02] plus A05 gives "A02,A05,A10". SoundController receives the string only after
	 * the applet reports a successful save.
	 */
	public void addInhibitCode() {
		List originCodes = SoundController.getInstance().getInhibitCodes();
		
		// List에 없는 code인 경우에만 추가한 뒤 Collections로 Sort.
		if (!originCodes.contains(selectedCode)) {
			originCodes.add(selectedCode);
		}
		Collections.sort(originCodes);
		// List ==> String
		String returnString = "";
		for (int i=0; i<originCodes.size(); i++) {
			if (!returnString.equals("")) {
				returnString += ",";
			}
			returnString += originCodes.get(i).toString();
		}
		
		if (parentRef.setAudibleInhibitCodes(returnString)) {
			SoundController.getInstance().setInhibitCodes(returnString);
		} else {
			System.out.println("addInhibitCode() => Fail to save audible inhibit codes...");
		}
	}
	
	/**
	 * Removes the first matching code, leaving the list unchanged if the code is absent, then
	 * joins and saves it the same way as addInhibitCode.
	 */
	public void removeInhibitCode() {
		List originCodes = SoundController.getInstance().getInhibitCodes();
		
		// List에서 개별 code remove
		originCodes.remove(selectedCode);
		// List ==> String
		String returnString = "";
		for (int i=0; i<originCodes.size(); i++) {
			if (!returnString.equals("")) {
				returnString += ",";
			}
			returnString += originCodes.get(i).toString();
		}
		
		if (parentRef.setAudibleInhibitCodes(returnString)) {
			SoundController.getInstance().setInhibitCodes(returnString);
		} else {
			System.out.println("removeInhibitCode() => Fail to save audible inhibit codes...");
		}
	}
	
	/**
	 * Restores the selection by row index, so if the update moves rows, the same position rather
	 * than the same alarm ends up selected.
	 */
	public void updateTable() {
		int selectedRow = getSelectedRow();
		model.updateTable();
		getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
	}
	
	/**
	 * The mutating wrappers are synchronized on the table so that calls from other threads take
	 * turns going into the sorter.
	 */
	public synchronized void setStopScroll(boolean isStop) {
		model.setStopScroll(isStop);
	}
	
	public boolean isStopScroll() {
		return model.isStopScroll();
	}
	
	public synchronized void setFilterCond(CurrentViewerFilterInfo cvFilterInfo) {
		model.setFilterCond(cvFilterInfo);
	}
	
	public synchronized boolean insertRow(Object dataRow, int nRow) {
		return model.insertRow(dataRow, nRow);
	}
	
	public Object getRow(int nRow) {
		return model.getRow(nRow);
	}
	
	public void setMaxRow(int max) {
		model.setMaxRow(max);
	}
	
	public synchronized void removeAllData() {
		model.removeAllData();
	}
	
	public synchronized void removeRow(Object data) {
		model.removeRow(data);
	}
	
	public synchronized void removeAfterResume(Object data) {
		model.removeAfterResume(data);
	}
	
	public void setAlarmAcked() {
		parentRef.setAlarmAcked();		
	}
	
	public void setAlarmUnacked() {
		parentRef.setAlarmUnacked();		
	}
	
	public void setAlarmCleared() {
		parentRef.setAlarmCleared();
	}
	
	public void actionPerformed(ActionEvent e) {
		
	}
	
	public CurrentViewerMain getMain(){
		return parentRef;
	}
}
