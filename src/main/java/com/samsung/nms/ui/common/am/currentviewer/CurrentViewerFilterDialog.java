/*
 * Builds a modal dialog where the user picks which current alarms to show: a location from the
 * common tree, plus severity and group check boxes. Each section is shown only when its
 * constructor string is non-empty. After construction, applyFilterInfo must attach a
 * CurrentViewerFilterInfo and copy its saved states into the widgets, because the check box
 * listeners and the OK handler both use that object. OK copies the widget states back into it and
 * passes it to CurrentViewerMain.applyFilter, leaving the dialog open. Close, or the window's
 * close box, only hides the dialog.
 */
package com.samsung.nms.ui.common.am.currentviewer;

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
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CurrentViewerFilterDialog extends JDialog implements Runnable{
    
    JButton btnOk;
    JButton btnCancel;
    DefaultTreePanel treePanel;
    /**
     * Index 0 is the ALL box. Box i lines up with CurrentViewerFilterInfo.alarmGroupList[i] and
     * with group state i of the filter object.
     */
    JCheckBox[] alarmGroupButton = null;
    /**
     * Index 0 is the ALL box. Box i lines up with alarmSeverityList[i] and with severity state i
     * of the filter object.
     */
    JCheckBox[] alarmSvrButton = null;
    /**
     * Set only by applyFilterInfo and written by the OK button; the caller's object is changed in
     * place.
     */
    CurrentViewerFilterInfo cvFilterInfo = null;
    CurrentViewerMain cvMain = null;
    
    /**
     * A non-empty value shows the matching section. The text is only tested for length in this
     * class.
     */
    String filterLocation = "";
    String filterSeverity = "";
    String filterGroup = "";
    
    /**
     * initGUI overwrites the width and adds the panel heights to the starting height of 10.
     */
    int dialogWidth = 10;
    int dialogHeight = 10;
    
    ImageIcon imageNormal;
    ImageIcon imageOver;

    /**
     * Button size used when the normal icon cannot be read; otherwise replaced by that icon's
     * size.
     */
    int iconWidth = 70;
    int iconHeight = 30;
    
    ClassLoader loader;
    
    /**
     * The three strings are stored before initDialog because getMainPanel reads them while
     * building. The size is fixed before the dialog is centred over parent.
     */
    public CurrentViewerFilterDialog(Frame parent, CurrentViewerMain cvMain, String loc, String svr, String grp){
        super(parent, true);
        this.cvMain = cvMain;
        filterLocation = loc;
        filterSeverity = svr;
        filterGroup = grp;
        initDialog();
        setLocationRelativeTo(parent);
    }
    
    public void initDialog(){
        try{
            // If a resource is missing, ImageIcon fails on the null URL. The trace is printed, and
            // any size not yet read keeps its 70x30 default.
            loader = getClass().getClassLoader();
            imageNormal = new ImageIcon(loader.getResource("button_normal.gif"));
            imageOver = new ImageIcon(loader.getResource("button_over.gif"));
            iconWidth = imageNormal.getIconWidth();
            iconHeight = imageNormal.getIconHeight();
        } catch (Exception e){
            e.printStackTrace();
        }
        initGUI();
        // The close box is routed through the Close button, so both paths run the same listener
        // and just hide the dialog.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener( new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                btnCancel.doClick();
            }
        });
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent ce){
            }
        });


        // initGUI has already computed these figures. Resizing is turned off, so the fixed sizes
        // set on the panels stay in effect.
        setSize(dialogWidth, dialogHeight);
        setResizable(false);
    }
    
    public void initGUI(){
        setTitle(MyI18N.getString("fm.currentviewer.filter.title"));
        
        JPanel mainPanel = getMainPanel();
        JPanel bottomPanel = getBottomPanel();
        
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout(1, 1));        
        contentPane.add(mainPanel, "Center");
        contentPane.add(bottomPanel, "South");
        
        // calculate size
        dialogWidth = 450;
        // getSize returns the sizes set explicitly while building, not laid-out sizes. With all
        // three sections, main is 220 + 60 + 60 = 340 and bottom is 50, so height = 10 + 340 + 50
        // = 400 and width is 450.
        dialogHeight += mainPanel.getSize().height + bottomPanel.getSize().height;
    }
    
    /**
     * Must run after construction and before any check box or OK click, since those listeners
     * dereference cvFilterInfo. The tree selection changes only when a node was saved, and each
     * box takes the state at its own index.
     */
    public void applyFilterInfo(CurrentViewerFilterInfo cvFilterInfo){
        this.cvFilterInfo = cvFilterInfo;
        SVNode node = cvFilterInfo.getSelectNode();
        if(node != null){
            treePanel.setSelectPath(node);
        }
        
        for (int i=0; i<alarmGroupButton.length; i++) {
            alarmGroupButton[i].setSelected(cvFilterInfo.getAlarmGroupState(i));
        }
        for (int i=0; i<alarmSvrButton.length; i++) {
            alarmSvrButton[i].setSelected(cvFilterInfo.getAlarmSeverity(i));
        }
    }
    
    public JPanel getBottomPanel() {
        FlowLayout bottomLayout = new FlowLayout(FlowLayout.RIGHT);
        bottomLayout.setVgap(3);
        bottomLayout.setHgap(5);
        
        JPanel bottomPanel = new JPanel(bottomLayout);
        bottomPanel.setBorder(BorderFactory.createEmptyBorder());
        bottomPanel.setSize(440, 50);

        btnOk = new JButton(MyI18N.getString("letter.button.ok"), imageNormal);
        btnOk.setRolloverIcon(imageOver);
        btnOk.setMargin(new Insets(0, 0, 0, 0));
        btnOk.setVerticalTextPosition(SwingConstants.CENTER);
        btnOk.setHorizontalTextPosition(SwingConstants.CENTER);
        btnOk.setPreferredSize(new Dimension(iconWidth, iconHeight));
        btnOk.setBorder(BorderFactory.createEmptyBorder());
        btnOk.setForeground(Color.WHITE);
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // set current view filter info.
                SVNode node = treePanel.getSelectNode();
                // With no tree selection, nothing is saved and the filter is not reapplied.
                // Otherwise the node, then every severity and group state, are written into the
                // shared object before applyFilter reads it.
                if (node == null) return;

                cvFilterInfo.setSelectNode(treePanel.getSelectNode());

                // set alarm severity
                for(int i=0; i<alarmSvrButton.length; i++){
                    cvFilterInfo.setAlarmSeverity(i, alarmSvrButton[i].isSelected());
                }

                for(int i=0; i<alarmGroupButton.length; i++){
                    cvFilterInfo.setAlarmGroupState(i, alarmGroupButton[i].isSelected());
                }
                
                // The dialog stays visible after applying, so the user can adjust the boxes and
                // press OK again.
                cvMain.applyFilter(cvFilterInfo);

            } // end of actionPerformed
        });

        btnCancel = new JButton(MyI18N.getString("letter.button.close"), imageNormal);
        btnCancel.setRolloverIcon(imageOver);
        btnCancel.setMargin(new Insets(0, 0, 0, 0));
        btnCancel.setVerticalTextPosition(SwingConstants.CENTER);
        btnCancel.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCancel.setPreferredSize(new Dimension(iconWidth, iconHeight));
        btnCancel.setBorder(BorderFactory.createEmptyBorder());
        btnCancel.setForeground(Color.WHITE);
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only hides the dialog. Unapplied box changes remain in the widgets until
                // applyFilterInfo copies the saved states back.
                setVisible(false);
            } // end of actionPerformed
        });
        bottomPanel.add(btnOk);
        bottomPanel.add(btnCancel);

        return bottomPanel;
    }
    
    public JPanel getMainPanel() {
        //event location panel
        JPanel mainPanel  = new JPanel(new BorderLayout());
        int mainPanelHeight = 0;
        
        // The tree panel is built as a sub-tree from the shared CommonTree root even when the
        // location section is hidden. As a result, treePanel is never null for applyFilterInfo or
        // OK.
        CommonTree commonTree = CommonTree.getInstance();
        treePanel = (DefaultTreePanel)commonTree.buildSubTreePanel("Filter", commonTree.getRootNode(), "EVENT_FILTER", false, false);
        treePanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(), "Location"));        
        treePanel.setSize(440, 220);
        
        // event severity panel
        JPanel eventSvrPanel = new JPanel(new BorderLayout());
        eventSvrPanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(), "Severity"));        
        eventSvrPanel.setSize(420, 60);

        // alarmSeverityList is static, so reading it through cvFilterInfo works while that field
        // is still null during construction.
        alarmSvrButton = new JCheckBox[cvFilterInfo.alarmSeverityList.length];
        ActionListener eventSeverityAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String cmd = e.getActionCommand();
                // Keeps ALL and the specific boxes exclusive. Ticking ALL, or ticking the last
                // unticked specific box, resets the row to ALL alone. Ticking any specific box
                // unticks ALL, and unticking the last specific box (or ALL with nothing else
                // ticked) re-ticks ALL. With five specific severities, ticking Critical, Major,
                // Minor, Warning and then Indeterminate collapses to ALL.
                if ( (cmd.equals("ALL") && alarmSvrButton[0].isSelected()) ||
                     cvFilterInfo.isAllSelected(alarmSvrButton) ) {
                    cvFilterInfo.clearAll(alarmSvrButton);
                } else if (cvFilterInfo.isAnySelected(alarmSvrButton)) {
                    alarmSvrButton[0].setSelected(false);
                } else {
                    alarmSvrButton[0].setSelected(true);
                }
            }
        };
        
        // Two rows of three fit the six entries, ALL included.
        JPanel eventSvrBtnPanel = new JPanel(new GridLayout(2, 3));
        for (int i=0; i<cvFilterInfo.alarmSeverityList.length; i++) {
            alarmSvrButton[i] = new JCheckBox(cvFilterInfo.alarmSeverityList[i]);
            alarmSvrButton[i].setActionCommand(cvFilterInfo.alarmSeverityList[i]);
            alarmSvrButton[i].addActionListener(eventSeverityAction);
            alarmSvrButton[i].setMargin(new Insets(0, 0, 0, 0));
            alarmSvrButton[i].setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 0));
            eventSvrBtnPanel.add(alarmSvrButton[i]);
        }
        eventSvrPanel.add(eventSvrBtnPanel, BorderLayout.CENTER);
 
        // event group panel
        JPanel eventGrpPanel = new JPanel(new BorderLayout());
        eventGrpPanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(), "Group"));        
        eventGrpPanel.setSize(420, 60);

        // event group button
        alarmGroupButton = new JCheckBox[cvFilterInfo.alarmGroupList.length];
        ActionListener eventGroupAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String cmd = e.getActionCommand();
                // Same exclusive-ALL rule as the severity boxes, applied to the group row.
                if ( (cmd.equals("ALL") && alarmGroupButton[0].isSelected() ) ||
                     cvFilterInfo.isAllSelected(alarmGroupButton) ) {
                    cvFilterInfo.clearAll(alarmGroupButton);
                } else if (cvFilterInfo.isAnySelected(alarmGroupButton)) {
                    alarmGroupButton[0].setSelected(false);
                } else {
                    alarmGroupButton[0].setSelected(true);
                }
            }
        };
        // event group button panel
        JPanel eventGrpBtnPanel = new JPanel(new GridLayout(2, 3));
        for (int i=0; i<cvFilterInfo.alarmGroupList.length; i++) {
            alarmGroupButton[i] = new JCheckBox(cvFilterInfo.alarmGroupList[i]);
            alarmGroupButton[i].setActionCommand(cvFilterInfo.alarmGroupList[i]);
            alarmGroupButton[i].addActionListener(eventGroupAction);
            alarmGroupButton[i].setMargin(new Insets(0, 0, 0, 0));
            alarmGroupButton[i].setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 0));
            eventGrpBtnPanel.add(alarmGroupButton[i]);
        }
        eventGrpPanel.add(eventGrpBtnPanel, BorderLayout.CENTER);
        
        // event severity & group panel
        JPanel eventSvrGrpPanel = new JPanel(new BorderLayout(2, 1));
        eventSvrGrpPanel.setBorder(BorderFactory.createEmptyBorder(0,5,4,4));
        int eventSGPanelHeight = 0;

        // A section's height counts only when the section is added, so hidden sections shrink the
        // dialog.
        if (filterSeverity.length() > 0) {
            eventSvrGrpPanel.add(eventSvrPanel, BorderLayout.NORTH);
            eventSGPanelHeight += eventSvrPanel.getSize().height;
        }
        if (filterGroup.length() > 0) {
            eventSvrGrpPanel.add(eventGrpPanel, BorderLayout.CENTER);
            eventSGPanelHeight += eventGrpPanel.getSize().height;
        }
        eventSvrGrpPanel.setSize(420, eventSGPanelHeight);
            
        // calculate size and put on the main panel
        if (filterLocation.length() > 0) {
            mainPanel.add(treePanel, BorderLayout.CENTER);
            mainPanelHeight += treePanel.getSize().height;
        }
        if (filterSeverity.length() > 0 || filterGroup.length() > 0) {
            mainPanel.add(eventSvrGrpPanel, BorderLayout.SOUTH);
            mainPanelHeight += eventSGPanelHeight;
        }

        mainPanel.setSize(440, mainPanelHeight);
        
        return mainPanel;
    }

    
    /**
     * Lets the dialog be passed wherever a Runnable is expected. For a modal dialog, show() does
     * not return until the dialog is hidden.
     */
    public void run() {
        this.show();
    }
}
