/*
 * Builds a toolbar JButton driven by the Action that the wrapped entry returns. Menu type 4 keeps
 * it out of popups and submenus, which handle only types 1 to 3. Without an image path the button
 * shows just the action's icon, with no border, fill or margin.
 */
package com.samsung.nms.ui.common.application.menu;

import com.samsung.nms.ui.common.application.util.SwingUtil;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public class ToolInfo extends MenuInfo
{

	String imagePath = null;
	MenuInfo action = null;

	String toolTip = null;

	public ToolInfo(String menuId, String image, MenuInfo action)
	{
		this.menuId = menuId;
		menuType = 4;
		imagePath = image;
		this.action = action;
	}


	public Object getComponent()
	{
		JButton toolButton = new JButton();
		// The wrapped entry's component must be an Action. setText(null) then clears the label
		// taken from it, so only the icon shows.
		Action toolAction = (Action)action.getComponent();
		toolButton.setAction(toolAction);
		toolButton.setText(null);

		if (imagePath != null)
		{
			// SwingUtil.getImageButton receives the configured button and returns the button that
			// is used from here on.
			toolButton = (JButton) SwingUtil.getImageButton(toolButton,
					imagePath);
		}
		else
		{
			// no image path: show only the action's icon, without button decoration
			toolButton.setBorderPainted(false);
			toolButton.setContentAreaFilled(false);
			toolButton.setVerticalTextPosition(SwingConstants.CENTER);
			toolButton.setHorizontalTextPosition(SwingConstants.CENTER);
			toolButton.setMargin(new Insets(0,0,0,0));
			toolButton.setOpaque(false);
			// The action must carry an ImageIcon under SMALL_ICON. A 16x16 icon gives a 16x16
			// preferred size, and the zero margin keeps the button that tight.
			Icon normalIcon = (ImageIcon)toolAction.getValue(Action.SMALL_ICON);
			toolButton.setPreferredSize(new Dimension(normalIcon.getIconWidth(), normalIcon.getIconHeight()));
		}


		return toolButton;
	}
}
