/*
 * Bottom status bar with a read-only message field in the center and an optional component on the
 * east side, which MemoryStatusBar fills through setRightComponent. setMessage shows text and
 * starts a one-shot javax.swing.Timer that clears it after 10 seconds, replacing any pending
 * timer.
 */
package com.samsung.nms.ui.common.application.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.JTextComponent;

@SuppressWarnings("serial")
public class StatusBar extends javax.swing.JPanel {
    
    public StatusBar() {
        super(new BorderLayout());
        try {
            _initGUI();            
        }catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    //-- member    
    /**
     * status message panel 
     */
    JPanel messagePanel = null;
    /**
     * status message component 
     */
    JTextComponent messageComponent = null;
    /**
    * Timer
    * 10초 뒤에 메시지를 지운다
    */
    Timer clearTimer = null;
    
    
	protected void _initGUI() {
	    
	    setBorder(BorderFactory.createEmptyBorder(1,0,0,0));
		
		_buildMessagePanel();
	}	
    
    protected void _buildMessagePanel() {
	    Border messageBorder = new CompoundBorder(
	    	    new EmptyBorder(1, 1, 1, 1),
	    	    new SoftBevelBorder(SoftBevelBorder.LOWERED));
        // The field starts with Ready and is read-only, so users cannot edit status text.
        messageComponent = new JTextField("Ready");
        messageComponent.setEditable(false);
        messageComponent.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        messagePanel = new JPanel(new BorderLayout());
        messagePanel.setBorder(messageBorder);
        messagePanel.add(messageComponent, BorderLayout.CENTER);        
        
        add(messagePanel, BorderLayout.CENTER);
    }
    
    public void setRightComponent(Component c) {
        add(c, BorderLayout.EAST);
    }
    
    /**
     * Status bar 왼쪽의 message component에 message내용 표시
     * 
     * @param message
     */
    public void setMessage(String message) {
        // Stopping the old timer keeps an earlier message's countdown from clearing this newer
        // text early.
        if(clearTimer != null) {
            clearTimer.stop();
            clearTimer = null;
        }
        
        messageComponent.setText(message);
        
        _clearMessageWithTimer();
    }
    
    /**
     * message component를 Timer에 의해서 clear한다
     */
    protected void _clearMessageWithTimer() {
        // Clearing goes through setMessage(null), which starts another 10-second timer, so
        // clearing repeats every 10 seconds while the bar is showing; if the bar is hidden when
        // the timer fires, the message stays.
        clearTimer = new Timer(0, new ActionListener(){
            public void actionPerformed(ActionEvent evt) {
                if( isShowing() ) {
                    setMessage(null);
                }
            }});

        clearTimer.setInitialDelay(10 * 1000); //10초후에 시작 
        clearTimer.setRepeats(false);
        clearTimer.start();
    }
    
    public void setMessageComponent(JTextComponent c) {
        // A null component or the current one is ignored; otherwise the new component replaces the
        // old one in the center, and revalidate and repaint update a panel that may already be on
        // screen.
        if(c != null && messageComponent != c){
            messagePanel.remove(messageComponent);
            messageComponent = c;
            messagePanel.add(BorderLayout.CENTER , messageComponent);
            messagePanel.revalidate();
            messagePanel.repaint();
        }
    }

}
