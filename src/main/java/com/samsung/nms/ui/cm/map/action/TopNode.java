/*
 * Resets the map to the top of the hierarchy by closing the info panel, loading the root's
 * children into the viewer, and redrawing the map.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.AbstractMapViewer;
import com.samsung.nms.ui.cm.map.MainMapApplet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class TopNode extends AbstractAction {
	AbstractMapViewer mapViewer;

	public TopNode(AbstractMapViewer mapViewer) {
		super(null);

		this.mapViewer = mapViewer;
	}
	
	public void actionPerformed(ActionEvent e) {
		
		MainMapApplet main = mapViewer.getMapApplet();
		// The info panel is closed first, so no panel for a deeper node stays open over the
		// top-level map.
		main.closeNodeInfoPanel();
		
		mapViewer.getChildNodeOfRoot();
		main.drawMapViewer();
	}
}
