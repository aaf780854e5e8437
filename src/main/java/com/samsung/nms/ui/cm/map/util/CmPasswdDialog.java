/*
 * Shows a modal dialog that asks the current user to re-enter their password and records whether
 * the check passed. The constructors build and position the dialog but do not show it. A caller
 * calls setVisible(true), which blocks because the dialog is modal, and then reads isOk(). The OK
 * button and the Enter key in the field run checkPasswd. A wrong entry keeps the dialog open with
 * an error message, while Cancel or closing the window hides it with isOk false.
 */
package com.samsung.nms.ui.cm.map.util;

import com.samsung.nms.security.PasswordChecker;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class CmPasswdDialog extends	JDialog {

	/**
	 * Set true only after a successful check and reset to false by Cancel or window close, so it
	 * is meaningful once the modal dialog has returned.
	 */
	public boolean isOk = false;
	JPasswordField passwdField;

	CmPasswdDialog passwdDialog;

	JButton okButton, cancelButton;

	JLabel contentLabel;

	/**
	 * Localized defaults for the prompt, the error text shown after a failed check, and the title;
	 * the three-argument constructors replace the prompt and title.
	 */
	String contents = MyI18N.getString("cm-resources","message.map.enter_password");

	String contents2 = MyI18N.getString("cm-resources","message.map.password_incorrect");

	String title = MyI18N.getString("cm-resources","message.map.confirm_password");

	public CmPasswdDialog(JDialog parent) {
		super(parent, true);
		initGui();
		setLocationBy(parent);
	}

	public CmPasswdDialog(Frame parent) {
		super(parent, true);
		initGui();
		setLocationBy(parent);
	}

	public CmPasswdDialog(JDialog parent, String title, String contents) {
		super(parent, true);
		// Field initializers have already run, so these assignments override the localized
		// defaults; they must come before initGui, which reads title and contents.
		this.title = title;
		this.contents = contents;
		initGui();
		setLocationBy(parent);
	}

	public CmPasswdDialog(Frame parent, String title, String contents) {
		super(parent, true);
		this.title = title;
		this.contents = contents;
		initGui();
		setLocationBy(parent);
	}

	public boolean isOk() {
		return isOk;
	}

	public void initGui() {
		passwdDialog = this;
		this.setTitle(title);
		this.setResizable(false);
		// The window is hidden only by the button handlers, and closing it goes through the Cancel
		// button so isOk ends false.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cancelButton.doClick();
			}
		});
		this.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
			}
		});
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		//content.
		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		contentLabel = new JLabel(contents);
		contentPanel.add(contentLabel);

		//password
		JPanel passwdPanel = new JPanel(new BorderLayout());
		passwdPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JPanel west = new JPanel(new GridLayout(0,1, 10,10));
		JLabel passwdL = new JLabel(MyI18N.getString("cm-resources","message.map.password"));
		west.add(passwdL);

		JPanel center = new JPanel(new GridLayout(0,1, 10,10));
		passwdField = new JPasswordField();
		passwdField.setDocument(new SSDocument(SSDocument.STRING, 0, 20));
		// Pressing Enter in the field acts like clicking OK.
		passwdField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton.doClick();
			}
		});
		center.add(passwdField);
		west.setPreferredSize(new Dimension(80, 35));
		passwdPanel.add(west, BorderLayout.WEST);
		passwdPanel.add(center, BorderLayout.CENTER);
		passwdPanel.setPreferredSize(new Dimension(300,35));

		mainPanel.add(contentPanel, BorderLayout.CENTER);
		mainPanel.add(passwdPanel, BorderLayout.SOUTH);

		FlowLayout bottomLayout = new FlowLayout(FlowLayout.CENTER);
		bottomLayout.setVgap(3);
		bottomLayout.setHgap(5);
		JPanel bottomPanel = new JPanel(bottomLayout);
		bottomPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		bottomPanel.setPreferredSize(new Dimension(300,45));
		okButton = new JButton( MyI18N.getString("cm-resources","name.map.ok") );
		cancelButton = new JButton( MyI18N.getString("cm-resources","name.map.cancel") );

		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(checkPasswd()) {
					isOk = true;
					passwdDialog.setVisible(false);
				} else {
					contentLabel.setText(contents2);
					passwdField.setText("");
					passwdField.requestFocus();
				}
			}
		});

		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				isOk = false;
				passwdDialog.setVisible(false);
			}
		});

		bottomPanel.add(okButton);
		bottomPanel.add(cancelButton);

		Container contentPane = this.getContentPane();
		contentPane.setLayout(new BorderLayout(1, 1));
		contentPane.add(mainPanel, BorderLayout.CENTER);
		contentPane.add(bottomPanel, BorderLayout.SOUTH);

		this.setSize(300, 170);
	}

	/**
	 * Puts the dialog's top-left corner at half the parent's width and height, e.g. (400, 300) for
	 * an 800 x 600 parent; the values come from the parent's size, not its position.
	 */
	private void setLocationBy(Component parent) {
		int x = parent.getWidth() / 2;
		int y = parent.getHeight() / 2;
		this.setLocation(x, y);
	}

	/**
	 * Turns the typed characters into a string and passes it, with the user name held by
	 * TreeModelApplet, to PasswordChecker.equals, whose result decides whether OK succeeds.
	 */
	public boolean checkPasswd() {
		String inPasswd = new String(passwdField.getPassword());
		String id = TreeModelApplet.getUserName();
		return PasswordChecker.equals(id, inPasswd);
	}
}
