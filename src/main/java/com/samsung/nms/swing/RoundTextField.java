/*
 * Draws a text field as a pill shape. Each constructor makes the field non-opaque and gives it an
 * empty padding border. paintComponent fills a rounded rectangle in the background colour, then
 * lets the normal text painting run on top. A main method shows the field in a small demo frame.
 */
package com.samsung.nms.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

public class RoundTextField extends JTextField
{
	int ratio = 100;

	public RoundTextField()
	{
		super();
		// Non-opaque so the superclass does not paint a rectangular background over the rounded
		// corners. The 3 and 5 pixel empty border keeps the text clear of the curved ends.
		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
	}

	public RoundTextField(String text)
	{
		super(text);
		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
	}

	public RoundTextField(String text, int columns)
	{
		super(text, columns);
		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
	}

	public RoundTextField(Document doc, String text, int columns)
	{
		super(doc, text, columns);
		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
	}

	public RoundTextField(int cols)
	{
		super(cols);
		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
	}

	protected void paintComponent(Graphics g)
	{
		int width = getWidth();
		int height = getHeight();

		g.setColor(getBackground());
		// Arc width and height both equal the component height, so each end becomes a half circle;
		// a field 24 pixels high gets corners of radius 12. The fill must come before
		// super.paintComponent so the text is drawn over it.
		g.fillRoundRect(0, 0, width, height, height, height);
		super.paintComponent(g);
	}

	static void createAndShowGUI()
	{
		JFrame.setDefaultLookAndFeelDecorated(true);
		JFrame frame = new JFrame("RoundTextField Demo");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(true);
		RoundTextField tf = new RoundTextField();
		tf.setText("50 %");
		panel.add(tf, BorderLayout.CENTER);
		frame.setContentPane(panel);
		frame.pack();
		frame.setSize(new Dimension(200, 100));
		frame.setVisible(true);
	}

	public static void main(String[] args)
	{
		// Builds the demo frame on the event dispatch thread, where Swing components are meant to
		// be created.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				createAndShowGUI();
			}
		});
	}

	public int getRatio()
	{
		return ratio;
	}

	public void setRatio(int ratio)
	{
		this.ratio = ratio;
		updateUI();
	}
}
