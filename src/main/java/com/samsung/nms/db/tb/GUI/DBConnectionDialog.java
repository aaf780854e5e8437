/*
 * Edits the database connection parameters IP, port, SID, user and password in a fixed-layout
 * dialog. The fields start from DBConnection's stored configuration. Test passes the five texts to
 * DBConnection.connectionTest and only shows the returned message in the status area. Apply runs
 * the same test. On the success message it stores the parameters in DBConnection, reloads
 * QueryManager's table list and clears its columns, conditions, statement, result and sort. On any
 * other message it shows an error box. Cancel disposes of the dialog without storing anything.
 */
package com.samsung.nms.db.tb.GUI;

import com.samsung.nms.db.tb.ApplLogic.QueryManager;
import com.samsung.nms.db.tb.DBWork.DBConnection;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class DBConnectionDialog extends JDialog {

	private JPanel jContentPane = null;
	private JLabel jLabel = null;
	private JTextField jIPTextField = null;
	private JLabel jLabel1 = null;
	private JTextField jPortTextField = null;
	private JLabel jLabel2 = null;
	private JTextField jUserTextField = null;
	private JLabel jLabel3 = null;
	private JTextField jPasswordTextField = null;
	private JButton jApplyButton = null;
	private JButton jCancelButton = null;
	private JButton jTestButton = null;
	private JPanel jPanel = null;
	private JLabel jLabel5 = null;
	private JLabel jLabel4 = null;
	private JTextField jSIDTextField = null;
	private JTextArea jTextArea = null;
	private JScrollPane jScrollPane = null;

	public DBConnectionDialog() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// Building the content pane also creates every text field, which setDBparam later fills.
		this.setContentPane(getJContentPane());
		this.setSize(292, 345);
		this.setContentPane(getJContentPane());
		// The dialog is still non-modal here, so this call returns at once. The title, modality,
		// resizable flag and field values below are applied to a dialog that is already on screen.
		this.setVisible(true);		
		this.setTitle("DB Connection");
		this.setModal(true);
		this.setResizable(false);
		// Has to come after getJContentPane, since it writes into text fields that exist only once
		// getJPanel has run.
		this.setDBparam();
		
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// Null layout: every child is placed by its own setBounds, so moving a widget means
			// changing its numbers.
			jContentPane.setLayout(null);
			jContentPane.add(getJApplyButton(), null);
			jContentPane.add(getJCancelButton(), null);
			jContentPane.add(getJPanel(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			jLabel.setBounds(11, 10, 64, 21);
			jLabel.setText("IP");
		}
		return jLabel;
	}

	/**
	 * This method initializes jIPTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJIPTextField() {
		if (jIPTextField == null) {
			jIPTextField = new JTextField();
			jIPTextField.setBounds(87, 10, 166, 21);
		}
		return jIPTextField;
	}

	/**
	 * This method initializes jLabel1	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel1() {
		if (jLabel1 == null) {
			jLabel1 = new JLabel();
			jLabel1.setBounds(11, 36, 64, 21);
			jLabel1.setText("Port");
		}
		return jLabel1;
	}

	/**
	 * This method initializes jPortTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJPortTextField() {
		if (jPortTextField == null) {
			jPortTextField = new JTextField();
			jPortTextField.setBounds(87, 36, 166, 21);
		}
		return jPortTextField;
	}

	/**
	 * This method initializes jLabel2	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel2() {
		if (jLabel2 == null) {
			jLabel2 = new JLabel();
			jLabel2.setBounds(11, 95, 64, 21);
			jLabel2.setText("User");
		}
		return jLabel2;
	}

	/**
	 * This method initializes jUserTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJUserTextField() {
		if (jUserTextField == null) {
			jUserTextField = new JTextField();
			jUserTextField.setBounds(87, 95, 166, 21);
		}
		return jUserTextField;
	}

	/**
	 * This method initializes jLabel3	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel3() {
		if (jLabel3 == null) {
			jLabel3 = new JLabel();
			jLabel3.setBounds(11, 125, 64, 21);
			jLabel3.setText("Password");
		}
		return jLabel3;
	}

	/**
	 * This method initializes jPasswordTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJPasswordTextField() {
		if (jPasswordTextField == null) {
			jPasswordTextField = new JTextField();
			jPasswordTextField.setBounds(87, 125, 166, 21);
		}
		return jPasswordTextField;
	}

	/**
	 * This method initializes jApplyButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJApplyButton() {
		if (jApplyButton == null) {
			jApplyButton = new JButton();
			jApplyButton.setBounds(113, 280, 76, 26);
			jApplyButton.setText("Apply");
			jApplyButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Reads the raw field text; nothing here trims or validates the values before
					// the test.
					String IP = jIPTextField.getText();
					String port = jPortTextField.getText();
					String sid = jSIDTextField.getText();
					String user = jUserTextField.getText();
					String password = jPasswordTextField.getText();				
					
					
					String testResult = DBConnection.connectionTest(IP, port, sid, user, password);
					
					// The success branch is taken only for the exact success message. The
					// configuration is stored before the table list is reloaded. The dialog stays
					// open afterwards, showing the result.
					if (testResult == "[success] : connected to database!"){
						jTextArea.setText(testResult);
						DBConnection.setDBconfiguration(IP, port, sid, user, password);
						QueryManager.updateTableList();
						QueryManager.clearColumnList();
						QueryManager.clearConditionList();
						QueryManager.clearQueryStatement();
						QueryManager.clearQueryResult();
						QueryManager.clearSort();
						
					
					} else {
						jTextArea.setText(testResult);
						// The error box is parented to the Apply button's container, the content
						// pane, and the failure message stays in the status area.
						JOptionPane.showMessageDialog(jApplyButton.getParent(), "Invalid parameters!", "DB connection error",JOptionPane.ERROR_MESSAGE);
					}
					
										 
				 }								
			});
		}				
		return jApplyButton;
	}

	

	/**
	 * This method initializes jCancelButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJCancelButton() {
		if (jCancelButton == null) {
			jCancelButton = new JButton();
			jCancelButton.setBounds(200, 280, 76, 26);
			jCancelButton.setText("Cancel");
			jCancelButton.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// Discards any edits; DBConnection keeps whatever configuration it had before.
					closeDialog();
				}
			});
		}
		return jCancelButton;
	}

	/**
	 * This method initializes jTestButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJTestButton() {
		if (jTestButton == null) {
			jTestButton = new JButton();
			jTestButton.setBounds(186, 155, 67, 20);
			jTestButton.setText("Test!");
			jTestButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {					
					String IP = jIPTextField.getText();
					String port = jPortTextField.getText();
					String sid = jSIDTextField.getText();
					String user = jUserTextField.getText();
					String password = jPasswordTextField.getText();				
					
					// Only reports the result; unlike Apply, it neither stores the parameters nor
					// touches QueryManager.
					String testResult = DBConnection.connectionTest(IP, port, sid, user, password);
					jTextArea.setText(testResult);
				}
			});
		}
		return jTestButton;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			// The SID label has no getter; it is built and placed inline further down.
			jLabel4 = new JLabel();
			jPanel = new JPanel();
			jPanel.setLayout(null);
			jPanel.add(getJTestButton(), null);
			jPanel.add(getJPasswordTextField(), null);
			jPanel.add(getJUserTextField(), null);
			jPanel.add(getJPortTextField(), null);
			jPanel.add(getJIPTextField(), null);
			jPanel.add(getJLabel(), null);
			jPanel.add(getJLabel1(), null);
			jPanel.add(getJLabel2(), null);
			jPanel.add(getJLabel3(), null);
			jPanel.add(getJLabel5(), null);
			// The panel spans y 10 to 272, which keeps it clear of the Apply and Cancel buttons at
			// y 280.
			jPanel.setBounds(10, 10, 266, 262);
			jPanel.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
			// y 66 sets the SID row between Port at 36 and User at 95. Rows are about 30 pixels
			// apart, and the status area starts at 180.
			jLabel4.setBounds(11, 66, 64, 21);
			jLabel4.setText("SID");
			jPanel.add(jLabel4, null);
			jPanel.add(getJSIDTextField(), null);
			jPanel.add(getJScrollPane(), null);
		}
		return jPanel;
	}

	/**
	 * This method initializes jLabel5	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel5() {
		if (jLabel5 == null) {
			jLabel5 = new JLabel();
			jLabel5.setBounds(11, 154, 115, 20);
			jLabel5.setText("Connection status");
		}
		return jLabel5;
	}

	private void setDBparam()
	{
		Vector DBparam = new Vector();
		// The new Vector is replaced at once by the stored configuration. That configuration must
		// hold at least five non-null elements in the order IP, port, SID, user, password. Fewer
		// elements throw ArrayIndexOutOfBoundsException, and a null element throws
		// NullPointerException from toString.
		DBparam = DBConnection.getDBconfiguration();
		
		jIPTextField.setText(DBparam.elementAt(0).toString());
		jPortTextField.setText(DBparam.elementAt(1).toString());
		jSIDTextField.setText(DBparam.elementAt(2).toString());
		jUserTextField.setText(DBparam.elementAt(3).toString());
		jPasswordTextField.setText(DBparam.elementAt(4).toString());
	}
	
	private void closeDialog()
	{
		this.dispose();
	}
	
	/**
	 * This method initializes jSIDTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJSIDTextField() {
		if (jSIDTextField == null) {
			jSIDTextField = new JTextField();
			jSIDTextField.setBounds(87, 66, 165, 21);
			
		}
		return jSIDTextField;
	}

	/**
	 * This method initializes jTextArea	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	private JTextArea getJTextArea() {
		if (jTextArea == null) {
			jTextArea = new JTextArea();
			// Read-only, so it only ever shows the latest message from a Test or Apply click.
			jTextArea.setEditable(false);
		}
		return jTextArea;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// Fills the panel from y 180 to 252, leaving a 10-pixel margin above the panel's
			// 262-pixel bottom edge.
			jScrollPane.setBounds(11, 180, 243, 72);
			jScrollPane.setViewportView(getJTextArea());
		}
		return jScrollPane;
	}

	
  }
