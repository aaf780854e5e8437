/*
 * Chart that lets the user zoom the x axis by dragging across the chart area. A press on the chart
 * area records the pixel start point and its data coordinate. Each drag redraws an XOR rubber band
 * covering the dragged x range and the full y axis height. On release, the band is erased if the
 * move was under 3 pixels; otherwise the x axis min and max are set to the dragged range. All
 * mouse handling is skipped while isChartScrollable is false.
 */
package com.samsung.nms.ui.common.am.statistics;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCDataCoord;
import com.klg.jclass.chart.JCDataIndex;
import com.samsung.nms.swing.JCBaseChart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class ScrollableChart extends JCBaseChart {

	JCDataCoord mouseStart;
	
	public ScrollableChart() {
		super(9);
	}

	Point DragStart = null;

	Rectangle last = null;
	
    public boolean isChartScrollable = true;

	/**
	 * Overridden. Call this method from inside the method where you are handling
	 * the mouse events.
	 *
	 * @param event MouseEvent
	 */
    public void mousePressed(MouseEvent event){
    	super.mousePressed(event);

    	if(isChartScrollable) {
			int x = event.getX();
			int y = event.getY();

			DragStart = new Point(x, y);

			JCDataIndex clicked;
			clicked = pick(DragStart, getDataView(0));
			// A drag starts only when the press picks the chart area itself; otherwise DragStart
			// is cleared, so later drag and release events do nothing.
			if (clicked != null && clicked.getObject() == getChartArea()) {
				startDrag(x, y);
			} else {
				DragStart = null;
			}
    	}
	}

	public void mouseDragged(MouseEvent event)
	{
		if(isChartScrollable) {
			int x = event.getX();
			int y = event.getY();

			if (DragStart != null) {
				showDrag(x, y);
			}
		}
	}

	public void mouseReleased(MouseEvent event)
	{
		if(isChartScrollable) {
			int x = event.getX();
			int y = event.getY();

			if (DragStart != null) {
				endDrag(x, y);
			}
			else if (last != null) {
				drawRubberRegion(last);
				last = null;
			}
		}
	}

	public void startDrag(int x, int y)
	{
		mouseStart = getDataView(0).map(x, y);
		last = null;
	}

	public void showDrag(int x, int y)
	{
		// if no movement
		if (x == DragStart.x) {
			return;
		}

		int left;
		int width;
		if (x > DragStart.x) {
			left  = DragStart.x;
			width = x - DragStart.x;
		} else {
			left  = x;
			width = DragStart.x - x;
		}

		JCAxis yaxis = getDataView(0).getYAxis();
		JCDataCoord coord = getDataView(0).map(x, y);
		// The band's top and bottom come from unmapping the y axis max and min, so its height does
		// not depend on the mouse y.
		Point topY    = getDataView(0).unmap(coord.getX(), yaxis.getMax());
		Point bottomY = getDataView(0).unmap(coord.getY(), yaxis.getMin());
		int top    = topY.y;
		int height = bottomY.y - topY.y;

		// Drawing the same rectangle twice in XOR mode restores the pixels, so the previous band
		// is erased before the new one is drawn.
		if (last != null) {
			drawRubberRegion(last);
		}
		last = new Rectangle(left, top, width, height);
		drawRubberRegion(last);
	}

	public void endDrag(int x, int y)
	{
		// look for single click
		if (Math.abs(x - DragStart.x) < 3) {
			if (last != null) {
				drawRubberRegion(last);
			}
		}
		else {
			last = null;
			JCDataCoord mouseEnd = getDataView(0).map(x, y);

			double startx, endx;
			// The two ends are ordered so that a right-to-left drag still gives min below max.
			if (mouseEnd.getX() > mouseStart.getX()) {
				startx = mouseStart.getX();
				endx   = mouseEnd.getX();
			} else {
				startx = mouseEnd.getX();
				endx   = mouseStart.getX();
			}
			// Both axis bounds are set while the chart is batched, so they take effect together.
			setBatched(true);
			JCAxis xaxis = getDataView(0).getXAxis();
	        xaxis.setMin(startx);
	        xaxis.setMax(endx);
			setBatched(false);
		}
	}

	public void drawRubberRegion(Rectangle rect)
	{
		Graphics gc = getGraphics();
		gc.setXORMode(Color.white);
		gc.fillRect(rect.x, rect.y, rect.width, rect.height);
		gc.dispose();
	}
	
	public void setChartType(int chartType){
		// The current x range is saved before the type change and restored after it, so a zoom
		// survives switching the chart type.
		double originMin = getDataView(0).getXAxis().getMin();
		double originMax = getDataView(0).getXAxis().getMax();
		
		getDataView(0).setChartType(chartType);
		
        getDataView(0).getXAxis().setMin(originMin);
        getDataView(0).getXAxis().setMax(originMax);
    }
}
