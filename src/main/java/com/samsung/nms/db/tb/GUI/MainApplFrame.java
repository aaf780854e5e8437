package com.samsung.nms.db.tb.GUI;

import com.samsung.nms.db.tb.DBWork.DBConnection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;

/**
 * The table browser as an application: the frame twin of MainApplet, with the File menu's
 * Connect opening the DB Connection dialog. The queries go straight to the database
 * (DBConnection's application mode).
 */
public class MainApplFrame extends JFrame implements ActionListener {

	public MainApplFrame() {
		super("Ad Hoc Query (Table Browser)");

		// The default connection settings, as the applet sets them; the dialog changes them.
		new DBConnection();

		setJMenuBar(createMenuBar());

		JSplitPane jSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new TopPanel(), new BottomPanel());
		jSplitPane.setDividerSize(5);
		jSplitPane.setDividerLocation(305);
		jSplitPane.setContinuousLayout(true);
		setContentPane(jSplitPane);

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(1110, 671);
		setVisible(true);
	}

	private JMenuBar createMenuBar() {
		JMenuBar menuBar = new JMenuBar();

		JMenu menu = new JMenu("File");
		menu.setMnemonic(KeyEvent.VK_F);
		menu.add(createMenuItem("Connect", KeyEvent.VK_C));
		menu.add(createMenuItem("Exit", KeyEvent.VK_E));
		menuBar.add(menu);

		menu = new JMenu("Help");
		menu.setMnemonic(KeyEvent.VK_H);
		menu.add(createMenuItem("About Ad Hoc Query", KeyEvent.VK_A));
		menuBar.add(menu);

		return menuBar;
	}

	private JMenuItem createMenuItem(String text, int mnemonic) {
		JMenuItem menuItem = new JMenuItem(text, mnemonic);
		menuItem.addActionListener(this);
		return menuItem;
	}

	public void actionPerformed(ActionEvent e) {
		String text = ((JMenuItem) e.getSource()).getText();
		if (text.equals("Connect")) {
			new DBConnectionDialog();
		}
		else if (text.equals("About Ad Hoc Query")) {
			JOptionPane.showMessageDialog(this,
					"Ad Hoc Query ver 1.0\n(Table Browser)\n(c)2004 Example Corp\nDeveloped by Jane Doe",
					"About Ad Hoc Query", JOptionPane.INFORMATION_MESSAGE, null);
		}
		else if (text.equals("Exit")) {
			System.exit(0);
		}
	}
}
