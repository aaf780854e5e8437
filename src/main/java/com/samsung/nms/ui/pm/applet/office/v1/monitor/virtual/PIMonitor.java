/*
 * Applet that waits for the tree viewer's shared panel, then hosts a PIMonitorWindow and listens
 * for focus. destroy clears the window class's static keepgoing flag and stops the threads of the
 * first two monitor views.
 */
package com.samsung.nms.ui.pm.applet.office.v1.monitor.virtual;

import com.samsung.nms.ui.common.tree.TreeViewerApplet;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JApplet;

public class PIMonitor extends JApplet 
{
	PIMonitorWindow _pmPanel;

	/**
	 * Init()
	 */
	public void init()
	{
	    try 
	    { 
System.out.println("dev>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> PIMonitor start");    	
			// block until the tree viewer applet has created its panel
	    	waitForInit();

			_pmPanel = new PIMonitorWindow(this);
			getContentPane().add(_pmPanel);
			_pmPanel.setSize(200, 350);

	        addFocusListener(new FocusListener()
	        {
	              public void focusGained(FocusEvent e)
	              {
	                System.out.println("Focus Gain...");
	                reloadViewList();
	              }
	              public void focusLost(FocusEvent e)
	              {
	                System.out.println("Focus Lost...");
	              }
	        });
			
	 	} catch (Exception e) { e.printStackTrace(); throw new RuntimeException(e); }     
	}

	void waitForInit()
	{
		// Polls every 100 ms with no timeout, so init waits indefinitely; interruptions are
		// swallowed and polling continues.
		while(TreeViewerApplet.treePanel == null)
		{
  			try { Thread.sleep(100); } catch (Exception e) {}
		}
	}

	public void reloadViewList() 
	{
	}
	
	public void destroy()
	{
		System.out.println("[St.] Destroy");
		// A static flag, so clearing it affects every PIMonitorWindow loaded by this class loader.
		PIMonitorWindow.keepgoing = false;

		// Only views with a non-null thread are stopped; this assumes init succeeded and at least
		// two views exist.
		if(_pmPanel.m_monitorView[0].m_thread != null)
		{
			_pmPanel.m_monitorView[0].stop();
		}
		if(_pmPanel.m_monitorView[1].m_thread != null)
		{
			_pmPanel.m_monitorView[1].stop();
		}
		_pmPanel = null;
	}
}
