/*
 * Switches a Swing window between a busy and a normal state by showing its glass pane with a wait
 * cursor, and sets a crosshair or default cursor on a component for linking. setCursorForWait
 * installs at most one CursorMouseAdapter on the glass pane, found again through
 * getCusorMListener, so a Shift right-click can dismiss a busy pane.
 */
package com.samsung.nms.ui.prj.util;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;

import javax.swing.RootPaneContainer;

/**
 *  Cursor helpers for wait and link states.
 *
 */

public class CursorUtil {

	public static MouseListener getCusorMListener(Object object){
		// The object must be a RootPaneContainer, or the cast throws ClassCastException.
		MouseListener[] MLstner = ((RootPaneContainer)object).getGlassPane().getMouseListeners();		
		if(MLstner != null){
			for(int i=0; i<MLstner.length; i++){
				if(MLstner[i] instanceof CursorMouseAdapter)
					return MLstner[i];
			}
		}
		
		return null;
	}
	
	public static KeyListener getCusorKListener(Object object){
		KeyListener[] MLstner = ((RootPaneContainer)object).getGlassPane().getKeyListeners();
		if(MLstner != null){
			for(int i=0; i<MLstner.length; i++){
				if(MLstner[i] instanceof CursorKeyAdapter)
					return MLstner[i];
			}
		}
		
		return null;
	}
	
	

	public static void setCursorForWait(Object object, boolean bsFlag) {
	
		try{
			if (bsFlag) {
				// Acts only while the pane is hidden, so repeated busy calls neither re-add the
				// listener nor reset the cursor.
				if(!((RootPaneContainer)object).getGlassPane().isVisible()){
					if(getCusorMListener(object) == null) 
						((RootPaneContainer)object).getGlassPane().addMouseListener(new CursorMouseAdapter());	
					
					((RootPaneContainer)object).getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));	
					((RootPaneContainer)object).getGlassPane().setVisible(true);
					
				}

			} else {
				if(((RootPaneContainer)object).getGlassPane().isVisible()){
					((RootPaneContainer)object).getGlassPane().setVisible(false);
					((RootPaneContainer)object).getGlassPane().setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
					
				} 

			}
		}catch (Exception e) {
			// Fallback when the object is not a RootPaneContainer or a step above fails: the
			// cursor is set on the object itself, which must then be a Component.
			System.out.println("CursorUtil Exception : "+ e);
			if (object instanceof RootPaneContainer) ((RootPaneContainer)object).getGlassPane().setVisible(false);
			if (bsFlag) ((Component)object).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			else ((Component)object).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			
		}		
	}




	public static void setCursorForLink(Object object, boolean bsFlag) {		
		if (bsFlag) ((Component)object).setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		else ((Component)object).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));		
	}	
	


}
