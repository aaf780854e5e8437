/*
 * Shows a percentage as a coloured bar with a text label. The outer panel holds a ProgressBar in
 * the centre and a JLabel at one edge, and the ProgressBar reads the outer panel's value,
 * threshold, colors and orientation on each paint. The threshold array is kept in descending order
 * and splits 0 to 100 into bands. colors[0] paints the part below the last threshold, colors[1]
 * the part at or above threshold[0], and colors[i + 2] the band from threshold[i + 1] up to
 * threshold[i]. setValue stores the value, repaints the bar and rewrites the label; the text and
 * orientation setters move the label or repaint.
 */
package com.samsung.nms.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class ThresholdBar extends JPanel
{
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	
	/**
	 * Percent shown, expected 0 to 100. It is not clamped, and every drawing formula scales it as
	 * size times value divided by 100.
	 */
	int value = 50;
	/**
	 * Needs at least threshold.length + 1 entries, because painting indexes colors up to
	 * threshold.length; the defaults give five colours for four thresholds.
	 */
	Color[] colors = { Color.GREEN, Color.RED, Color.ORANGE, Color.YELLOW, Color.CYAN };
	/**
	 * Descending; with the defaults the bands are green below 60, cyan 60 to 70, yellow 70 to 80,
	 * orange 80 to 90 and red at 90 or more.
	 */
	int[] threshold = { 90, 80, 70, 60 };	// 왼쪽에서 오른쪽이 위에 서 아래로...
	boolean textPainted = true;
	int textAlignment = SwingConstants.RIGHT;
	int orientation = HORIZONTAL;

	ProgressBar progressBar = null;
	JLabel label = null;

	public ThresholdBar()
	{
		super();
		try
		{
			initGUI();
		}
		catch (Exception e)
		{
			// A failure while building the children is only printed, so progressBar or label may
			// be left null.
			e.printStackTrace();
		}
	}

	public Color getColorAt(int index)
	{
		if (index >= 0 && index < colors.length)
		{
			return colors[index];
		}
		// Out-of-range indexes give null instead of throwing.
		return null;
	}

	public void setColorAt(int index, Color color)
	{
		try
		{
			// An index outside the array throws inside the try; the exception is printed and the
			// array stays as it was.
			colors[index] = color;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public int getThresholdAt(int index)
	{
		if (index >= 0 && index < threshold.length)
		{
			return threshold[index];
		}
		// Out-of-range indexes give 0.
		return 0;
	}

	public void setThresholdAt(int index, int value)
	{
		try
		{
			threshold[index] = value;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	void initGUI()
	{
		setBackground(Color.WHITE);
		setLayout(new BorderLayout());

		// Progress Bar 생성
		JPanel panel = new JPanel(new BorderLayout());
		// No right inset, so the bar's border meets the label directly.
		panel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 0));
		panel.setOpaque(false);
		progressBar = new ProgressBar(this);
		progressBar.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		panel.add(progressBar, BorderLayout.CENTER);
		add(panel, BorderLayout.CENTER);

		// Label 생성
		label = new JLabel();
		// Width is font size times 4 times 0.8 plus 2, height font size plus 2; a 12-point font
		// gives 40 by 14 pixels.
		label.setPreferredSize(new Dimension((int) (label.getFont().getSize() * 4 * 0.8) + 2, label.getFont().getSize() + 2));
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		add(label, BorderLayout.EAST);
	}
	
	public int[] getThreshold()
	{
		return threshold;
	}

	public void setThreshold(int[] threshold)
	{
		// Null or empty input is ignored, because painting reads threshold[length - 1].
		if (threshold == null || threshold.length == 0)
		{
			return;
		}
		
		// Keeps the caller's array, so later changes to it show on the next paint. A longer array
		// also needs a colors array with at least one more entry.
		this.threshold = threshold;
	}
	
	public void setThreshold(Integer[] threshold)
	{
		if (threshold == null || threshold.length == 0)
		{
			return;
		}
		
		// Copies into a fresh int array; a null element makes intValue throw.
		this.threshold = new int[threshold.length];
		
		for (int i = 0; i < threshold.length; i++)
		{
			this.threshold[i] = threshold[i].intValue();
		}
	}
	
	public Color[] getColors()
	{
		return colors;
	}

	public void setColors(Color[] colors)
	{
		// No null or length check here; painting needs at least threshold.length + 1 entries.
		this.colors = colors;
	}
	
	static class ProgressBar extends JPanel
	{
		private final ThresholdBar owner;

		public ProgressBar(ThresholdBar owner)
		{
			super();
			this.owner = owner;
			setBackground(Color.WHITE);
			setBorder(BorderFactory.createEmptyBorder());
			// Non-opaque, so super.paintComponent leaves the area alone; the draw methods fill the
			// whole area themselves, ending with the background colour beyond the value.
			setOpaque(false);
		}

		@Override
		public void paintComponent(Graphics g)
		{
			super.paintComponent(g);

			// length is the number of thresholds and sets how many bands are drawn.
			if (owner.orientation == HORIZONTAL)
			{
				drawColorHorizontal((Graphics2D) g, getWidth(), getHeight(), owner.threshold.length);
			}
			else if (owner.orientation == VERTICAL)
			{
				drawColorVertical((Graphics2D) g, getWidth(), getHeight(), owner.threshold.length);
			}
		}

		void drawColorHorizontal(Graphics2D g2, int width, int height, int length)
		{
			// The lowest band goes first in colors[0], up to the value or the last threshold,
			// whichever is smaller.
			if (owner.value < owner.threshold[length - 1])
			{
				g2.setPaint(owner.colors[0]);
				g2.fill(new Rectangle2D.Double(0, 0, width * owner.value / 100, height));
			}
			else
			{
				// 1st threshold 이상으로 큰경우 1st-threshold ~ 0 구간을 녹색으로 채운다.
				g2.setPaint(owner.colors[0]);
				g2.fill(new Rectangle2D.Double(0, 0, width * owner.threshold[length - 1] / 100, height));
			}

			// Bands are drawn from the lowest upwards. Each rectangle's third argument is a width,
			// not an end, so it reaches past its band; the next band and the final background fill
			// paint over that excess, so this order must stay. Band starts are shifted one percent
			// left so neighbours overlap. With width 200, value 75 and default thresholds: green
			// from 0, cyan from 118, yellow from 138, orange from 158, then background from 150,
			// leaving green, cyan and yellow visible.
			for (int i = length - 2; i >= 0; i--)
			{
				if (owner.value < owner.threshold[i])
				{
					g2.setPaint(owner.colors[i + 2]);
					g2.fill(new Rectangle2D.Double(width * (owner.threshold[i + 1] - 1) / 100, 0, width * owner.value / 100, height));
				}
				else
				{
					// threshold[n-1] 이상으로 큰경우 threshold[n] ~ threshold[n-1] 구간을 칠한다.
					g2.setPaint(owner.colors[i + 2]);
					g2.fill(new Rectangle2D.Double(width * (owner.threshold[i + 1] - 1) / 100, 0, width * owner.threshold[i] / 100, height));
				}
			}

			if (owner.value >= owner.threshold[0])
			{
				// 빨강영역 채우기
				g2.setPaint(owner.colors[1]);
				g2.fill(new Rectangle2D.Double(width * (owner.threshold[0] - 1) / 100, 0, width * owner.value / 100, height));
			}

			// 사용하지 않은영역 채우기
			g2.setPaint(getBackground());
			// Clears from the value's x to the right edge, removing the parts of earlier fills
			// that ran past the value.
			g2.fill(new Rectangle2D.Double(width * owner.value / 100, 0, width, height));
		}

		/**
		 * Same band order as the horizontal case but measured up from the bottom. A percent p maps
		 * to y = height times (100 - p) / 100, and each height carries one extra percent so
		 * neighbouring bands overlap.
		 */
		void drawColorVertical(Graphics2D g2, int width, int height, int length)
		{
			if (owner.value < owner.threshold[length - 1])
			{
				g2.setPaint(owner.colors[0]);
				g2.fill(new Rectangle2D.Double(0, height * (100 - owner.value) / 100, width, height * owner.value / 100));
			}
			else
			{
				// 1st threshold 이상으로 큰경우 1st-threshold ~ 0 구간을 녹색으로 채운다.
				g2.setPaint(owner.colors[0]);
				// With height 500 and value 75, green spans y 200 to 505, a height of 61 percent,
				// overlapping cyan at 150 to 205.
				g2.fill(new Rectangle2D.Double(0, height * (100 - owner.threshold[length - 1]) / 100, width, height * (owner.threshold[length - 1] + 1) / 100));
			}

			for (int i = length - 2; i >= 0; i--)
			{
				if (owner.value < owner.threshold[i])
				{
					g2.setPaint(owner.colors[i + 2]);
					// When the value is below threshold[i + 1] this height is zero or negative;
					// value 75 against the 80 to 90 band gives 500 times -4 / 100 = -20.
					g2.fill(new Rectangle2D.Double(0, height * (100 - owner.value) / 100, width, height * (owner.value - owner.threshold[i + 1] + 1) / 100));
				}
				else
				{
					// threshold[n-1] 이상으로 큰경우 threshold[i] ~ threshold[i+1] 구간을 칠한다.
					g2.setPaint(owner.colors[i + 2]);
					g2.fill(new Rectangle2D.Double(0, height * (100 - owner.threshold[i]) / 100, width, height * (owner.threshold[i] - owner.threshold[i + 1] + 1) / 100));
				}
			}

			if (owner.value >= owner.threshold[0])
			{
				// 빨강영역 채우기
				g2.setPaint(owner.colors[1]);
				g2.fill(new Rectangle2D.Double(0, height * (100 - owner.value) / 100, width, height * (owner.value - owner.threshold[0] + 1) / 100));
			}

			// 사용하지 않은영역 채우기
			g2.setPaint(getBackground());
			// Paints the part above the value, from the top down to the value's y.
			g2.fill(new Rectangle2D.Double(0, 0, width, height * (100 - owner.value) / 100));
		}
	}

	static void createAndShowGUI()
	{
		JFrame.setDefaultLookAndFeelDecorated(true);
		JFrame frame = new JFrame("ThresholdProgressBar Demo");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(true);
		ThresholdBar bar = new ThresholdBar();
		bar.setValue(90);
		panel.add(bar, BorderLayout.CENTER);
		frame.setContentPane(panel);
		frame.pack();
		frame.setSize(new Dimension(200, 500));
		frame.setVisible(true);
	}

	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				createAndShowGUI();
			}
		});
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
		// updateUI reinstalls the inner bar's UI, which revalidates and repaints it with the new
		// value; the label then reads, for example, 75%.
		progressBar.updateUI();
		label.setText(value + "%");
	}

	public boolean isTextPainted()
	{
		return textPainted;
	}

	public void setTextPainted(boolean textPainted)
	{
		// Returns early when unchanged, so the label is not added twice.
		if (this.textPainted == textPainted)
		{
			return;
		}

		this.textPainted = textPainted;
		if (textPainted)
		{
			// Re-adds the label at the edge chosen by textAlignment; any other alignment value
			// leaves it out.
			switch (textAlignment)
			{
				case SwingConstants.TOP:
					add(label, BorderLayout.NORTH);
					break;
				case SwingConstants.LEFT:
					add(label, BorderLayout.WEST);
					break;
				case SwingConstants.BOTTOM:
					add(label, BorderLayout.SOUTH);
					break;
				case SwingConstants.RIGHT:
					add(label, BorderLayout.EAST);
					break;
			}
		}
		else
		{
			remove(label);
		}
	}

	public int getTextAlignment()
	{
		return textAlignment;
	}

	public void setTextAlignment(int textAlignment)
	{
		if (this.textAlignment == textAlignment)
		{
			return;
		}

		this.textAlignment = textAlignment;
		// While text is hidden only the new alignment is stored; setTextPainted(true) applies it
		// later.
		if (!textPainted)
		{
			return;
		}

		// An alignment other than TOP, LEFT, BOTTOM or RIGHT leaves the label removed.
		remove(label);
		switch (this.textAlignment)
		{
			case SwingConstants.TOP:
				add(label, BorderLayout.NORTH);
				break;
			case SwingConstants.LEFT:
				add(label, BorderLayout.WEST);
				break;
			case SwingConstants.BOTTOM:
				add(label, BorderLayout.SOUTH);
				break;
			case SwingConstants.RIGHT:
				add(label, BorderLayout.EAST);
				break;
		}

	}

	@Override
	public void setBackground(Color color)
	{
		super.setBackground(color);
		// progressBar is still null when initGUI calls setBackground, so this check is required.
		if (progressBar != null)
		{
			progressBar.setBackground(color);
		}
	}

	public ProgressBar getProgressBar()
	{
		return progressBar;
	}

	public JLabel getLabel()
	{
		return label;
	}

	public int getOrientation()
	{
		return orientation;
	}

	public void setOrientation(int orientation)
	{
		// Values other than HORIZONTAL and VERTICAL are ignored.
		if (orientation < HORIZONTAL || orientation > VERTICAL)
		{
			return;
		}
		
		if (this.orientation != orientation)
		{
			this.orientation = orientation;
			updateUI();
		}
	}
}
