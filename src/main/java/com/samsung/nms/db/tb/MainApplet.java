/*
 * Runs the query tool as an applet. init creates DBConnection, gives it this applet, applies an
 * optional look and feel and installs the content pane. Every part of the window is built by a
 * lazy getter that creates its component once, keeps it in a field and returns that same instance
 * on later calls, so the tree is assembled through the chain getJContentPane, getJSplitPane, then
 * TopPanel above and BottomPanel below. Menu items built by createMenuBar send their clicks to
 * actionPerformed, which opens the connection dialog or an information box.
 */
package com.samsung.nms.db.tb;

import com.samsung.nms.db.tb.DBWork.DBConnection;
import com.samsung.nms.db.tb.GUI.BottomPanel;
import com.samsung.nms.db.tb.GUI.ColumnListPanel;
import com.samsung.nms.db.tb.GUI.ConditionListPanel;
import com.samsung.nms.db.tb.GUI.DBConnectionDialog;
import com.samsung.nms.db.tb.GUI.QueryResultPanel;
import com.samsung.nms.db.tb.GUI.QueryStatementPanel;
import com.samsung.nms.db.tb.GUI.TableListPanel;
import com.samsung.nms.db.tb.GUI.TopPanel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JApplet;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class MainApplet extends JApplet implements ActionListener{

	private JPanel jContentPane = null;
	private TableListPanel tableListPanel = null;
	private ColumnListPanel columnListPanel = null;
	
	/**
	 * Name of the look and feel to install; null keeps the Swing default, while initLookAndFeel
	 * maps Metal, System, Motif and GTK+ to class names.
	 */
	final static String LOOKANDFEEL = null;
	
	private QueryStatementPanel queryStatementPanel = null;
	private QueryResultPanel queryResultPanel = null;

	private ConditionListPanel conditionListPanel = null;
	
    JMenuBar menuBar;
    JMenu menu, submenu;
    JMenuItem menuItem;
    JRadioButtonMenuItem rbMenuItem;
    JCheckBoxMenuItem cbMenuItem;
    
	private JSplitPane jSplitPane = null;
	private JScrollPane jScrollPane = null;
	private JScrollPane jScrollPane1 = null;
	private JPanel jPanel = null;
	private JPanel jPanel1 = null;
	private TopPanel topPanel = null;
	private TopPanel topPanel1 = null;
	private BottomPanel bottomPanel = null;
    	
		public void start(){
			System.out.println("Start");		
		}
		
		/**
		 * DBConnection is created and given this applet before any panel is built. The look and
		 * feel is set before the content pane because Swing components take their look when they
		 * are constructed.
		 */
		public void init() {

			new DBConnection();
			DBConnection.setApplet(this);
			
			// The code base plus ../xml/common/ names a folder beside the applet's own; for a code
			// base ending in app/ it becomes app/../xml/common/.
			String xmlLocation = getCodeBase() + "../xml/common/";
		
	        System.out.println("MainApplet : "+ xmlLocation);
			
			initLookAndFeel();
    	    setSize(1110,671);
        	setContentPane(getJContentPane());
    	    this.setVisible(true);
		}
		
		/**
		 * On the first call it builds the root panel with a BorderLayout and puts the split pane
		 * in its center, so the split pane fills the whole applet.
		 */
		private JPanel getJContentPane() {
			if (jContentPane == null) {		
				jContentPane = new JPanel();
				jContentPane.setLayout(new BorderLayout());
				jContentPane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				jContentPane.add(getJSplitPane(), BorderLayout.CENTER);
			}
			return jContentPane;
		}
		
		private TableListPanel getTableListPanel() {
			if (tableListPanel == null) {
				tableListPanel = new TableListPanel();
				// Absolute bounds matter because the parent panel has a null layout; the three
				// upper panels sit side by side at x 5, 320 and 690.
				tableListPanel.setBounds(5, 6, 309, 280);
			}
			return tableListPanel;
		}
		
		private ColumnListPanel getColumnListPanel() {
			if (columnListPanel == null) {
				columnListPanel = new ColumnListPanel();
				columnListPanel.setBounds(320, 6, 364, 280);
			}
			return columnListPanel;
		}
		
 		
 		/**
 		 * Maps LOOKANDFEEL to a class name. An unknown name falls back to the cross-platform look,
 		 * and a null name leaves the Swing default in place.
 		 */
 		private static void  initLookAndFeel() {
		    String lookAndFeel = null;
	    	if (LOOKANDFEEL != null) {
        	    if (LOOKANDFEEL.equals("Metal")) {
            	    //Sun Look and Feel
              		lookAndFeel = (UIManager.getCrossPlatformLookAndFeelClassName());
           		} else if (LOOKANDFEEL.equals("System")) {
              		lookAndFeel = (UIManager.getSystemLookAndFeelClassName());
    	    	} else if (LOOKANDFEEL.equals("Motif")) {
        	    	//Motif Look and Feel
            		lookAndFeel = ("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
    	    	} else if (LOOKANDFEEL.equals("GTK+")) {
        	    	//GTK+ Look and Feel
                	lookAndFeel = ("com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
           		} else {
              		System.err.println("Unexpected value of LOOKANDFEEL specified: "+ LOOKANDFEEL);
                	lookAndFeel = UIManager.getCrossPlatformLookAndFeelClassName();
            	}

            	// Any failure to install the chosen look prints a message to standard error and
            	// keeps the current look; no exception leaves this method.
            	try {
                	UIManager.setLookAndFeel(lookAndFeel);
            	} catch (ClassNotFoundException e) {
                	System.err.println("Couldn't find class for specified look and feel:"+ lookAndFeel);
                	System.err.println("Did you include the L&F library in the class path?");
                	System.err.println("Using the default look and feel.");
            	} catch (UnsupportedLookAndFeelException e) {
                	System.err.println("Can't use the specified look and feel ("+ lookAndFeel + ") on this platform.");
                	System.err.println("Using the default look and feel.");
            	} catch (Exception e) {
                	System.err.println("Couldn't get specified look and feel ("+ lookAndFeel + "), for some reason.");
                	System.err.println("Using the default look and feel.");
                	e.printStackTrace();
            	}
        	}
    	}	
    	
		private QueryStatementPanel getQueryStatementPanel() {
			if (queryStatementPanel == null) {
				queryStatementPanel = new QueryStatementPanel();
				// The statement strip is 68 pixels high and starts at y 7, so the result panel
				// below it begins at y 80.
				queryStatementPanel.setBounds(2, 7, 1097, 68);
			}
			return queryStatementPanel;
		}
			
		private QueryResultPanel getQueryResultPanel() {
			if (queryResultPanel == null) {
				queryResultPanel = new QueryResultPanel();
				queryResultPanel.setBounds(7, 80, 1096, 221);
			}
			return queryResultPanel;
		}
 		

		private ConditionListPanel getConditionListPanel() {
			if (conditionListPanel == null) {
				conditionListPanel = new ConditionListPanel();
				conditionListPanel.setBounds(690, 6, 365, 285);
			}
			return conditionListPanel;
		}
		
	   /**
	    * Builds the File, Options and Help menus. The shared menu and menuItem fields are
	    * reassigned for each new entry, and every item registers this applet as its listener so
	    * clicks reach actionPerformed.
	    */
	   private JMenuBar createMenuBar() {
	        menuBar = new JMenuBar();
			
			//-----------------------
			//Creation menu for File
			//-----------------------
	        menu = new JMenu("File");
    	    menu.setMnemonic(KeyEvent.VK_F);
 	        menu.getAccessibleContext().setAccessibleDescription("The only menu in this program that has menu items");
        	menuBar.add(menu);
        
        	//Add item to File menu for Connect
        	menuItem = new JMenuItem("Connect", KeyEvent.VK_C);
        	menuItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
        	menuItem.addActionListener(this);
        	menu.add(menuItem);

        	//Add item to File menu for Exit
        	menuItem = new JMenuItem("Exit", KeyEvent.VK_E);
        	menuItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
        	menuItem.addActionListener(this);
        	menu.add(menuItem);

			//---------------------------
			//Creation menu for Options
			//---------------------------
        	menu = new JMenu("Options");
        	menu.setMnemonic(KeyEvent.VK_O);
	        menu.getAccessibleContext().setAccessibleDescription("The only menu in this program that has menu items");
    	    menuBar.add(menu);

			//Add item to Options menu for Connection options
			menuItem = new JMenuItem("Connection options", KeyEvent.VK_C);
			menuItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
        	menuItem.addActionListener(this);
        	menu.add(menuItem);
			
			//---------------------------
			//Creation menu for Help
			//--------------------------- 
        	menu = new JMenu("Help");
	        menu.setMnemonic(KeyEvent.VK_H);
 	        menu.getAccessibleContext().setAccessibleDescription("The only menu in this program that has menu items");
        	menuBar.add(menu);
        
        	menuItem = new JMenuItem("About Ad Hoc Query", KeyEvent.VK_A);
        	menuItem.addActionListener(this);
        	menu.add(menuItem);

        	return menuBar;
		}

    /**
     * Chooses the action by the text of the clicked item. The cast needs every registered source
     * to be a JMenuItem, which holds for the items createMenuBar adds.
     */
    public void actionPerformed(ActionEvent e) {
        JMenuItem source = (JMenuItem)(e.getSource());
        if (source.getText() == "Connect") {
			// Each click opens a new connection dialog; earlier dialogs are not reused.
			new DBConnectionDialog();
        }
        if (source.getText() == "About Ad Hoc Query") {
        	JOptionPane.showMessageDialog(this,
        	"Ad Hoc Query ver 1.0\n(Table Browser)\n(c)2004 Example Corp\nDeveloped by Jane Doe",
        	"About Ad Hoc Query",JOptionPane.INFORMATION_MESSAGE,null);
        }
        if (source.getText() == "Exit") {
        }
    }    	
    	
	/**
	 * Returns the class name after the last dot: for a.b.C, lastIndexOf gives 3 and substring(4)
	 * yields C. A name with no dot gives -1, so substring(0) returns it whole.
	 */
	protected String getClassName(Object o) {
		String classString = o.getClass().getName();
		int dotIndex = classString.lastIndexOf(".");
		return classString.substring(dotIndex+1);
	}	
	
	/**
	 * Vertical split with TopPanel on top and BottomPanel below, its divider 305 pixels down.
	 * Continuous layout redraws both panes while the divider is dragged.
	 */
	private JSplitPane getJSplitPane() {
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setDividerSize(5);
			jSplitPane.setDividerLocation(305);
			jSplitPane.setOneTouchExpandable(false);
			jSplitPane.setTopComponent(getTopPanel1());
			jSplitPane.setBottomComponent(getBottomPanel());
			jSplitPane.setContinuousLayout(true);
		}
		return jSplitPane;
	}
	
	/**
	 * Wraps the panel of table, column and condition lists in a scroll pane sized 132 by 71.
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJPanel());
			jScrollPane.setSize(132, 71);
		}
		return jScrollPane;
	}
	
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJPanel1());
		}
		return jScrollPane1;
	}
	
	/**
	 * Null layout means each child keeps the bounds set in its own getter, so resizing or moving a
	 * panel means editing those coordinates by hand.
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(null);
			jPanel.add(getTableListPanel(), null);
			jPanel.add(getColumnListPanel(), null);
			jPanel.add(getConditionListPanel(), null);
		}
		return jPanel;
	}
	
	/**
	 * Holds the statement and result panels with the same null layout, positioned by their
	 * getters' bounds.
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setLayout(null);
			jPanel1.add(getQueryStatementPanel(), null);
			jPanel1.add(getQueryResultPanel(), null);
		}
		return jPanel1;
	}
	
	private TopPanel getTopPanel() {
		if (topPanel == null) {
			topPanel = new TopPanel();
		}
		return topPanel;
	}
	
	/**
	 * After the first call every caller gets the same TopPanel, so the split pane and any other
	 * user share one instance.
	 */
	private TopPanel getTopPanel1() {
		if (topPanel1 == null) {
			topPanel1 = new TopPanel();
		}
		return topPanel1;
	}
	
	/**
	 * Creates the BottomPanel on first use and returns the stored instance afterwards.
	 */
	private BottomPanel getBottomPanel() {
		if (bottomPanel == null) {
			bottomPanel = new BottomPanel();
		}
		return bottomPanel;
	}

	
}
