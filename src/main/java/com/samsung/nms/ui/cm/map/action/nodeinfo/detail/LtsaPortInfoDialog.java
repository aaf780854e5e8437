/*
 * A modal dialog that asks for one port-info string of up to 12 characters and records whether the
 * user confirmed it. Each constructor builds the widgets through initGui and then positions the
 * dialog from the parent's size. Callers show the dialog, and once it hides they read isOk and
 * getLtsaPortInfo. Pressing Enter in the field, clicking OK or Cancel, and closing the window all
 * go through the two buttons' listeners, which set isOk and hide the dialog.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class LtsaPortInfoDialog extends JDialog{
    /**
     * With "CRTE" the OK button accepts an empty field. With any other value OK requires at least
     * one character.
     */
    String action = "CRTE";
    JTextField portInfoF;
    JButton okButton;
    JButton cancelButton;
    
    /**
     * This becomes true only when OK is accepted. Cancel and window close set it to false, so a
     * caller that never saw OK reads false.
     */
    public boolean isOk = false;
    String title = MyI18N.getString("cm-resources", "name.map.ltsa_port_info");
    
    public LtsaPortInfoDialog(JDialog parent){
        super(parent,true);
        initGui();
        
        setLocationBy( parent );
    }
    
    public LtsaPortInfoDialog(Frame parent){
        super(parent,true);
        initGui();
        
        setLocationBy( parent );
    }
    
    public LtsaPortInfoDialog(Frame parent,String action){
        super(parent,true);
        initGui();
        
        // The action is assigned after initGui. This still works because the OK listener reads the
        // field only when it is clicked, not when it is built.
        this.action = action;
        setLocationBy( parent );
    }
    
    public LtsaPortInfoDialog(JDialog parent, String title, String contents ){
        super(parent,true);
        // The title has to be set before initGui, because initGui copies it into both the window
        // title and the field's label.
        this.title = title;
        initGui();
        
        setLocationBy( parent );
    }
    
	public LtsaPortInfoDialog(Frame parent, String title, String contents ){
        super(parent,true);
        this.title = title;
        initGui();
        
        setLocationBy( parent );
    }
    
    
    public boolean isOk(){
        return isOk;
    }
    
    public void initGui(){
        setTitle( title );
        
        setResizable(false);
        
        // With the default close disabled, the window-closing handler below is the only close
        // path. Clicking Cancel leaves isOk false exactly as the Cancel button does.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e){
                cancelButton.doClick();
            }
        });
        
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e){
            }
        });
    
        /* center panel */
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        /* input sub panel */
        
        /* label panel */
        JPanel west = new JPanel(new GridLayout(0, 1, 10,10));
		JLabel portInfoL	= new JLabel(title);
        
        west.add(portInfoL);
        
        /* input part panel */
        JPanel center = new JPanel(new GridLayout(0, 1, 10,10));
        // The 12 columns also act as the length limit, because keyTyped compares against
        // getColumns(). Changing the width changes the limit, while the tooltip text stays at
        // "12".
        portInfoF = new JTextField(12);
        portInfoF.setToolTipText( new StringBuffer().append(MyI18N.getString("cm-resources", "letter.tooltip.maxlength") ).append("12").toString() );
        portInfoF.addKeyListener(new KeyAdapter() {
            // Listeners run before the typed character is inserted. At 12 characters a typed
            // character is ignored unless it replaces a selection. Only typed keys are checked.
            public void keyTyped(KeyEvent e){
                String tmp = portInfoF.getText();
                if(tmp.length() >= portInfoF.getColumns() && portInfoF.getSelectedText() == null){
                    e.consume();
                }
                
            }
        });
        // Enter in the field clicks OK, so it goes through the same empty-text check as a mouse
        // click.
        portInfoF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                okButton.doClick();
            }
        });
        center.add(portInfoF);
        
        west.setPreferredSize(new Dimension(100,50));
        
        mainPanel.add(west, BorderLayout.WEST );
        mainPanel.add(center, BorderLayout.CENTER );
        mainPanel.setPreferredSize(new Dimension(200,50));
        /* input sub panel */
        
        /* bottom button panel */
        FlowLayout bottomLayout = new FlowLayout(FlowLayout.CENTER);
        bottomLayout.setVgap(3);
        bottomLayout.setHgap(5);
        
        JPanel bottomPanel = new JPanel(bottomLayout);
        bottomPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        bottomPanel.setPreferredSize(new Dimension(300,45));
        
        okButton = new JButton( MyI18N.getString("cm-resources", "name.map.ok") );
        cancelButton = new JButton( MyI18N.getString("cm-resources", "name.map.cancel") );
        
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                
                // With a non-"CRTE" action and an empty field, the dialog stays open and focus
                // returns to the field.
                if(action.equals("CRTE")){
                    isOk = true;
                    // Hiding a modal dialog returns control to the caller that showed it; isOk is
                    // already set by then.
                    LtsaPortInfoDialog.this.setVisible(false);
                } else {
                    if(portInfoF.getText().length() > 0){
                        isOk = true;
                        LtsaPortInfoDialog.this.setVisible(false);
                    } else {
                        portInfoF.requestFocus();
                    }
                }
            }
        });
        
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                isOk = false;
                LtsaPortInfoDialog.this.setVisible(false);
            }
        });
        
        bottomPanel.add(okButton);
        bottomPanel.add(cancelButton);
        
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout(1,1));
        contentPane.add(mainPanel, BorderLayout.CENTER);
        contentPane.add(bottomPanel, BorderLayout.SOUTH);
        
        setSize(300,130);
    }    
    
    private void setLocationBy(Component parent){
        // setLocation takes screen coordinates, so the dialog's corner lands at half the parent's
        // size measured from the screen origin. For example, an 800x600 parent gives (400,300)
        // wherever that parent sits.
        setLocation(parent.getWidth()/2, parent.getHeight()/2);
    }
    
    public String getLtsaPortInfo(){
        // The text is trimmed, so surrounding spaces are dropped. With "CRTE" the result may be
        // empty.
        return portInfoF.getText().trim();
    }
    
}
