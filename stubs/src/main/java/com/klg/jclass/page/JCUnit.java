/*
 * Stand-in for the JClass page unit classes (commercial library, not available): inches, points
 * and centimetres with the measures, sizes and points the page layout takes.
 */
package com.klg.jclass.page;

public class JCUnit {

    public static final JCUnit INCHES = new JCUnit(72);
    public static final JCUnit POINTS = new JCUnit(1);
    public static final JCUnit CM = new JCUnit(72 / 2.54);

    /** Points per unit. */
    final double points;

    private JCUnit(double points) {
        this.points = points;
    }

    public static class Measure {
        final double pt;

        public Measure(JCUnit unit, double value) {
            pt = value * unit.points;
        }

        public double getAs(JCUnit unit) {
            return pt / unit.points;
        }
    }

    public static class Dimension {
        final double w, h;

        public Dimension() {
            this(POINTS, 0, 0);
        }

        public Dimension(JCUnit unit, double width, double height) {
            w = width * unit.points;
            h = height * unit.points;
        }

        public Measure getWidth() {
            return new Measure(POINTS, w);
        }

        public Measure getHeight() {
            return new Measure(POINTS, h);
        }
    }

    public static class Point {
        final double x, y;

        public Point(JCUnit unit, double x, double y) {
            this.x = x * unit.points;
            this.y = y * unit.points;
        }
    }
}
