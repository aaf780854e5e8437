/*
 * Shows a busy wait cursor by making a window's glass pane visible with WAIT_CURSOR, so the pane
 * catches input while the work runs, and hides the pane again afterwards. setCursorForWait uses
 * getCusorMListener so that only one CursorMouseAdapter is ever attached, and a Shift plus right
 * click on the pane can also end the busy state. Wait targets are cast to RootPaneContainer, while
 * link targets are cast to Component.
 */
package com.samsung.nms.ui.common.gm.lib;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;

import javax.swing.RootPaneContainer;

/**
 * Glass Pane을 이용한 Cursor 상태 변경 Class.<BR>
 **/

public class GmCursor
{
	public static MouseListener getCusorMListener(Object target)
	{
		MouseListener[] MLstner = null;
		MLstner = ((RootPaneContainer)target).getGlassPane().getMouseListeners();
		if( MLstner != null )
			for( int i=0; i < MLstner.length; i++ )
			{
				if( MLstner[i] instanceof CursorMouseAdapter )
				{
					return MLstner[i];
				}
			}
		return null;
	}

	public static KeyListener getCusorKListener(Object target)
	{
		KeyListener[] MLstner = null;
		MLstner = ((RootPaneContainer)target).getGlassPane().getKeyListeners();
		if( MLstner != null )
			for( int i=0; i < MLstner.length; i++ )
			{
				if( MLstner[i] instanceof CursorKeyAdapter )
				{
					return MLstner[i];
				}
			}
		return null;
	}

	//Cursor를 Busy상태로 변경
	public static void setCursorForWait(Object target, boolean mode)
	{
		try
		{
			if (mode)
			{
				// Checking visibility first turns repeated busy calls into no-ops, so the listener
				// check and cursor change happen once per busy period.
				if( ((RootPaneContainer)target).getGlassPane().isVisible() == false )
				{
					if( getCusorMListener(target) == null )
					{
						((RootPaneContainer)target).getGlassPane().addMouseListener(new CursorMouseAdapter());
					}
					((RootPaneContainer)target).getGlassPane().setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
					((RootPaneContainer)target).getGlassPane().setVisible( true );
				}
			}
			else
			{
				if( ((RootPaneContainer)target).getGlassPane().isVisible() == true )
				{
					((RootPaneContainer)target).getGlassPane().setVisible( false );
					((RootPaneContainer)target).getGlassPane().setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ));				
				}
			}
		}catch(Exception e)
		{
			// On any failure the pane is hidden and the requested cursor is set on the target
			// itself, which requires the target to be a Component.
			System.out.println("GmCursor :: Exception = "+e);
			((RootPaneContainer)target).getGlassPane().setVisible( false );
			if( mode )
				((Component)target).setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
			else
				((Component)target).setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ));
		}
	}
	
	//Link를 Ready상태로 변경
	public static void setCursorForLink(Object target, boolean mode)
	{
		if (mode)
		{
			((Component)target).setCursor( Cursor.getPredefinedCursor( Cursor.CROSSHAIR_CURSOR ));
		}
		else
		{
			((Component)target).setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ));
		}
	}
}
