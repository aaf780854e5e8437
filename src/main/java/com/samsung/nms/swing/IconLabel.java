/*
 * Shows a label whose icon marks it as mandatory or not, with icons, colors and font taken from
 * MyI18N resources. Both icons are loaded when the label is created, from paths resolved against
 * the nms.home system property. initGUI sets the normal icon and applies any configured styling,
 * and setMandatory swaps icons afterwards.
 */
package com.samsung.nms.swing;

import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class IconLabel extends JLabel {
	ImageIcon imageIconNormal = new ImageIcon(System.getProperty("nms.home") +
			MyI18N.getString("IconLabel.icon.normal"));
	ImageIcon imageIconMandatory = new ImageIcon(System.getProperty("nms.home") +
			MyI18N.getString("IconLabel.icon.mandatory"));
	/**
	 * Starts false, matching the normal icon set in initGUI.
	 */
	boolean mandatory = false;

	/**
	 * Errors from initGUI are printed, not thrown.
	 */
	public IconLabel(String text) {
		super(text);

		try{
			initGUI();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public boolean isMandatory() {
		return mandatory;
	}

	/**
	 * Changes the icon only when the flag actually changes.
	 */
	public void setMandatory(boolean mandatory) {
		if(this.mandatory != mandatory) {
			this.mandatory = mandatory;

			if(this.mandatory) {
				this.setIcon(imageIconMandatory);
			} else {
				this.setIcon(imageIconNormal);
			}
		}
	}

	void initGUI(){
		setIcon(imageIconNormal);
		
		String resourceString = MyI18N.getString("IconLabel.background");

		// Colors are hex RGB, e.g. "FF0000" is red; a value that does not parse is printed and the
		// default color kept.
		if (resourceString != null && resourceString.length()>0) {
			try {
				setBackground(new Color(Integer.parseInt(resourceString, 16)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		resourceString = MyI18N.getString("IconLabel.foreground");

		if (resourceString != null && resourceString.length()>0) {
			try {
				setForeground(new Color(Integer.parseInt(resourceString, 16)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		resourceString = MyI18N.getString("IconLabel.font");

		if (resourceString != null && resourceString.length()>0) {
			try {
				// The font value is name,style,size, e.g. "Dialog,BOLD,12". Any style other than
				// BOLD or ITALIC gives plain, and missing fields or a bad size are printed and
				// skipped.
				String[] attr = resourceString.split(",");
				int style = 0;
				
				if ("BOLD".equals(attr[1])) {
					style = Font.BOLD;
				} else if ("ITALIC".equals(attr[1])) {
					style = Font.ITALIC;
				}

				setFont(new Font(attr[0], style, Integer.parseInt(attr[2])));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	static void createAndShowGUI() {
		JFrame.setDefaultLookAndFeelDecorated(true);

		JFrame frame = new JFrame("LabelDemo");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(true);
		IconLabel iconLabel = new IconLabel("HOHO");
		panel.add(iconLabel, BorderLayout.CENTER);
		frame.setContentPane(panel);
		
		frame.pack();
		frame.setVisible(true);
	}

	public static void main(String[] args) {
		// Builds the demo on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});
	}
}
