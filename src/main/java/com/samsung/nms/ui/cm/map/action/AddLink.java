/*
 * Swing action created without a display name; it keeps a reference to the map viewer passed to
 * its constructor.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.AbstractMapViewer;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class AddLink extends AbstractAction {
	SVNode svNode;
	AbstractMapViewer mapViewer;

	public AddLink(AbstractMapViewer mapViewer) {
		super(null);
		this.mapViewer = mapViewer;
	}

	public void actionPerformed(ActionEvent ae) {
	}
}
