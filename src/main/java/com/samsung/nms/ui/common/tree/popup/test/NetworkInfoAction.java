/*
 * Swing action labelled "NetworkInfo" that prints a fixed message when fired; actionPerformed
 * ignores the stored node.
 */
package com.samsung.nms.ui.common.tree.popup.test;

import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class NetworkInfoAction extends AbstractAction{

	SVNode node ;
	public NetworkInfoAction(SVNode node){
		super("NetworkInfo");
		this.node = node;
	}
	public void actionPerformed(ActionEvent e) {
		System.out.println(" node Network Info action ...........");
		
	}


}
