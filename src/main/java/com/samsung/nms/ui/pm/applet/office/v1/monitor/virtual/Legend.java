/*
 * Builds a fixed-position legend strip: three colored swatches, each beside a localized caption,
 * inside an etched titled border. The constructor reads six integer x offsets from the
 * pm-resources bundle into static fields. jbInit then places every component at those offsets.
 * initColor can later recolor the swatches, which start red.
 */
package com.samsung.nms.ui.pm.applet.office.v1.monitor.virtual;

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

public class Legend extends JPanel
{
	JPanel m_pLegendPanel = new JPanel();
	Border border1;
	TitledBorder titledBorder1;
	JLabel jLabel2 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel6 = new JLabel();
	/**
	 * Swatches indexed 0 to 2; initColor writes into them by position, so it accepts at most three
	 * colors.
	 */
	JLabel[] m_colorLabel = new JLabel[3];
	
	/**
	 * Static, so all Legend instances share these x offsets; each construction rereads them before
	 * jbInit uses them.
	 */
	static int color0, color1, color2, label2, label4, label6; 
	
	public Legend() 
	{
		try
		{
			m_colorLabel[0] = new JLabel();
			m_colorLabel[1] = new JLabel();
			m_colorLabel[2] = new JLabel();
			// A value that does not parse as an integer throws NumberFormatException here; the
			// catch below only prints it and jbInit is skipped, leaving an empty panel.
			color0 = Integer.parseInt(MyI18N.getString("pm-resources","pm.threshold.color0"));
			color1 = Integer.parseInt(MyI18N.getString("pm-resources","pm.threshold.color1"));
			color2 = Integer.parseInt(MyI18N.getString("pm-resources","pm.threshold.color2"));
			label2 = Integer.parseInt(MyI18N.getString("pm-resources","pm.threshold.label2"));
			label4 = Integer.parseInt(MyI18N.getString("pm-resources","pm.threshold.label4"));
			label6 = Integer.parseInt(MyI18N.getString("pm-resources","pm.threshold.label6"));
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
		titledBorder1 = new TitledBorder(border1,"Legend");
		// Null layouts on both panels mean every child needs explicit bounds; no layout manager
		// sizes anything.
		this.setLayout(null);
		m_pLegendPanel.setBorder(titledBorder1);
		m_pLegendPanel.setBounds(new Rectangle(6, 1, 313, 44));
		m_pLegendPanel.setLayout(null);
		
		m_colorLabel[0].setBackground(Color.red);
		m_colorLabel[0].setOpaque(true);
		// The swatch is 11 high at y=22 and its caption 18 high at y=18, so their centers roughly
		// line up (22+5.5=27.5 against 18+9=27).
		m_colorLabel[0].setBounds(new Rectangle(color0, 22, 13, 11));
		jLabel2.setMaximumSize(new Dimension(53, 18));
		jLabel2.setMinimumSize(new Dimension(53, 18));
		jLabel2.setPreferredSize(new Dimension(53, 18));
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setText(MyI18N.getString("pm-resources","pm.threshold.a"));
		// Caption x comes from the resource bundle, so positions can change per bundle without
		// code changes.
		jLabel2.setBounds(new Rectangle(label2, 18, 64, 18));
		
		m_colorLabel[1].setBackground(Color.red);
		m_colorLabel[1].setOpaque(true);
		m_colorLabel[1].setBounds(new Rectangle(color1, 22, 13, 11));
		jLabel4.setMaximumSize(new Dimension(53, 18));
		jLabel4.setMinimumSize(new Dimension(53, 18));
		jLabel4.setPreferredSize(new Dimension(53, 18));
		jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel4.setText(MyI18N.getString("pm-resources","pm.threshold.b"));
		jLabel4.setBounds(new Rectangle(label4, 18, 64, 18));
		
		m_colorLabel[2].setBackground(Color.red);
		m_colorLabel[2].setOpaque(true);
		m_colorLabel[2].setBounds(new Rectangle(color2, 22, 13, 11));
		jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel6.setText(MyI18N.getString("pm-resources","pm.threshold.c"));
		jLabel6.setBounds(new Rectangle(label6, 18, 64, 18));
		
		this.add(m_pLegendPanel, null);
		m_pLegendPanel.add(m_colorLabel[0], null);
		m_pLegendPanel.add(m_colorLabel[1], null);
		m_pLegendPanel.add(m_colorLabel[2], null);
		m_pLegendPanel.add(jLabel2, null);
		m_pLegendPanel.add(jLabel4, null);
		m_pLegendPanel.add(jLabel6, null);
	}
	
	/**
	 * Colors are applied by index: an array longer than three throws
	 * ArrayIndexOutOfBoundsException partway, and a shorter one leaves the remaining swatches red.
	 */
	void initColor(Color[] P_color)
	{
		for(int i=0; i<P_color.length;i++)
		{
			System.out.println("init color i=("+i+")");
			m_colorLabel[i].setBackground(P_color[i]);
		}
	}
}
