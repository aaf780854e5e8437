package com.samsung.nms.swing;

import javax.swing.JButton;

/**
 * Button drawn from images: SwingUtil.getImageButton gives it the shared normal, rollover,
 * pressed and disabled icons and its text styling.
 */
public class ImageButton extends JButton {

    public ImageButton() {
        super();
    }
}
