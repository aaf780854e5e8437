/*
 * A JTable for event rows that builds its model with seven localized columns and then shows only
 * the columns whose localized names appear in the caller's list, hiding the rest at zero width.
 * Row storage, scroll stop, filter and row limit all delegate to EventViewerTableModel, and the
 * mutating calls are synchronized on the table. A double click opens one EventDetailDialog for the
 * selected row, or updates and reopens it.
 */
package com.samsung.nms.ui.common.eventviewer;

import com.samsung.nms.ui.common.am.currentviewer.NumberCellRenderer;
import com.samsung.nms.util.MyI18N;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class EventViewerTable extends JTable implements MouseListener, ActionListener

{
    Frame parentFrame;
    EventViewerMain main;
    EventViewerTableModel model;
    EventDetailDialog detailDialog;
    
    public EventViewerTable(Frame parentFrame,EventViewerMain main, String [] columnNames, int [] columnWidths, int empty , EventViewerFilterInfo eventFilterInfo) {
        this.parentFrame = parentFrame;
        this.main = main;
        // columnNameAll is set by an instance field initializer, so it is already filled when the
        // model is built here.
        model = new EventViewerTableModel(columnNameAll,empty, eventFilterInfo);
        setModel(model);
    
        addMouseListener(this);
        setHeaders();
        setColumns( columnNames, columnWidths);
        // With reordering off, view indexes stay equal to positions in columnNameAll, which
        // setColumnHide and setColumnRendering rely on.
        getTableHeader().setReorderingAllowed(false);
        
    }

    private String [] columnNameAll = {
    	MyI18N.getString("fm.no"), 
    	MyI18N.getString("fm.severity"), 
    	MyI18N.getString("fm.code"), 
    	MyI18N.getString("fm.group"), 	
    	MyI18N.getString("fm.location"), 	
    	MyI18N.getString("fm.prob"), 
    	MyI18N.getString("fm.time")};


    private void setHeaders() {
        JTableHeader header = this.getTableHeader();
        header.setBackground(new Color (239, 242, 247));
        header.setForeground(new Color (0, 0, 0));
    }

    
    /**
     * Matching uses the exact localized text, so callers must pass MyI18N strings. columnWidths
     * runs parallel to columnNames, and the first match wins. setColumnRendering always returns
     * true, so a column is hidden only when its name is absent from the list.
     */
    private void setColumns(String [] columnNames, int [] columnWidths ) {

    	boolean displayFlag = false;
        for (int i = 0; i < columnNameAll.length; i++) {
            displayFlag = false;
            
            for (int j = 0; j < columnNames.length; j++) {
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
     * The column stays in the model; it is only squeezed to zero width and locked.
     */
    public void setColumnHide( int idx)
    {
        TableColumn column = getColumnModel().getColumn(idx);
        column.setMinWidth( 0);
        column.setMaxWidth( 0);
        column.setPreferredWidth( 0);
        column.setResizable(false);
    }

    private boolean setColumnRendering(int colNum, String colName, int colWidth) {
        TableColumnModel cModel = this.getColumnModel();
        TableColumn column = cModel.getColumn(colNum);
        
        column.setResizable(true);
        
        if( colName.equals( MyI18N.getString("fm.no") )) {
            column.setCellRenderer( new NumberCellRenderer());
            column.setPreferredWidth(60);
        }else if( colName.equals( MyI18N.getString("fm.code") )) {
            column.setCellRenderer( new DefaultCellRenderer());
            column.setPreferredWidth(90);
        }else if( colName.equals( MyI18N.getString("fm.severity") )) {
            column.setCellRenderer( new SeverityCellRenderer());
            column.setPreferredWidth(100);
        }else if( colName.equals( MyI18N.getString("fm.group") )) {
            column.setCellRenderer( new DefaultCellRenderer());
            column.setPreferredWidth(130);
        }else if( colName.equals( MyI18N.getString("fm.time") )) {
            column.setCellRenderer( new DefaultCellRenderer());
            column.setPreferredWidth(160);
        }else if( colName.equals( MyI18N.getString("fm.prob") )) {
            column.setPreferredWidth(350);
        }else if( colName.equals( MyI18N.getString("fm.location") )){
            column.setPreferredWidth(362);
        }
        
        // colWidth overrides the default set above. 0 hides the column like setColumnHide, a
        // positive value sets the preferred width, and a negative value keeps the default, so -1
        // leaves the problem column at 350.
        if( colWidth == 0 ) {
            column.setMinWidth( colWidth);
            column.setMaxWidth( colWidth);
            column.setPreferredWidth( colWidth);
            column.setResizable(false);
        }
        else if( colWidth > 0 )
            column.setPreferredWidth( colWidth);
		return true;
        
    }

    public synchronized void setStopScroll(boolean isStop)
    {
        model.setStopScroll(isStop );
    }
    
    public boolean isStopScroll(){
    	return model.isStopScroll();
     }

    public synchronized void setFilterCond( EventViewerFilterInfo info )
    {
    	model.setFilterCond( info);
    }
    
    public synchronized boolean insertRow( Object dataRow,int row)
    {
        return model.insertRow(dataRow,row);
    }
    
    public Object getRow( int nRow)
    {
    	return model.getRow(nRow);
    }

    public void setMaxRow(int max)
    {
        model.setMaxRow( max);
    }
    public synchronized void removeAllData()
    {
        model.removeAll();
    }

    public void actionPerformed(ActionEvent e) {
    }

    
	/**
	 * Acts only on a double click when the main panel allows event detail and a row is selected,
	 * and rows stored as Object[] open nothing. The first such click creates the dialog and later
	 * ones call update() on it; either way the dialog runs later on the event thread.
	 */
	public void mouseClicked(MouseEvent e){

		if( main.Event_Detail && e.getClickCount() == 2) {
			int rowNumber = getSelectedRow();
			if( rowNumber < 0 )
				return;
			Object selectedData = getRow(rowNumber);
			if( selectedData instanceof Object[])
				return;
			if( detailDialog == null ) 
				detailDialog = new EventDetailDialog(parentFrame, this, main.detailColNames);
			else
				detailDialog.update();
			
			SwingUtilities.invokeLater( detailDialog );
		}
   	}

    public EventViewerMain getMain(){
    	return main;
    }
    
    public void mouseEntered(MouseEvent e){
    }
    
    public void mousePressed(MouseEvent e){
    }
    
    public void mouseReleased(MouseEvent e){
    }
    
    public void mouseExited(MouseEvent e){
     }
}
