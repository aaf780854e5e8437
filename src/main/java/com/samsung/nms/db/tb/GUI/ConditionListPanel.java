/*
 * Shows the query's search conditions in a single-selection table and lets the user delete the
 * selected one. The row model comes from a ConditionListLogic created with the panel, and that
 * same object is published to QueryManager. A selection listener keeps the chosen row index in
 * lastSelectedCondition. The Delete button and the right-click "Delete condition" menu both read
 * that index and pass it to delCondition. Nothing is deleted while no row is selected.
 */
package com.samsung.nms.db.tb.GUI;

import com.samsung.nms.db.tb.ApplLogic.QueryManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class ConditionListPanel extends JPanel implements ActionListener {

	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	/**
	 * Created in initialize before any widget, because getJTable reads both its table model and
	 * its column setup.
	 */
	protected ConditionListLogic conditionListLogic;
	private JPopupMenu jPopupMenu = null;
	
	/**
	 * Row index of the current selection, or -1 when nothing is selected.
	 */
	private int lastSelectedCondition = -1;
	private JPanel jPanel = null;
	private JButton jDeleteButton = null;

	public ConditionListPanel() {
		super();
		initialize();
	}

	private void initialize() {
		conditionListLogic  = new ConditionListLogic();
		
		this.setLayout(new BorderLayout());
		this.setSize(303, 248);
		this.setBorder(BorderFactory.createTitledBorder(null, "Condition List", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		this.setBackground(new Color(204, 204, 255));
		this.add(getJScrollPane(), BorderLayout.CENTER);
		// Must run after getJScrollPane, because getJPopupMenu attaches its listener through the
		// jTable field directly rather than through getJTable, and that field is set only while
		// the scroll pane is built.
		this.add(getJPopupMenu(), BorderLayout.SOUTH);
		this.add(getJPanel(), BorderLayout.PAGE_END);
		
			
		// A static field, so building a second panel would point QueryManager at the newer panel's
		// logic object.
		QueryManager.condLogic = this.conditionListLogic;
	}
	
	
	
	// class for cell formating
	static class DateRenderer extends DefaultTableCellRenderer {
		DateFormat formatter;
		private final ConditionListPanel panel;
		public DateRenderer(ConditionListPanel panel) { 
			this.panel = panel;		
		}
		
		public void setValue(Object value) {
	          // The formatter is created lazily on the first value and reused for every later
	          // cell.
	          if (formatter==null) {
	            formatter = DateFormat.getDateInstance();
	          }
	          
	          try  {
	        	  // Null becomes empty text; any other value goes through the default-locale date
	        	  // format.
	        	  setText((value==null || value=="") ? "" : formatter.format(value));
	          } catch (Exception e) {
	        	  // On a formatting failure the message is printed and setText is skipped for this
	        	  // value.
	        	  System.out.println (e.getMessage());
	          }		          
	        }
		
	}


	/**
	 * This method initializes jTable	
	 * 	
	 * @return javax.swing.JTable	
	 */   
	
	private JTable getJTable() {
		if (jTable == null) {
			
			jTable = new JTable (this.conditionListLogic.getTableModel());
			this.conditionListLogic.setTableColumnModel(this.jTable);
			
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		
			
			//Ask to be notified of selection changes.
	        ListSelectionModel rowSM = jTable.getSelectionModel();
	        rowSM.addListSelectionListener(new ListSelectionListener() 
	        {
	            public void valueChanged(ListSelectionEvent e) 
	            {
	                
	              // Drag selections send a series of adjusting events; only the final one is
	              // recorded.
	              if (e.getValueIsAdjusting()) return;

	                ListSelectionModel lsm =
	                    (ListSelectionModel)e.getSource();
	                
	                if (lsm.isSelectionEmpty()) {
	                    System.out.println("No rows are selected.");
	                    lastSelectedCondition = -1;
	                } else {
	                    jTable.getModel();
	                    // With single selection, the minimum index is the selected row. The value
	                    // is -1 while no row is selected, and both delete paths skip a negative
	                    // value.
	                    lastSelectedCondition = lsm.getMinSelectionIndex();
	                }
	            }
	             
	        });

	        TableColumn column = null;
	        // Locks resizing only for the columns in the column model at this moment.
	        for (int i = 0; i < jTable.getColumnModel().getColumnCount(); i++) 
	        {
	            column = jTable.getColumnModel().getColumn(i);
	            column.setResizable(false);
	        }
	      
	        
	        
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
			TitledBorder titledBorder6 = BorderFactory.createTitledBorder(null, "Condition List", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPane.setBorder(titledBorder6);
			titledBorder6.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
			titledBorder6.setTitle("");
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			// With a null layout, the button's setBounds decides its place. The preferred height
			// of 35 leaves room for the button's 8 + 25 = 33 pixels.
			jPanel.setLayout(null);
			jPanel.setPreferredSize(new Dimension(10, 35));
			jPanel.setBackground(new Color(204, 204, 255));
			jPanel.add(getJDeleteButton(), null);
}
		return jPanel;
	}

	/**
	 * This method initializes jDeleteButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJDeleteButton() {
		if (jDeleteButton == null) {
			jDeleteButton = new JButton();
			jDeleteButton.setBounds(205, 8, 83, 25);
			jDeleteButton.setText("Delete");
			jDeleteButton.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// Uses the index recorded by the selection listener, not a fresh read of the
					// table selection.
					if (lastSelectedCondition >= 0)
					conditionListLogic.delCondition(lastSelectedCondition);
				}
			});
	}
		return jDeleteButton;
	}

	public static void main(String[] args) {
		// Builds the panel without placing it in a window, so nothing is displayed.
		new ConditionListPanel();	
		
	}

	/**
	 * This method initializes jPopupMenu	
	 * 	
	 * @return javax.swing.JPopupMenu	
	 */
	private JPopupMenu getJPopupMenu() {
		if (jPopupMenu == null) {
			jPopupMenu = new JPopupMenu();
			JMenuItem menuItem = new JMenuItem ("Delete condition");
			menuItem.addActionListener(this);
			jPopupMenu.add(menuItem);
			
			
			//Add listener to the table so the popup menu can come up.
	        MouseListener popupListener = new PopupListener(this, jPopupMenu);
	        // The menu opens only for mouse events on the table, not on the rest of the panel.
	        jTable.addMouseListener(popupListener);
	        
		}
		return jPopupMenu;
	}



	static class PopupListener extends MouseAdapter 
	{
		JPopupMenu popup;
		private final ConditionListPanel panel;
			
		PopupListener(ConditionListPanel panel, JPopupMenu popupMenu) 
		{
			this.panel = panel;
			popup = popupMenu;
		}

		/**
		 * Both press and release are checked because platforms differ on which of the two is the
		 * popup trigger.
		 */
		public void mousePressed(MouseEvent e)
		{
			maybeShowPopup(e);
		}

		public void mouseReleased(MouseEvent e) 
		{
			maybeShowPopup(e);
		}

		private void maybeShowPopup(MouseEvent e) 
		{
	        if (e.isPopupTrigger()) {
	        	// Opens the menu at the click point, in the table's coordinates.
	        	popup.show(e.getComponent(), e.getX(), e.getY());
	        }
		}

	}


	public void actionPerformed(ActionEvent e) {
		JMenuItem source = (JMenuItem)(e.getSource());
		// The single menu item from getJPopupMenu is the only source registered with this
		// listener. The guard blocks deletion when no row is selected.
		if (source.getText() == "Delete condition" && lastSelectedCondition >= 0)
			{
			conditionListLogic.delCondition(lastSelectedCondition);
			}
	}

	
		
}
