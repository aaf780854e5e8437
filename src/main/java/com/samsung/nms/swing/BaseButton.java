/*
 * Builds an image-skinned button whose icons, size and text color come from the "ui_common" bundle
 * read through MyI18N, and which hides or disables itself when its privilege is lower than the
 * user's. Every constructor, and each setter for type, privilege and user privilege, stores its
 * value and then reruns drawImage. drawImage picks the icon set for the type, and setButtonIcon
 * reapplies the privilege check. The overridden setEnabled and setVisible ignore their argument:
 * they act only for a restricted button, and then only to disable or hide it.
 */
package com.samsung.nms.swing;

import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class BaseButton extends JButton {
	/**
	 * Button types: drawImage maps SET to the "set" icons, DELETE to "delete", and GET or any
	 * other value to "get".
	 */
	public final static int GET    = 1;
	public final static int SET    = 2;
	public final static int DELETE = 3;

	private int	m_buttonType	 = GET;
	/**
	 * The button is restricted when m_privilege is less than m_userPrivilege, e.g. 1 against 2;
	 * both default to 1, so a button built without privileges is not restricted.
	 */
	private	int m_privilege	 = 1;
	private int m_userPrivilege = 1;

	public BaseButton(String name) {
		super(name);
		drawImage();
	}
    
	public BaseButton(String name, int type) {
		super(name);
		m_buttonType = type;
		drawImage();
	}

	public BaseButton(String name, int type, int privilege) {
		super(name);
		m_buttonType = type;
		m_privilege  = privilege;
		drawImage();
	}
    
	public BaseButton(String name, int type, int privilege, int userPrivilege) {
		super(name);
		m_buttonType 	 = type;
		m_privilege  	 = privilege;
		m_userPrivilege = userPrivilege;
		drawImage();
	}
    
	/**
	 * Sizes the button to the normal GET icon, so every type gets the same preferred size. It then
	 * styles the button as text centered over an image, with no border, margin or background.
	 */
	private void drawImage() {
		ImageIcon icon = getImage("image.button.normal.get");
		int height = icon.getIconHeight();
		int width = icon.getIconWidth();

		setPreferredSize(new Dimension(width, height));

		if(m_buttonType == SET) 
			setButtonIcon("set");
		else if(m_buttonType == DELETE) 
			setButtonIcon("delete");
		else 
			setButtonIcon("get");

		// getColor returns blue when the bundle value cannot be parsed.
		Color color = getColor("button.color.foreground");
		if(color != null)
			setForeground(color);

		setVerticalTextPosition(JButton.CENTER);
		setHorizontalTextPosition(JButton.CENTER);
		setBorderPainted(false);
		setMargin(new Insets(0,0,0,0));
		setOpaque(false);

		// Both branches go through the overrides below, which act only for a restricted button and
		// then only disable or hide it.
		String visualType = MyI18N.getString("ui_common", "button.visualtype");

		if(visualType.equalsIgnoreCase("enable")) {
			setEnabled(true);
		} else {
			setVisible(true);
		}
	}
    
	/**
	 * Icon keys are built as image.button.<state>.<key>, e.g. image.button.pressed.delete. A
	 * restricted button is hidden when display.type is exactly "visible" and disabled for any
	 * other value.
	 */
	private void setButtonIcon(String key) {
		setIcon(getImage("image.button.normal." + key));
		setDisabledIcon(getImage("image.button.disabled." + key));
		setPressedIcon(getImage("image.button.pressed." + key));
		setRolloverIcon(getImage("image.button.rollover." + key));

		if(m_privilege < m_userPrivilege) {
			String display = MyI18N.getString("ui_common", "display.type");

			if(display.equals("visible")) {
				super.setVisible(false);
			} else {
				super.setEnabled(false);
			}
		}
	}
    
	/**
	 * Each setter redraws, so the new icons and restriction take effect at once.
	 */
	public void setType(int type) {
		m_buttonType = type;
		drawImage();
	}

	public void setPrivilege(int privilege) {
		m_privilege = privilege;
		drawImage();
	}

	public void setUserPrivilege(int privilege) {
		m_userPrivilege = privilege;
		drawImage();
	}

	/**
	 * For a restricted button this always disables it whatever b is; otherwise the call changes
	 * nothing.
	 */
	public void setEnabled(boolean b) {
		if(m_privilege < m_userPrivilege) 
			super.setEnabled(false);
	}

	public void setVisible(boolean b) {
		if(m_privilege < m_userPrivilege) 
			super.setVisible(false);
	}

	/**
	 * Parses an R.G.B value split on dots, e.g. "255.128.0" gives Color(255, 128, 0). Too few
	 * tokens, a non-number or a component outside 0 to 255 throws and yields Color.BLUE; tokens
	 * after the third are ignored.
	 */
	private Color getColor(String key) {
	   	String value = MyI18N.getString("ui_common", key);
		String temp = "";

		int[]	rgb	  = {0, 0, 0};
		Color   color = Color.BLUE;

		try {
			StringTokenizer token = new StringTokenizer(value, ".");

			for(int x = 0; x < rgb.length; x++) {
				temp   = (String)token.nextElement();
				rgb[x] = Integer.parseInt(temp);
			}
			
			color = new Color(rgb[0], rgb[1], rgb[2]);
		} catch(Exception e) {
			color = Color.BLUE;
		}

		return color;
	}
    
	/**
	 * Resolves the bundle path against the nms.home system property, and substitutes the normal
	 * GET image if the image does not finish loading. Returns null when the key's value is null or
	 * empty.
	 */
	private ImageIcon getImage(String key) {
		String value = MyI18N.getString("ui_common", key);

		if(value != null && !value.equals("")) {
			ImageIcon image = new ImageIcon(System.getProperty("nms.home") + value);
			
			if(image.getImageLoadStatus() != MediaTracker.COMPLETE) {
				value = System.getProperty("nms.home") +
					MyI18N.getString("ui_common", "image.button.normal.get");
				image = new ImageIcon(value);
			}

			return image;
		}

		return null;
	}

	/**
	 * Shows a default GET button in a 300 by 300 frame.
	 */
	public static void main(String args[]) {
		BaseButton button = new BaseButton("Add");

		JPanel   panel = new JPanel(new BorderLayout());
		panel.add(button);

		JFrame frame = new JFrame();
		frame.setSize(new Dimension(300, 300));
		frame.setTitle("Button Frame");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(panel);
		frame.setVisible(true);
	}
}
