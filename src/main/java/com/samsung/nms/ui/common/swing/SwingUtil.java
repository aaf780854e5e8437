/*
 * Static helpers for the applet UI. The getImageButton variants skin a button with four state
 * images loaded from code-base URLs and centre white text over them. addMouseListener forwards
 * mouse movement to a script in the hosting page.
 */
package com.samsung.nms.ui.common.swing;

import com.samsung.nms.swing.ImageButton;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.util.MyI18N;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import netscape.javascript.JSObject;

public class SwingUtil
{
	public static JButton getImageButton(String text, String codeBase)
	{
		JButton button = new JButton(text);
		
		return (JButton) getImageButton(button, codeBase);
	}

	public static JButton getImageButton()
	{
		return (JButton) getImageButton(new ImageButton());
	}

	public static AbstractButton getImageButton(AbstractButton button)
	{
		// Default image location, used when the caller gives no code base.
		return getImageButton(button, TreeModelApplet.CODE_BASE.toString() + ".." );
	}

	private static AbstractButton getImageButton(AbstractButton button, String codeBase)
	{
		button.setBorderPainted(false);

		try
		{
			// Image paths are message-bundle values appended to the code base. Any failure is
			// printed, and the button keeps its text without images or an image-based size.
			ImageIcon normalImg = new ImageIcon(
					new URL(codeBase + MyI18N.getString("tag.button.image.normal")));
			ImageIcon overImg = new ImageIcon(
					new URL(codeBase + MyI18N.getString("tag.button.image.over")));
			ImageIcon pressedImg = new ImageIcon(
					new URL(codeBase + MyI18N.getString("tag.button.image.pressed")));
			ImageIcon disabledImg = new ImageIcon(
					new URL(codeBase + MyI18N.getString("tag.button.image.disabled")));

			button.setIcon(normalImg);
			button.setRolloverIcon(overImg);
			button.setPressedIcon(pressedImg);
			button.setDisabledIcon(disabledImg);
			// Sized to the normal image, so the text has to fit inside it.
			button.setPreferredSize(new Dimension(normalImg.getIconWidth(), normalImg.getIconHeight()));
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}

		// With the content area unfilled and the text centred over the icon, the images form the
		// button face.
		button.setContentAreaFilled(false);
		button.setVerticalTextPosition(AbstractButton.CENTER);
		button.setHorizontalTextPosition(AbstractButton.CENTER);
		button.setMargin(new Insets(0,0,0,0));
		button.setOpaque(false);
		button.setForeground(Color.WHITE);

		return button;
	}

	public static void addMouseListener(Applet applet)
	{
		final Applet finalApplet = applet; 

		applet.addMouseMotionListener(
				new MouseMotionListener(){
					// Drags are ignored, so only plain movement counts as activity.
					public void mouseDragged(MouseEvent e){
					}
					public void mouseMoved(MouseEvent e){
						// report activity to the page's screen saver script
						JSObject window = JSObject.getWindow(finalApplet);
						// Runs on every move. It calls updateLastAccessTime with the pointer
						// position on top.ScreenSaver, or else on the opener's ScreenSaver, and
						// the script's own try/catch swallows any error there.
						window.eval(	"try {" +
										"\tif (typeof(top.ScreenSaver) == 'object') {" +
										"\t\ttop.ScreenSaver.updateLastAccessTime(" + e.getX() + ", " + e.getY() + ")" +
										"\t} else if (typeof(top.opener.ScreenSaver) == 'object') {" +
										"\t\ttop.opener.ScreenSaver.updateLastAccessTime(" + e.getX() + ", " + e.getY() + ")" +
										"\t}" +
										"} catch (e) {}");
					}
				}
		);
	}
}
