/*
 * Swing action that zooms the given map viewer out by one step, delegating all scaling to the
 * viewer.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.AbstractMapViewer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ZoomOut extends AbstractAction {
	AbstractMapViewer mapViewer;

	public ZoomOut(AbstractMapViewer mapViewer) {
		super(null);

		this.mapViewer = mapViewer;
	}
	
	public void actionPerformed(ActionEvent e) {
		mapViewer.zoomOut();
	}
}
