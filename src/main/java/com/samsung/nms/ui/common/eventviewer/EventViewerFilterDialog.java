/*
 * A modal Swing dialog for editing an event viewer filter: a location tree plus check boxes for
 * event type, alarm severity and alarm group. The constructor stores which sections to show, and
 * the section shows only when its string is non-empty. It then builds the panels, and the dialog
 * size is summed from the sizes set on those panels by hand. applyFilterInfo has to be called
 * before the user touches any box, because every listener reads and writes the shared
 * eventFilterInfo. OK copies the tree selection and box states back into that object and passes it
 * to evMain.applyFilter, while Close only hides the dialog.
 */
package com.samsung.nms.ui.common.eventviewer;

import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.DefaultTreePanel;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class EventViewerFilterDialog extends JDialog implements Runnable 
{
	/**
	 * Box arrays are indexed the same way as the matching static lists in EventViewerFilterInfo,
	 * so index i here is state i in the filter object.
	 */
	JCheckBox[] eventTypeButton = null;
	JCheckBox[] alarmGroupButton = null;
	JCheckBox[] alarmSvrButton = null;
	DefaultTreePanel treePanel;
		
	EventViewerMain evMain = null;
	/**
	 * Shared filter state, null until applyFilterInfo runs; all listeners and checkDisable
	 * dereference it.
	 */
	EventViewerFilterInfo eventFilterInfo = null;
	
	/**
	 * Non-empty strings turn on the location, severity and group sections; only their length is
	 * read, never their text.
	 */
	String filterLocation = "";
	String filterSeverity = "";
	String filterGroup = "";
	/**
	 * When false, the "Fault" event type box is created and wired but never added to the panel.
	 */
	boolean filterFault = true;

	JButton btnCancel;
	
	/**
	 * Starts at 10 so that, after initGUI adds the panel heights, the dialog has a 10-pixel
	 * margin.
	 */
	int dialogWidth = 10;
	int dialogHeight = 10;
	ImageIcon imageNormal;
	ImageIcon imageOver;
	/**
	 * Defaults used for button size if loading the icons throws; otherwise replaced by the normal
	 * icon's size.
	 */
	int iconWidth = 70;
	int iconHeight = 30;
    ClassLoader loader;

	
	public EventViewerFilterDialog(Frame parent, EventViewerMain evMain, String loc, String svr, String grp, boolean fault)
	{
		// Passing true makes the dialog modal, so showing it blocks the caller until it is hidden.
		super(parent, true);

		this.evMain = evMain;

		// These must be set before initDialog, because getMainPanel reads them to decide which
		// sections to build.
		filterLocation = loc;
		filterSeverity = svr;
		filterGroup = grp;
		filterFault = fault;

		initDialog();

		setLocationRelativeTo(parent);
	}
		
	public void initDialog()
	{
        // Icons come from the classpath root; a failure is only printed, leaving the icons unset
        // and the 70 by 30 default size.
        try                                                                                                                                
        {                                                                                                                                  
            loader = this.getClass().getClassLoader();                                                                                     
            imageNormal = new ImageIcon(loader.getResource("button_normal.gif"));                                                       
            imageOver = new ImageIcon(loader.getResource("button_over.gif"));                                                           
            iconWidth = imageNormal.getIconWidth();                                                                                        
            iconHeight = imageNormal.getIconHeight();                                                                                      
        }                                                                                                                                  
        catch (Exception e)                                                                                                                
        {                                                                                                                                  
            e.printStackTrace();
        }                                                                                                                                  

		initGUI();
		// Default closing is turned off so the window close can be routed through the Close
		// button's listener, which just hides the dialog.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() { public void windowClosing(WindowEvent e) { btnCancel.doClick(); } });
		addComponentListener(new ComponentAdapter() { }); 
		// The size comes from the fields initGUI computed rather than from pack(), and resizing is
		// disabled so it stays fixed.
		setSize(dialogWidth, dialogHeight);
		setResizable(false);
	}

	public void initGUI()
	{
		setTitle(MyI18N.getString("fm.eventviewer.filter.title"));
		JPanel mainPanel = getMainPanel(); 
		JPanel bottomPanel = getBottomPanel();

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout(1,1));
		contentPane.add(mainPanel, BorderLayout.CENTER);
		contentPane.add(bottomPanel, BorderLayout.SOUTH);

		// Worked example: with location, severity and group all shown and filterFault true, the
		// main panel is 220 + (60 + 60 + 120) = 460 and the bottom is 50, so the height is 10 +
		// 460 + 50 = 520 at width 450.
		dialogWidth = 450;
		dialogHeight += mainPanel.getSize().height + bottomPanel.getSize().height;
	}

	/**
	 * Loads the boxes and tree selection from the given filter and makes it the object later edits
	 * write into.
	 */
	public void applyFilterInfo(EventViewerFilterInfo eventFilterInfo)
	{
		this.eventFilterInfo = eventFilterInfo;

		SVNode node = eventFilterInfo.getSelectNode();
		if(node != null)
			treePanel.setSelectPath(node);

		for(int i=0 ; i<eventTypeButton.length ; i++)
			eventTypeButton[i].setSelected(eventFilterInfo.getEventTypeState(i));

		for(int i=0 ; i<alarmGroupButton.length ; i++)
			alarmGroupButton[i].setSelected(eventFilterInfo.getAlarmGroupState(i));

		for(int i=0 ; i<alarmSvrButton.length ; i++)
			alarmSvrButton[i].setSelected(eventFilterInfo.getAlarmSeverity(i));

		// Run last so enabling matches the loaded event types; it can clear severity and group
		// states that were just loaded if the event type rule disables them.
		checkDisable();
	}

	public JPanel getBottomPanel()
	{
		FlowLayout bottomLayout = new FlowLayout(FlowLayout.RIGHT);
		bottomLayout.setVgap(3);
		bottomLayout.setHgap(5);
		
		JPanel bottomPanel = new JPanel(bottomLayout);
		bottomPanel.setBorder(BorderFactory.createEmptyBorder());
		// This fixed size is not a layout result; initGUI reads it to compute the dialog height.
		bottomPanel.setSize(440,50);
		
		JButton btnOk = new JButton(MyI18N.getString("letter.button.ok"), imageNormal);
		btnOk.setRolloverIcon(imageOver);
		btnOk.setMargin(new Insets(0,0,0,0));
		btnOk.setVerticalTextPosition(JButton.CENTER);
		btnOk.setHorizontalTextPosition(JButton.CENTER);
		btnOk.setPreferredSize(new Dimension(iconWidth, iconHeight));
		btnOk.setBorder( BorderFactory.createEmptyBorder() );
		btnOk.setForeground( Color.WHITE );
		btnOk.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e) 
				{
					// With no tree node selected, OK silently does nothing and nothing is saved.
					SVNode node = treePanel.getSelectNode();
					if(node == null)
						return;

					eventFilterInfo.setSelectNode(treePanel.getSelectNode());
					for(int i=0 ; i<eventTypeButton.length ; i++)
						eventFilterInfo.setEventTypeState(i, eventTypeButton[i].isSelected());

					for(int i=0 ; i<alarmSvrButton.length ; i++)
						eventFilterInfo.setAlarmSeverity(i, alarmSvrButton[i].isSelected());

					for(int i=0 ; i<alarmGroupButton.length ; i++)
						eventFilterInfo.setAlarmGroupState(i, alarmGroupButton[i].isSelected());

					// OK does not hide the dialog, so the user can apply several filters before
					// pressing Close.
					evMain.applyFilter(eventFilterInfo);
				}
			}
		);

		btnCancel = new JButton(MyI18N.getString("letter.button.close"), imageNormal);
		btnCancel.setRolloverIcon(imageOver);
		btnCancel.setMargin(new Insets(0,0,0,0));
		btnCancel.setVerticalTextPosition(JButton.CENTER);
		btnCancel.setHorizontalTextPosition(JButton.CENTER);
		btnCancel.setPreferredSize(new Dimension(iconWidth, iconHeight));
		btnCancel.setBorder( BorderFactory.createEmptyBorder() );
		btnCancel.setForeground( Color.WHITE );
		btnCancel.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e) 
				{
					setVisible(false);
				}
			}
		);

		bottomPanel.add(btnOk);
		bottomPanel.add(btnCancel);

		return bottomPanel;
	}
	
	public JPanel getMainPanel()
	{
		JPanel mainPanel = new JPanel(new BorderLayout());
		int mainPanelHeight = 0;
		
		CommonTree commonTree = CommonTree.getInstance();
		// The tree is always built, even when the location section is hidden, because OK reads its
		// selection.
		treePanel = (DefaultTreePanel)commonTree.buildSubTreePanel("Filter", commonTree.getRootNode(), "EVENT_FILTER", false, false);
		treePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Location"));
		treePanel.setSize(440, 220);

		JPanel eventSvrPanel = new JPanel(new BorderLayout());
		eventSvrPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Severity"));
		eventSvrPanel.setSize(420, 60);
		// Box 0 is treated as the ALL box: the severity listener pairs the "ALL" command with box
		// 0.
		alarmSvrButton = new JCheckBox[EventViewerFilterInfo.alarmSeverityList.length]; 
		
		ActionListener eventSeverityAction = new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				String cmd = e.getActionCommand();
				// Checking ALL, or checking every box by hand, resets the whole group through
				// clearAll; otherwise ALL is unticked when any box is on and ticked when none are,
				// so the group is never left empty.
				if(		(cmd.equals("ALL") && alarmSvrButton[0].isSelected()) || eventFilterInfo.isAllSelected(alarmSvrButton))
					eventFilterInfo.clearAll(alarmSvrButton);
				else if(eventFilterInfo.isAnySelected(alarmSvrButton))
					alarmSvrButton[0].setSelected(false);
				else
					alarmSvrButton[0].setSelected(true);
			}
		};

		JPanel eventSvrBtnPanel = new JPanel(new GridLayout(2, 3));
		for(int i=0 ; i<EventViewerFilterInfo.alarmSeverityList.length ; i++)
		{
			alarmSvrButton[i] = new JCheckBox(EventViewerFilterInfo.alarmSeverityList[i]);
			alarmSvrButton[i].setActionCommand(EventViewerFilterInfo.alarmSeverityList[i]);
			alarmSvrButton[i].addActionListener(eventSeverityAction);
			alarmSvrButton[i].setMargin(new Insets(0,0,0,0));
			alarmSvrButton[i].setBorder(BorderFactory.createEmptyBorder(0,8,0,0));
			// Severity and group boxes start disabled; checkDisable enables them only for the
			// right event type choice.
			alarmSvrButton[i].setEnabled(false);
			eventSvrBtnPanel.add(alarmSvrButton[i]);
		}
		
		eventSvrPanel.add(eventSvrBtnPanel, BorderLayout.CENTER);

		JPanel eventGrpPanel = new JPanel(new BorderLayout());
		eventGrpPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Group"));
		eventGrpPanel.setSize(420,60);
		alarmGroupButton = new JCheckBox[EventViewerFilterInfo.alarmGroupList.length]; 

		ActionListener eventGroupAction = new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				String cmd = e.getActionCommand();
				if(		(cmd.equals("ALL") && alarmGroupButton[0].isSelected()) || eventFilterInfo.isAllSelected(alarmGroupButton))
					eventFilterInfo.clearAll(alarmGroupButton);
				else if(eventFilterInfo.isAnySelected(alarmGroupButton))
					alarmGroupButton[0].setSelected(false);
				else
					alarmGroupButton[0].setSelected(true);
			}
		};

		JPanel eventGrpBtnPanel = new JPanel(new GridLayout(2, 3));
		for(int i=0 ; i<EventViewerFilterInfo.alarmGroupList.length ; i++)
		{
			alarmGroupButton[i] = new JCheckBox(EventViewerFilterInfo.alarmGroupList[i]);
			alarmGroupButton[i].setActionCommand(EventViewerFilterInfo.alarmGroupList[i]);
			alarmGroupButton[i].addActionListener(eventGroupAction);
			alarmGroupButton[i].setMargin(new Insets(0,0,0,0));
			alarmGroupButton[i].setBorder(BorderFactory.createEmptyBorder(0,8,0,0));
			alarmGroupButton[i].setEnabled(false);
			eventGrpBtnPanel.add(alarmGroupButton[i]);
		}
		
		eventGrpPanel.add(eventGrpBtnPanel, BorderLayout.CENTER);

		JPanel eventSvrGrpPanel = new JPanel(new BorderLayout(2, 1));
		eventSvrGrpPanel.setBorder(BorderFactory.createEmptyBorder(0,15,4,4));
		int eventSGPanelHeight = 0;

		// The severity panel goes NORTH and the group panel CENTER, and the height adds only the
		// panels shown, e.g. 60 + 60 = 120 for both.
		if(filterSeverity.length() > 0)
		{
			eventSvrGrpPanel.add(eventSvrPanel, BorderLayout.NORTH);
			eventSGPanelHeight += eventSvrPanel.getSize().height;
		}

		if(filterGroup.length() > 0)
		{
			eventSvrGrpPanel.add(eventGrpPanel, BorderLayout.CENTER);
			eventSGPanelHeight += eventGrpPanel.getSize().height;
		}

		eventSvrGrpPanel.setSize(420, eventSGPanelHeight);

		JPanel eventTypePanel = new JPanel(new BorderLayout());
		eventTypePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Event Type"));

		eventTypeButton = new JCheckBox[EventViewerFilterInfo.eventTypeList.length];
 
		ActionListener eventTypeAction = new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				String cmd = e.getActionCommand();
				// Box 0 acts as ALL. Without filterFault, boxes 1 and 3 together count as
				// everything; with it, boxes 1, 2 and 3 are needed. Either case resets the group,
				// like checking ALL.
				if(		(cmd.equals("ALL") && eventTypeButton[0].isSelected())  
					|| (!eventTypeButton[0].isSelected()	&& eventTypeButton[1].isSelected() 	&& !filterFault		&& eventTypeButton[3].isSelected())
					|| (!eventTypeButton[0].isSelected()	&& eventTypeButton[1].isSelected() 	&& filterFault		&& eventTypeButton[2].isSelected() && eventTypeButton[3].isSelected()) )
					eventFilterInfo.clearAll(eventTypeButton);
				else if(eventFilterInfo.isAnySelected(eventTypeButton))
					eventTypeButton[0].setSelected(false);
				else
					eventTypeButton[0].setSelected(true);

				// Every event type change re-evaluates whether severity and group filtering is
				// allowed.
				checkDisable();
			}
		};
		
		int evButtonPanelSize = 0;
		JPanel eventTypeButtonPanel;
		
		// Three rows without the fault box and four with it, at 30 pixels a row, giving 90 or 120.
		if(!filterFault)
		{
			eventTypeButtonPanel = new JPanel(new GridLayout(3, 1));
			evButtonPanelSize = 90;
		}
		else
		{
			eventTypeButtonPanel = new JPanel(new GridLayout(4, 1));
			evButtonPanelSize = 120;
		}
		
		eventTypeButtonPanel.setSize(440, evButtonPanelSize);

		for(int i=0 ; i<EventViewerFilterInfo.eventTypeList.length ; i++)
		{
			eventTypeButton[i] = new JCheckBox(EventViewerFilterInfo.eventTypeList[i]);
			eventTypeButton[i].setActionCommand(EventViewerFilterInfo.eventTypeList[i]);
			eventTypeButton[i].setMargin(new Insets(0,0,0,0));
			eventTypeButton[i].setBorder(BorderFactory.createEmptyBorder(4,2,1,0));
			eventTypeButton[i].addActionListener(eventTypeAction);
			
			// The skipped box stays in the array and keeps its listener, so its index still lines
			// up with the filter object's state.
			if(EventViewerFilterInfo.eventTypeList[i].equals("Fault") && !filterFault)
				continue;
				
			eventTypeButtonPanel.add(eventTypeButton[i]);
		}

		eventTypePanel.add(eventTypeButtonPanel, BorderLayout.NORTH);
		eventTypePanel.add(eventSvrGrpPanel, BorderLayout.CENTER);
		eventTypePanel.setSize(440, eventSGPanelHeight + evButtonPanelSize);

		if(filterLocation.length() > 0)
		{
			mainPanel.add(treePanel, BorderLayout.CENTER);
			mainPanelHeight += treePanel.getSize().height;
		}

		// The event type panel holds the severity and group panels, so it is shown when either of
		// them is.
		if(filterSeverity.length() > 0 || filterGroup.length() > 0)
		{
			mainPanel.add(eventTypePanel, BorderLayout.SOUTH);
			mainPanelHeight += eventTypePanel.getSize().height;
		}

		mainPanel.setSize(440, mainPanelHeight);

		return mainPanel;
	}

	/**
	 * Severity and group boxes become usable only when box 3 is the one selected among boxes 1, 2
	 * and 3; otherwise they are reset through clearAll and disabled.
	 */
	public void checkDisable()
	{
		if(!eventTypeButton[1].isSelected() && !eventTypeButton[2].isSelected() && eventTypeButton[3].isSelected())
		{
			// Group boxes are indexed using the severity list's length, so this relies on the
			// group list having at least as many entries.
			for(int i=0 ; i<EventViewerFilterInfo.alarmSeverityList.length ; i++)
			{
				alarmSvrButton[i].setEnabled(true);
				alarmGroupButton[i].setEnabled(true);
			}
		}
		else
		{
			eventFilterInfo.clearAll(alarmSvrButton);
			eventFilterInfo.clearAll(alarmGroupButton);
			for(int i=0 ; i<EventViewerFilterInfo.alarmSeverityList.length ; i++)
			{
				alarmSvrButton[i].setEnabled(false);
				alarmGroupButton[i].setEnabled(false);
			}
		}
	}

	/**
	 * Lets the dialog be opened from a Runnable; because the dialog is modal, this call blocks
	 * until the dialog is hidden.
	 */
	public void run()
	{
		show();
	}
}
