/*
 * Swing action that zooms the given map viewer in by one step, delegating all scaling to the
 * viewer.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.AbstractMapViewer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ZoomIn extends AbstractAction {
	AbstractMapViewer mapViewer;

	public ZoomIn(AbstractMapViewer mapViewer) {
		super(null);

		this.mapViewer = mapViewer;
	}
	
	public void actionPerformed(ActionEvent e) {
		mapViewer.zoomIn();
	}
}
