package com.samsung.nms.ui.common.application.swing.watermark;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * WatermarkPainter is an abstract class to provide custom effects for the
 * viewport of a scroll pane or any other UI component.
 * Extends WatermarkPainter to create your custom effect.
 */

public abstract class WatermarkPainter implements ActionListener, HierarchyListener
{

private WatermarkViewport paintComp;

/**
 * Attaches the painter to a viewport, detaching it from the previous one.
 * The painter is started while the viewport is showing and stopped otherwise.
 */

final void setComponent(WatermarkViewport comp)
{
if (paintComp != null)
{

paintComp.removeHierarchyListener(this);

stop();
}
paintComp = comp;
if (paintComp != null)
{
if (paintComp.isShowing())
{
start();
}
paintComp.addHierarchyListener(this);
}
}

/**
 * @return the component the effect painter is used for, or null if no
 *	   component is set.
 */

protected final WatermarkViewport getComponent()
{
return paintComp;
}

/** Returns a list of commands which this PainterPaint is able to receive. */

public String[] getCommands()
{
// Null means the painter takes no commands.
return null;
}

/** Does something on receiving a certain action command. */

public void actionPerformed(ActionEvent ae)
{
}

/**
 * can be overwritten to handle starting of reference to a component (animated
 * effects e.g. starting a timer)
 */

protected void start()
{
}

/**
 * can be overwritten to handle stopping of reference to a component. */

protected void stop()
{
}

/**
 * Paints the effect on the <code>Graphics</code>
 *
 * @param g The <code>Graphics</code> object to paint into.
*/

protected abstract void paint(Graphics g);

/**
 * Returns null if the image cannot be read; the exception is printed, not thrown.
 */
protected static Image getImage(URL imageURL)
{
		  Image image = null;
		  try
		  {
					 image = ImageIO.read(imageURL);
				 } catch (Exception ioe)
			{
				ioe.printStackTrace();
				}

		  return image;
}

public void hierarchyChanged(HierarchyEvent he)
{
// Only showing changes matter; other hierarchy changes are ignored.
if ((he.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) !=
	HierarchyEvent.SHOWING_CHANGED)
{
return;
}
if (paintComp.isShowing())
{
start();
}
else
{
stop();
}
}
}
