/*
 * Stand-in for the JClass data coordinate (commercial renderer, not available): a point in data
 * units.
 */
package com.klg.jclass.chart;

public class JCDataCoord {

    private final double x, y;

    JCDataCoord(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
