/*
 * Keeps one ManagePanel per window name in a static pool and shows each in its own JFrame.
 * showFrame and getFrame look the name up, create the panel by reflection from a class name or
 * wrap a given JPanel, build a frame around it on first use, and record that frame as the panel's
 * parent container so later calls reuse it. closeFrame removes the panel from the pool, closes it
 * and disposes its frame, unless the window's i18n entry marks it resident.
 */
package com.samsung.nms.ui.common.application.panel;

import com.samsung.nms.ui.common.application.swing.cursor.ProgressCursor;
import com.samsung.nms.ui.common.application.util.SwingUtil;
import com.samsung.nms.util.ConfigUtil;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowStateListener;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.MenuSelectionManager;

public class PanelManager {

	/**
	 * Maps window name to ManagePanel; Hashtable rejects null keys, which is why getManagePanel
	 * returns null for a null name first.
	 */
	private static Hashtable panelPool = new Hashtable();

	public static JFrame showFrame(String managePanelName, int x, int y, int width, int height) {
		return showFrame(managePanelName, managePanelName, null, x, y, width, height);
	}
	
	public static JFrame showFrame(String managePanelName, String className, int x, int y, int width, int height) {
		return showFrame(managePanelName, className, null, x, y, width, height);
	}
	
	public static JFrame showFrame(String managePanelName, JPanel panel, int x, int y, int width, int height) {
		return showFrame(managePanelName, managePanelName, panel, x, y, width, height);
	}
	
	/**
	 * isContained is checked before getFrame can pool the panel, so the given position and size
	 * apply only to a newly pooled panel, overriding the bounds getFrame set; an existing window
	 * keeps its place.
	 */
	public static JFrame showFrame(String managePanelName, String className, JPanel panel, int x, int y, int width, int height) {
		
		boolean isContained = isContained(managePanelName);
		JFrame frame = getFrame(managePanelName, className, panel);
		
		if( !isContained ){
			frame.setLocation(x, y);
			frame.setSize(width, height);
		}
		
		frame.setVisible(true);
		// restore an iconified frame
		if ((frame.getExtendedState() & JFrame.ICONIFIED) != 0)
	        frame.setState(JFrame.NORMAL);
		
		frame.toFront();
		
		return frame;
	}
	
	public static JFrame getFrame(String managePanelName) {
		return getFrame(managePanelName, managePanelName, null);
	}
	
	public static JFrame getFrame(String managePanelName, String className) {
		return getFrame(managePanelName, className, null);
	}
	
	public static JFrame getFrame(String managePanelName, JPanel panel) {
		return getFrame(managePanelName, managePanelName, panel);
	}
	
	public static JFrame getFrame(String managePanelName, String className, JPanel panel) {
		JFrame frame = null;

		ManagePanel managePanel = getManagePanel(managePanelName, className, panel);
		frame = getFrame(managePanel);
		
		return frame;
	}
	
	/**
	 * Reuses the panel's frame when its parent container is already a JFrame; otherwise builds one
	 * whose title, icon and bounds are looked up by the window name, with the bounds under the key
	 * name + ".bounds" and the panel's preferred size.
	 */
	private static JFrame getFrame(ManagePanel panel) {
		JFrame frame = null;
		
		if( panel.getParentContainer() instanceof JFrame ){
			frame = (JFrame) panel.getParentContainer();
		}
		else {
			String windowName = panel.getWindowName();
			frame = new JFrame(MyI18N.getString(windowName));
			
			// load window icon
			Image windowImage = SwingUtil.getWindowIcon(windowName);
			if (windowImage != null) {
				frame.setIconImage(windowImage);
			}
			
			// panel's menu bar
			JMenuBar menuBar = panel.getMenuBar();
			if( menuBar != null ){
				frame.setJMenuBar(menuBar);
			}
			frame.setContentPane(panel);
			
			// Recording the frame here is what lets later getFrame calls and closeFrame find it.
			panel.setParentContainer(frame);
			
			Rectangle rect = SwingUtil.getBoundOfFrame(panel.getPreferredSize(), windowName + ".bounds");
			frame.setBounds(rect);
			frame.addWindowListener(new ManagePanelWindowListener(windowName));
			
			// close open menus when the frame loses focus
			frame.addWindowFocusListener(new WindowFocusListener() {
				public void windowLostFocus (WindowEvent e)
				{
					MenuSelectionManager.defaultManager().clearSelectedPath();
				}
				public void windowGainedFocus (WindowEvent e) {}
			});
			
			// close open menus when the frame state changes
			frame.addWindowStateListener(new WindowStateListener() {
				public void windowStateChanged(WindowEvent e)
				{
					MenuSelectionManager.defaultManager().clearSelectedPath();
				}
			});
		}
		
		return frame;
	}
	
	public static ManagePanel removeManagePanel(String managePanelName) {
		return ( (ManagePanel) panelPool.remove(managePanelName) );
	}
	
	public static ManagePanel getManagePanel(String name) {
		return getManagePanel(name, null);
	}
	
	public static ManagePanel getManagePanel(String name, JPanel panel) {
		return getManagePanel(name, name, panel);
	}
	
	/**
	 * name is the pool key; className is used only when no panel is given. Once a name is pooled,
	 * later calls return the same panel and ignore className and panel.
	 */
	public static ManagePanel getManagePanel(String name, String className, JPanel panel) {
		if( name == null ) {
			return null;
		}
		
		ManagePanel managePanel = (ManagePanel) panelPool.get(name);
		
		if (managePanel == null) {
			if( panel == null ){
				managePanel = (ManagePanel) ConfigUtil.newInstance(className);
				managePanel.setWindowName(name);
			}
			else{
				managePanel = new ManagePanel(name, panel);
			}
			panelPool.put(name, managePanel);
			LogUtil.info("put panelPool : " + name);
		}
		return managePanel;
	}
	
	public static boolean isContained(String name) {
		return ( panelPool.get(name) != null ) ;
	}
	
	/**
	 * A window whose windowName.keepResident entry reads "true" is left open and pooled, so it is
	 * reused later. Otherwise the panel's parent container is cast to Window, as set by getFrame.
	 */
	public static void closeFrame(String windowName) {
		LogUtil.info(windowName + " closing...");
		
		String keepResident = MyI18N.getString(windowName + ".keepResident");
		LogUtil.info("keepResident : " + keepResident);
		
		if( "true".equals(keepResident) ){
			return;
		}
		
		ManagePanel panel = removeManagePanel(windowName);
		
		if ( panel != null ) {
			panel.close();
			ProgressCursor.hideCursorAsClose(panel);
			((Window)panel.getParentContainer()).dispose();
			panel = null;
		} else {
			LogUtil.info("not found managePanel : " + windowName);
		}	
	}
}
