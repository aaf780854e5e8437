/*
 * Builds a fixed-layout legend panel with three colored boxes, each beside a localized text label,
 * inside an etched border titled "Legend". The constructor first reads six x positions from the
 * "pm-resources" bundle into static fields, then jbInit places every component at absolute
 * coordinates using those positions. All three boxes start red, and initColor later repaints them
 * from a caller-supplied color array. If any resource value is missing or not an integer, the
 * exception is caught and printed, jbInit never runs, and the panel stays empty.
 */
package com.samsung.nms.ui.pm.applet.office.v1.monitor;

import com.samsung.nms.util.MyI18N;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class Legend extends JPanel {

    JPanel m_pLegendPanel = new JPanel();
    Border border1;
    TitledBorder titledBorder1;
    JLabel jLabel2 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel6 = new JLabel();
    /**
     * The boxes at indices 0, 1 and 2 sit beside the labels for keys a, b and c, matched by the x
     * positions color0/label2, color1/label4 and color2/label6.
     */
    JLabel[] m_colorLabel= new JLabel[3];


    // x positions of the color boxes and labels, read from the resources
    static int  color0;
    static int  color1;
    static int  color2;
    static int  label2;
    static int  label4;
    static int  label6;

    /**
     * The positions are static, so they are shared by all Legend instances, and each construction
     * overwrites them with whatever the bundle returns at that moment.
     */
    public Legend() {
        try {
           m_colorLabel[0] = new JLabel();
           m_colorLabel[1] = new JLabel();
           m_colorLabel[2] = new JLabel();
           // A bundle value of "10" places the first box at x=10 inside m_pLegendPanel; a value
           // such as "10px" throws NumberFormatException, which skips jbInit.
           color0 = Integer.parseInt(MyI18N.getString("pm-resources", "pm.threshold.color0"));
           color1 = Integer.parseInt(MyI18N.getString("pm-resources", "pm.threshold.color1"));
           color2 = Integer.parseInt(MyI18N.getString("pm-resources", "pm.threshold.color2"));
           label2 = Integer.parseInt(MyI18N.getString("pm-resources", "pm.threshold.label2"));
           label4 = Integer.parseInt(MyI18N.getString("pm-resources", "pm.threshold.label4"));
           label6 = Integer.parseInt(MyI18N.getString("pm-resources", "pm.threshold.label6"));
           jbInit();
        }
        catch(Exception e) {
           e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
        titledBorder1 = new TitledBorder(border1,"Legend");
        // With no layout manager, only the setBounds calls decide where components go, so any
        // child without bounds would not be visible.
        setLayout(null);
        m_pLegendPanel.setBorder(titledBorder1);
        // The panel is 44 high, so the labels, which run from y=18 to y=36, fit under the title
        // border.
        m_pLegendPanel.setBounds(new Rectangle(6, 1, 313, 44));
        m_pLegendPanel.setLayout(null);
        // Red is only the starting color of each box until initColor assigns other colors.
        m_colorLabel[0].setBackground(Color.red);
        m_colorLabel[0].setOpaque(true);
        // Each box is 13x11 at y=22, so its vertical center (27.5) lines up with the center of the
        // 18-high label at y=18 (27).
        m_colorLabel[0].setBounds(new Rectangle(color0, 22, 13, 11));
        // The rendered width is 64, taken from the bounds set below, not these 53-wide sizes,
        // because m_pLegendPanel has no layout manager to read them.
        jLabel2.setMaximumSize(new Dimension(53, 18));
        jLabel2.setMinimumSize(new Dimension(53, 18));
        jLabel2.setPreferredSize(new Dimension(53, 18));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText(MyI18N.getString("pm-resources", "pm.threshold.a"));
        jLabel2.setBounds(new Rectangle(label2, 18, 64, 18));
        m_colorLabel[1].setBackground(Color.red);
        m_colorLabel[1].setOpaque(true);
        m_colorLabel[1].setBounds(new Rectangle(color1, 22, 13, 11));
        jLabel4.setMaximumSize(new Dimension(53, 18));
        jLabel4.setMinimumSize(new Dimension(53, 18));
        jLabel4.setPreferredSize(new Dimension(53, 18));
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setText(MyI18N.getString("pm-resources", "pm.threshold.b"));
        jLabel4.setBounds(new Rectangle(label4, 18, 64, 18));
        m_colorLabel[2].setBackground(Color.red);
        m_colorLabel[2].setOpaque(true);
        m_colorLabel[2].setBounds(new Rectangle(color2, 22, 13, 11));
        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setText(MyI18N.getString("pm-resources", "pm.threshold.c"));
        jLabel6.setBounds(new Rectangle(label6, 18, 64, 18));
        add(m_pLegendPanel, null);
        m_pLegendPanel.add(m_colorLabel[0], null);
        m_pLegendPanel.add(m_colorLabel[1], null);
        m_pLegendPanel.add(m_colorLabel[2], null);
        m_pLegendPanel.add(jLabel2, null);
        m_pLegendPanel.add(jLabel4, null);
        m_pLegendPanel.add(jLabel6, null);
    }
    /**
     * Copies P_color[i] to box i in order, so the array may hold at most three colors; a fourth
     * entry makes m_colorLabel[3] throw ArrayIndexOutOfBoundsException. A shorter array leaves the
     * remaining boxes unchanged, and a null array throws NullPointerException.
     */
    void initColor(Color[] P_color) {
        for ( int i=0; i<P_color.length; i++) {
            System.out.println( "init color i=("+i+")");
            m_colorLabel[i].setBackground(P_color[i]);
        }
    }
}
