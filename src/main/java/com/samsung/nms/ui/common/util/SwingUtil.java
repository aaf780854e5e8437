package com.samsung.nms.ui.common.util;

import com.samsung.nms.util.MyI18N;

import java.awt.Dimension;
import java.awt.Insets;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Builds image-skinned buttons. The four state icons are loaded from URLs made by appending the
 * strings MyI18N returns for the tag.button.image keys to codeBase. The button is sized to the
 * normal image, with its border, fill and margins removed, so only the image and centered text
 * show. Both JButton factories create a button and pass it through the AbstractButton version.
 */
public class SwingUtil
{
    /**
     * Gets the image button.
     * 
     * @param name 
     * @param codeBase 
     * @return the image button
     */
    public static JButton getImageButton(String name, String codeBase)
    {
        JButton btn = new JButton(name);
        btn = (JButton) getImageButton(btn, codeBase);
        return btn;
    }

    /**
     * Gets the image button.
     * 
     * @param codeBase 
     * @return the image button
     */
    public static JButton getImageButton(String codeBase)
    {
        JButton btn = new JButton();
        btn = (JButton) getImageButton(btn, codeBase);
        return btn;
    }

    /**
     * Gets the image button.
     * 
     * @param btn 
     * @param codeBase 
     * @return the image button
     */
    public static AbstractButton getImageButton(AbstractButton btn, String codeBase)
    {
        btn.setBorderPainted(false);
        try
        {

            // codeBase and the looked-up path are joined with no separator, so codeBase must end
            // where that path begins.
            ImageIcon normalImg = new ImageIcon(new URL(codeBase + MyI18N.getString("tag.button.image.normal")));
            ImageIcon overImg = new ImageIcon(new URL(codeBase + MyI18N.getString("tag.button.image.over")));
            ImageIcon pressedImg = new ImageIcon(new URL(codeBase + MyI18N.getString("tag.button.image.pressed")));
            ImageIcon disabledImg = new ImageIcon(new URL(codeBase + MyI18N.getString("tag.button.image.disabled")));
            btn.setIcon(normalImg);
            btn.setRolloverIcon(overImg);
            btn.setPressedIcon(pressedImg);
            btn.setDisabledIcon(disabledImg);
            // The preferred size follows the normal image's pixel size, e.g. an 80 by 20 image
            // gives an 80 by 20 button.
            btn.setPreferredSize(new Dimension(normalImg.getIconWidth(),normalImg.getIconHeight()));
        }
        catch (Exception e)
        {
			// A failure here, such as a malformed URL, is printed and leaves any icons not yet set
			// missing, while the styling below still runs.
			e.printStackTrace();
        }

        btn.setContentAreaFilled(false);
        btn.setVerticalTextPosition(SwingConstants.CENTER);
        btn.setHorizontalTextPosition(SwingConstants.CENTER);
        btn.setMargin(new Insets(0, 0, 0, 0));
        btn.setOpaque(false);

        return btn;
    }

}
