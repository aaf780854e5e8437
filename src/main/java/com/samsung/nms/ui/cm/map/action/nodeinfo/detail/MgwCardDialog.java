/*
 * A modal dialog that picks a card type (POTS or ISUP) for one node, MGW id and card id, and sends
 * a create-card request through the shared IPC helper. The constructor makes the passed container
 * the content pane of a new root pane and stores the identifiers. initGui then sets that
 * container's layout to BorderLayout and adds the input and button panels to it. OK sends the
 * request with the selected type. Cancel and window close only hide the dialog.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;

public class MgwCardDialog extends JDialog {
    JComboBox typeC;
    JButton okButton;
    JLabel contentLabel;
    JButton cancelButton;
    
    /**
     * The node, mgwId and cardId are passed unchanged to crteMgwCard on every OK click.
     */
    SVNode node;
    int mgwId = 0;
    int cardId = 0;
    
    String title = "Select type";
    
    public MgwCardDialog(Container parent, SVNode node, int mgwId, int cardId ){
    	// Because getContentPane() later returns this parent container, everything initGui adds
    	// goes into it.
    	JRootPane root = new JRootPane();
    	root.setContentPane(parent);
    	setRootPane(root);
    	setModal(true);
        this.node = node;
        this.mgwId = mgwId;
        this.cardId = cardId;
        initGui();
        
    	setLocationRelativeTo( parent );
    }
    
    public void initGui(){
        setTitle(title);
        
        // Closing the window is routed to the Cancel button, so closing and Cancel behave the
        // same.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        
		addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e){
                cancelButton.doClick();
            }
        });
        
        // Each resize prints the new size to standard output.
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e){
                System.out.println("* " + e.getComponent().getSize());
            }
        });
    
        /* main panel */
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        /* input sub panel */
        JPanel inputPanel = new JPanel(new BorderLayout());
        inputPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
        /* label panel */
        JPanel west = new JPanel(new GridLayout(0, 1, 10,10));
        JLabel label	= new JLabel("Type");
        
        west.add(label);
        
        /* input part panel */
        JPanel center = new JPanel(new GridLayout(0, 1, 10,10));
        typeC	= new JComboBox();
        // POTS is added first, so it is the selection until the user changes it. The OK handler
        // therefore always has a non-null item to send.
        typeC.addItem("POTS");
        typeC.addItem("ISUP");
        center.add(typeC);
        
        west.setPreferredSize(new Dimension(80, 35));
        
        inputPanel.add(west, BorderLayout.WEST );
        inputPanel.add(center, BorderLayout.CENTER );
        inputPanel.setPreferredSize(new Dimension(300,35));
        mainPanel.add(inputPanel, BorderLayout.CENTER );
        /* input sub panel */
        
        /* bottom button panel */
        FlowLayout bottomLayout = new FlowLayout(FlowLayout.RIGHT);
        bottomLayout.setVgap(3);
        bottomLayout.setHgap(5);
        
        JPanel bottomPanel = new JPanel(bottomLayout);
        bottomPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        bottomPanel.setPreferredSize(new Dimension(300,45));
        
        okButton = new JButton("OK");
        cancelButton = new JButton("Cancel");
        
        // OK does not hide the dialog. Each click sends another crteMgwCard request, and only
        // Cancel or window close hides it.
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
            	((SSIpcHelper)TreeModelApplet.ipcHelper).crteMgwCard(node, mgwId, cardId, typeC.getSelectedItem().toString());
			}
        });
        
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                MgwCardDialog.this.setVisible(false);
            }
        });
        
        bottomPanel.add(okButton);
        bottomPanel.add(cancelButton);
        
        /* main panel */
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout(1,1));
        contentPane.add(mainPanel, BorderLayout.CENTER);
        contentPane.add(bottomPanel, BorderLayout.SOUTH);
        
        // This fixed 400x300 size is applied after the panels' preferred sizes are set.
        setSize(400,300);
    }
}
