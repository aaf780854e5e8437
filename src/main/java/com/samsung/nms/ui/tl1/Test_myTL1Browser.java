/*
 * Opens six test frames, each showing one tl1 panel built without a mediator, so the panels can be
 * checked on their own. Panels that read a command-code file get a path under the nms.home
 * directory.
 */
package com.samsung.nms.ui.tl1;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Test_myTL1Browser extends JFrame {


	private static final long serialVersionUID = 1L;
	private JPanel m_rootPane;
	private int m_startX=100;
	private int m_startY=100;
	private static String m_nmshome;
	
	public static void main(String[] args) {
		String nmsHome = System.getProperty( "nms.home");
		// nms.home must be set, since a null property fails here. The first
		// capital-letter-and-colon pair is removed, so "C:/nms" becomes "/nms".
		m_nmshome = nmsHome.replaceFirst( "[A-Z]:", "");
		
		
		Test_myTL1Browser[] obj = new Test_myTL1Browser[6];
		// Each frame is built in its own try, so when one panel throws, the remaining frames are
		// still built.
		for (int i = 0; i < obj.length; i++) {
			try {
				obj[i] = new Test_myTL1Browser(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		
	}
	
	/**
	 * Builds an empty frame without any panel setup.
	 */
	public Test_myTL1Browser() {
		
	}

	public Test_myTL1Browser( int iClass) throws Exception {
		m_rootPane = (JPanel)getContentPane();
		m_rootPane.setLayout(new BorderLayout());
		String title = null;
		Point p = null; // location
		JPanel panel = null;
		// iClass picks the panel and its screen position, offset from (100, 100); case 3 places
		// the target panel at that point and the others lie to its right or below it.
		switch( iClass)
		{
		   case 0:
				p = new Point(m_startX+150, m_startY+0);
				panel = new CommandCodeViewImpl(null);
				((CommandCodeViewImpl)panel).action(m_nmshome+"/data/tl1/neType/neVersion/commandcode-list.xml");
				((CommandCodeViewImpl)panel).setCellRenderer(new CommandCodeTreeCellRenderer());
				title = panel.getClass().getName();
				break;
			case 1:
				p = new Point(m_startX+150+150, m_startY +0);
				panel = new MessagePayloadViewImpl(null);
				((MessagePayloadViewImpl)panel).action(m_nmshome+"/data/tl1/neType/neVersion/commandcode-list.xml");
				title = panel.getClass().getName();
				break;
			case 2:
				p = new Point(m_startX+0, m_startY+300);
				panel = new OutputMessageColorPanel();
				title = panel.getClass().getName();
				break;
			case 3:
				p = new Point(m_startX+0, m_startY+0); 
				panel = new TargetIdViewImpl(null);
				((TargetIdViewImpl)panel).setCellRenderer(new TargetIdTreeCellRenderer());
				title = panel.getClass().getName();
				break;
			case 4:
				p = new Point(m_startX+150, m_startY+250);
				panel = new InputMessageViewImpl(null);
				title = panel.getClass().getName();
				break;
			case 5:
				p = new Point(m_startX+300+300, m_startY +0); 
				panel = new StagingParameterViewImpl(null);
				((StagingParameterViewImpl)panel).action(m_nmshome+"/data/tl1/neType/neVersion/commandcode-list.xml");
				title = panel.getClass().getName();
				break;	
			default:
				break;
		}
		setTitle(title);
		m_rootPane.add(panel, BorderLayout.CENTER);
		// Frame size follows the panel's preferred size.
		Dimension ps = panel.getPreferredSize();
		setSize(ps);
		setLocation(p);
		setVisible(true);
	}
}
