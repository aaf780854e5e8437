/*
 * Non-modal dialog that shows the fields of the row selected in a CurrentViewerTable as read-only
 * text. The constructor builds nine text areas and a severity panel. initDialog then loads the
 * button icons and assembles the main and bottom panels. Because getMainPanel calls update before
 * laying out rows, the selected row is read while the dialog is being built. update also records
 * the alarm code, NE type, NE version and an event type, which the optional code-info button
 * passes to callHelpPage on the table's main object. Closing the window is routed through the
 * close button, which only hides the dialog, and run makes it visible.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class CurrentDetailDialog extends JDialog implements Runnable {
	
	JButton detailButton;
	JButton closeButton;
	CurrentViewerTable currentTable = null;
	Color labelBackgroundColor = new Color(239, 242, 247);
	
	Container contentPane; 
	JScrollPane textScrollPane;
	/**
	 * Slot order: 0 number, 1 severity text inside severityPanel, 2 code, 3 group, 4 alarm time, 5
	 * clear time, 6 clear type, 7 location, 8 probable cause; slots 7 and 8 are wrapped in scroll
	 * panes.
	 */
	JTextArea[] textFields = new JTextArea[9];
	JPanel severityPanel;
	JLabel severityColor;
	JTextArea emptyArea;

	ClassLoader loader;
	ImageIcon imageNormal;
	ImageIcon imageOver;
	/**
	 * These 70 by 30 defaults stay in effect only if icon loading throws before the real icon size
	 * is read.
	 */
	int iconWidth = 70;
	int iconHeight = 30;
	/**
	 * Filled by update and getBackgroundColor; evType stays empty unless one of their branches
	 * assigns it.
	 */
	String alarmCode = "";
	String evType = "";
	String neType = "";
	String neVersion = "";
	
	/**
	 * The cast throws ClassCastException for any other JTable. initTextFields must run before
	 * initDialog, because getMainPanel and update write into the text areas and the severity
	 * swatch.
	 */
	public CurrentDetailDialog(Frame parentFrame, JTable table) {
		super(parentFrame, false);
		currentTable = (CurrentViewerTable)table;
		setSize(550,330);

		initTextFields();
		initDialog();
		setLocationRelativeTo(parentFrame);
	}

	public void initTextFields()
	{
		for (int i=0;i<9;i++) {
			textFields[i] = new JTextArea("");
			textFields[i].setBackground(Color.WHITE);
			textFields[i].setEditable(false);
			textFields[i].setLineWrap(true);
			textFields[i].setAutoscrolls(true);
			// Slot 1 gets no border because severityPanel supplies one around it. Slots 7 and 8
			// get none because their scroll panes carry the border.
			if (i != 1 && i < 7) {
				textFields[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.decode("#CCCCCC")),BorderFactory.createEmptyBorder()));
			}
		}

		severityColor = new JLabel("");
		severityColor.setPreferredSize(new Dimension(17,10));
		// The swatch is a small opaque label: a raised bevel inset by a 4-pixel white line,
		// painted with the severity colour by update.
		severityColor.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.white, 4), BorderFactory.createRaisedBevelBorder()));
		severityColor.setOpaque(true);

		severityPanel = new JPanel(new BorderLayout(0,0));
		severityPanel.setBackground(Color.WHITE);
		severityPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.decode("#CCCCCC")),BorderFactory.createEmptyBorder(0, 5, 0, 0)));
		severityPanel.add(severityColor, BorderLayout.WEST);
		severityPanel.add(textFields[1], BorderLayout.CENTER);
	}
	
	public void initDialog() {
		try {
			// getResource yields null for a missing file, and ImageIcon rejects a null URL with an
			// exception. The catch then leaves any icon not yet assigned as null and keeps the
			// default button size.
			loader = getClass().getClassLoader();
			imageNormal = new ImageIcon(loader.getResource("button_normal.gif"));
			imageOver = new ImageIcon(loader.getResource("button_over.gif"));
						
			iconWidth = imageNormal.getIconWidth();
			iconHeight = imageNormal.getIconHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}

		initGUI();
		setResizable(true);
		// With the default close disabled, the listener below clicks closeButton instead, so
		// closing by the window frame and by the button both just hide the dialog.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeButton.doClick();
			}
		});
	}
	
	public void initGUI() {
		setTitle(MyI18N.getString("fm.currentviewer.detail.title"));
		JPanel mainPanel = getMainPanel();
		JPanel bottomPanel = getBottomPanel();

		contentPane = getContentPane();
		contentPane.setBackground(Color.WHITE);
		contentPane.add(mainPanel, BorderLayout.CENTER);
		contentPane.add(bottomPanel, BorderLayout.SOUTH);
	}

	/**
	 * The fixed 120 by 15 preferred size keeps every caption the same width, so the value column
	 * lines up. setOpaque is needed for the background colour to paint.
	 */
	JLabel createConditionLabel(String labelString)
	{
		JLabel label = new JLabel(labelString);
		label.setBackground(labelBackgroundColor);
		label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.decode("#CCCCCC")), BorderFactory.createEmptyBorder()));
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setPreferredSize(new Dimension(120,15));
		label.setOpaque(true);

		return label;
	}

	/**
	 * The seven fixed-height rows sit in the north grid. The two-row south grid takes the
	 * remaining space, giving location and probable cause room to wrap and scroll. textScrollPane
	 * is reassigned and ends up holding the probable-cause pane.
	 */
	public JPanel getMainPanel() {
		update();
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBackground(Color.WHITE);
		JPanel north = new JPanel(new GridLayout(7,1));

		JPanel oneRow = new JPanel(new BorderLayout());
		oneRow.add(createConditionLabel(MyI18N.getString("fm.no")), BorderLayout.WEST);
		oneRow.add(textFields[0], BorderLayout.CENTER);

		north.add(oneRow);

		oneRow = new JPanel(new BorderLayout());
		oneRow.add(createConditionLabel(MyI18N.getString("fm.severity")), BorderLayout.WEST);
		oneRow.add(severityPanel, BorderLayout.CENTER);

		north.add(oneRow);

		oneRow = new JPanel(new BorderLayout());
		oneRow.add(createConditionLabel(MyI18N.getString("fm.code")), BorderLayout.WEST);
		oneRow.add(textFields[2], BorderLayout.CENTER);

		north.add(oneRow);

		oneRow = new JPanel(new BorderLayout());
		oneRow.add(createConditionLabel(MyI18N.getString("fm.group")), BorderLayout.WEST);
		oneRow.add(textFields[3], BorderLayout.CENTER);

		north.add(oneRow);

		oneRow = new JPanel(new BorderLayout());
		oneRow.add(createConditionLabel(MyI18N.getString("fm.alarm_time")), BorderLayout.WEST);
		oneRow.add(textFields[4], BorderLayout.CENTER);

		north.add(oneRow);

		oneRow = new JPanel(new BorderLayout());
		oneRow.add(createConditionLabel(MyI18N.getString("fm.clear_time")), BorderLayout.WEST);
		oneRow.add(textFields[5], BorderLayout.CENTER);

		north.add(oneRow);

		oneRow = new JPanel(new BorderLayout());
		oneRow.add(createConditionLabel(MyI18N.getString("fm.clear_type")), BorderLayout.WEST);
		oneRow.add(textFields[6], BorderLayout.CENTER);

		north.add(oneRow);

		JPanel south = new JPanel(new GridLayout(2,1));

		oneRow = new JPanel(new BorderLayout());
		oneRow.add(createConditionLabel(MyI18N.getString("fm.location")), BorderLayout.WEST);
		textScrollPane = new JScrollPane(textFields[7]);
		textScrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.decode("#CCCCCC")), BorderFactory.createEmptyBorder()));
		oneRow.add(textScrollPane, BorderLayout.CENTER);
		south.add(oneRow);

		oneRow = new JPanel(new BorderLayout());
		oneRow.add(createConditionLabel(MyI18N.getString("fm.prob")), BorderLayout.WEST);
		textScrollPane = new JScrollPane(textFields[8]);
		textScrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.decode("#CCCCCC")), BorderFactory.createEmptyBorder()));
		oneRow.add(textScrollPane, BorderLayout.CENTER);
		south.add(oneRow);

		mainPanel.add(north, BorderLayout.NORTH);
		mainPanel.add(south, BorderLayout.CENTER);
		mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 5, 15));
		return mainPanel;
	}
	
	public JPanel getBottomPanel() {
		JPanel bottomPanel = new JPanel();
		bottomPanel.setBackground(Color.WHITE);
		bottomPanel.setBorder(BorderFactory.createEmptyBorder(5, 15, 5, 15));

		// Text is centred on top of the icon, so the image serves as the button face, and the
		// preferred size matches the icon.
		detailButton = new JButton(MyI18N.getString("letter.codeInfo"), imageNormal);
		detailButton.setRolloverIcon(imageOver);
		detailButton.setMargin(new Insets(0, 0, 0, 0));
		detailButton.setVerticalTextPosition(SwingConstants.CENTER);
		detailButton.setHorizontalTextPosition(SwingConstants.CENTER);
		detailButton.setPreferredSize(new Dimension(iconWidth, iconHeight));
		detailButton.setBorder(BorderFactory.createEmptyBorder());
		detailButton.setForeground(Color.WHITE);

		detailButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Sends the values captured by the last update; evType may still be empty if no
				// severity branch matched.
				currentTable.getMain().callHelpPage(alarmCode, evType, neType, neVersion);
			}
		});

		closeButton = new JButton(MyI18N.getString("letter.button.close"), imageNormal);
		closeButton.setRolloverIcon(imageOver);
		closeButton.setMargin(new Insets(0, 0, 0, 0));
		closeButton.setVerticalTextPosition(SwingConstants.CENTER);
		closeButton.setHorizontalTextPosition(SwingConstants.CENTER);
		closeButton.setPreferredSize(new Dimension(iconWidth, iconHeight));
		closeButton.setBorder(BorderFactory.createEmptyBorder());
		closeButton.setForeground(Color.WHITE);

		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CurrentDetailDialog.this.setVisible(false);
			}
		});

		// The detail button is always built but added only when the main object's AlarmID_Detail
		// flag is true.
		if (currentTable.getMain().AlarmID_Detail) {
			bottomPanel.add(detailButton);
		}
		bottomPanel.add(closeButton);

		return bottomPanel;
	}
	
	/**
	 * Expects a selected row. The clear time and clear type must be non-null, since equals is
	 * called on them.
	 */
	public void update()
	{
		CurrentViewerData selectedData = (CurrentViewerData)currentTable.getRow(currentTable.getSelectedRow());
		
		// Three leading spaces pad each value away from the border; only the location in slot 7 is
		// set unpadded.
		textFields[0].setText(new StringBuffer().append("   ").append(selectedData.getNum()).toString());
		textFields[1].setText(new StringBuffer().append("   ").append(selectedData.getSeverity()).toString());
		// A clear type other than "-" paints the swatch with severity colour 0 and sets evType
		// "1", whatever the severity text. Only "-" falls through to the severity lookup.
		if (!selectedData.getCleartype().equals("-"))
		{
			severityColor.setBackground(AmMsg.getSeverityColor(0));
			evType = "1";
		}
		else{
			severityColor.setBackground(getBackgroundColor(selectedData.getSeverity()));
		}
		
		alarmCode = selectedData.getAlmCode();
		neType = selectedData.getNeType();
		neVersion = selectedData.getNeVersion();
		textFields[2].setText(new StringBuffer().append("   ").append(alarmCode).toString());
		textFields[3].setText(new StringBuffer().append("   ").append(selectedData.getGroup()).toString());
		textFields[4].setText(new StringBuffer().append("   ").append(selectedData.getAlarmtime()).toString());
		// "-" in clear time or clear type is shown as an empty field.
		textFields[5].setText(new StringBuffer().append("   ").append(selectedData.getCleartime().equals("-")?"":selectedData.getCleartime()).toString());
		textFields[6].setText(new StringBuffer().append("   ").append(selectedData.getCleartype().equals("-")?"":selectedData.getCleartype()).toString());
		textFields[7].setText(selectedData.getLocation());
		textFields[8].setText(new StringBuffer().append("   ").append(selectedData.getProbcause()).toString());
	}
	
    /**
     * Matches the severity text against AmMsg.severity entries 1 to 6 and 8 and returns the colour
     * with the same index. As a side effect it sets evType to "1" for indexes 1 to 5, "2" for 6
     * and "3" for 8. For example, text equal to AmMsg.severity[6] gives getSeverityColor(6) and
     * evType "2". Any other text, including entry 7, returns white and leaves evType unchanged. A
     * null severity throws NullPointerException.
     */
    public Color getBackgroundColor(String severity)
    {
        Color background;
        
        if(severity.equals(AmMsg.severity[1]))
        {
        	evType = "1";
        	background = AmMsg.getSeverityColor(1);
        }
        else if(severity.equals(AmMsg.severity[2]))
        {
        	evType = "1";
        	background = AmMsg.getSeverityColor(2);
        }
        else if(severity.equals(AmMsg.severity[3]))
        {
        	evType = "1";
        	background = AmMsg.getSeverityColor(3);
        }
        else if(severity.equals(AmMsg.severity[4]))
        {
        	evType = "1";
        	background = AmMsg.getSeverityColor(4);
        }
        else if(severity.equals(AmMsg.severity[5]))
        {
        	evType = "1";
        	background = AmMsg.getSeverityColor(5);
        }
        else if(severity.equals(AmMsg.severity[6]))
        {
        	evType = "2";
        	background = AmMsg.getSeverityColor(6);
        }
        else if(severity.equals(AmMsg.severity[8]))
        {
        	evType = "3";
        	background = AmMsg.getSeverityColor(8);
        }
        else
        {
            background = new Color(255, 255, 255);
        }
        
        return background;
    }

	/**
	 * run only makes the dialog visible, so the dialog can be handed to anything that accepts a
	 * Runnable.
	 */
	public void run() {
		show();
	}
}
