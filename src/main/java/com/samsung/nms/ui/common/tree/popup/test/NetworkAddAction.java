/*
 * Swing action that, when fired, prints its node's full alias and then its name to standard
 * output.
 */
package com.samsung.nms.ui.common.tree.popup.test;

import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class NetworkAddAction extends AbstractAction{

	SVNode node ;
	/**
	 * Stays null under the one-argument constructor, so the second printed line ends in "null".
	 */
	String name;
	public NetworkAddAction(SVNode node){
		super("NetworkADD");
		this.node = node;
	}
	public NetworkAddAction(SVNode node,String name){
		super(name);
		this.node = node;
		this.name = name;
	}
	public void actionPerformed(ActionEvent e) {
		System.out.println("node : "+node.getFullAlias());
		System.out.println(" node Network add action ..........."+name);
		
	}


}
