/*
 * Swing action that returns the given map viewer to its normal zoom, with the viewer deciding what
 * normal scale means.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.AbstractMapViewer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ZoomNormal extends AbstractAction {
	AbstractMapViewer mapViewer;

	public ZoomNormal(AbstractMapViewer mapViewer) {
		super(null);

		this.mapViewer = mapViewer;
	}
	
	public void actionPerformed(ActionEvent e) {
		mapViewer.zoomNormal();
	}
}
