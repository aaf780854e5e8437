/*
 * A modal dialog that asks the user to retype their password and checks it against the value from
 * TreeModelApplet. The constructors store the title and message, build the widgets in initGUI and
 * place the dialog. Because the dialog is modal, the caller's show call returns only when OK with
 * a matching password or Cancel disposes it. actionPerformed runs checkPassword, which sets the
 * flag the caller then reads through isPasswordCorrect.
 */
package com.samsung.nms.ui.common.util;

import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.util.SmEncrypt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.WindowConstants;

public class PasswordConfirmDialog extends JDialog implements ActionListener {
	/**
	 * Message shown above the password field; after a wrong password the label switches to
	 * contents2.
	 */
	String contents    = "";
	String contents2   = "";
	
	String title  = "";
    
    private JLabel m_messageLabel;
    private JPasswordField m_passwordField;
    private JButton m_bOK;
    private JButton m_bCancel;
	/**
	 * Stays false unless OK is pressed with a matching password, and that same step closes the
	 * dialog, so after Cancel or a window close it reads false.
	 */
	private boolean m_isPasswordCorrect;
	
    /**
     * Instantiates a new password confirm dialog.
     * 
     * @param parent 
     */
    public PasswordConfirmDialog(JDialog parent) {
		// Modal, so showing the dialog blocks the caller until it is disposed.
		super(parent, true);
		initGUI();
		moveToCenter(parent);
    }
    
    /**
     * Instantiates a new password confirm dialog.
     * 
     * @param parent 
     */
    public PasswordConfirmDialog(Frame parent){
		super(parent, true);
		initGUI();
		moveToCenter(parent);
    }
    
    /**
     * Instantiates a new password confirm dialog.
     * 
     * @param parent 
     * @param title 
     * @param contents 
     */
    public PasswordConfirmDialog(JDialog parent, String title, String contents) {
		super(parent, true);
		// title and contents must be set before initGUI, because it copies them into the window
		// title and the message label.
		this.title = title;
		this.contents = contents;
		initGUI();
		moveToCenter(parent);
    }
    
    /**
     * Instantiates a new password confirm dialog.
     * 
     * @param parent 
     * @param title 
     * @param contents 
     */
    public PasswordConfirmDialog(Frame parent, String title, String contents) {
		super(parent, true);
		this.title = title;
		this.contents = contents;
		initGUI();
		moveToCenter(parent);
    }
    
    
    private void initGUI() {
		setTitle(title);
		setResizable(false);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		
		// The listener's resize handler is empty, so resize events cause no action.
		addComponentListener(new PasswordConfirmDialogResizeListener(this));

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        
        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        m_messageLabel = new JLabel(contents);
        contentPanel.add(m_messageLabel);
       
        JPanel passwdPanel = new JPanel(new BorderLayout());
        passwdPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        JPanel west = new JPanel(new GridLayout(0,1,10,10));
        JLabel passwdL = new JLabel("Password");
        west.add(passwdL);
        JPanel center = new JPanel(new GridLayout(0,1,10,10));
        m_passwordField = new JPasswordField();
        // Pressing Enter in the field clicks OK, so it runs the same check as the button.
        m_passwordField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_bOK.doClick();
            }
        });
        center.add(m_passwordField);
        west.setPreferredSize(new Dimension(80, 35));
        passwdPanel.add(west, BorderLayout.WEST);
        passwdPanel.add(center, BorderLayout.CENTER);
        passwdPanel.setPreferredSize(new Dimension(300, 35));
        
        mainPanel.add(contentPanel, BorderLayout.CENTER);
        mainPanel.add(passwdPanel, BorderLayout.SOUTH);
        
        FlowLayout bottomLayout = new FlowLayout(FlowLayout.CENTER);
        bottomLayout.setVgap(3);
        bottomLayout.setHgap(5);
        JPanel bottomPanel = new JPanel(bottomLayout);
        bottomPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        bottomPanel.setPreferredSize(new Dimension(300, 45));
        
        m_bOK = new JButton("OK");
        m_bCancel = new JButton("Cancel");
        m_bOK.addActionListener(this);
        m_bCancel.addActionListener(this);
        bottomPanel.add(m_bOK);
        bottomPanel.add(m_bCancel);
        
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout(1,1));
        contentPane.add(mainPanel, BorderLayout.CENTER);
        contentPane.add(bottomPanel, BorderLayout.SOUTH);
        
        // This fixed size sets the final window size; the preferred sizes above only shape the
        // panels inside it.
        setSize(300, 170);
    }
    
    private void moveToCenter(Component parent) {
        // Places the dialog's top-left corner at half the parent's width and height, e.g. (400,
        // 300) for an 800 by 600 parent.
        setLocation(parent.getWidth()/2, parent.getHeight()/2);
    }
    
    private void checkPassword() {
        // The typed text is passed through SmEncrypt.encrypt and compared with this stored value,
        // so the stored value must be in that same form; any difference, including a null stored
        // value, sets the flag to false.
        String password = TreeModelApplet.getUserPasswd();
        String inputPassword = new String(m_passwordField.getPassword());
        inputPassword = SmEncrypt.encrypt(inputPassword);
        if(inputPassword.equals(password)) {
            m_isPasswordCorrect = true;   
        } else {
            m_isPasswordCorrect = false;
        }
    }
    
    /**
     * Checks if is password correct.
     * 
     * @return true, if is password correct
     */
    public boolean isPasswordCorrect() {
        return m_isPasswordCorrect;
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == m_bOK) {
            this.checkPassword();
            if(this.isPasswordCorrect()) {
                setVisible(false);
                dispose();
            } else {
                // On a mismatch the dialog stays open: the message changes to contents2, and the
                // field is cleared and refocused for another try.
                m_messageLabel.setText(contents2);
				m_passwordField.setText("");
				m_passwordField.requestFocus();
            }
        } else if (e.getSource() == m_bCancel) {
            // Cancel leaves the flag as it is, which is false at this point.
            setVisible(false);
            dispose();
        }
    }
}
