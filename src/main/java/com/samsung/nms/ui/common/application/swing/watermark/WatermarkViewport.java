package com.samsung.nms.ui.common.application.swing.watermark;

import java.awt.Graphics;

import javax.swing.JViewport;

/**
 * A viewport that lets a WatermarkPainter paint over its background; the view should not be
 * opaque for the effect to show through.
 */
public class WatermarkViewport extends JViewport {

    private WatermarkPainter painter;

    public WatermarkViewport(WatermarkPainter painter) {
        this.painter = painter;
        painter.setComponent(this);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        painter.paint(g);
    }
}
