package com.samsung.nms.swing;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Button drawn from images: SwingUtil.getImageButton gives it the shared normal, rollover,
 * pressed and disabled icons and its text styling. An action set afterwards gives the text and
 * state and keeps the images.
 */
public class ImageButton extends JButton {

    public ImageButton() {
        super();
    }

    protected void configurePropertiesFromAction(Action a) {
        Icon icon = getIcon();
        super.configurePropertiesFromAction(a);
        setIcon(icon);
    }
}
