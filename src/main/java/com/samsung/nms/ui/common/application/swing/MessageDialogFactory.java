/*
 * Static helpers that show error, confirm, warning and information dialogs through JOptionPane;
 * each overload fills in defaults and passes a title key and message type to show. A blocking call
 * waits on the modal dialog and returns the chosen option. A non-blocking call returns -1 at once
 * and later shows the dialog on the event thread through DialogThread, which reports the choice to
 * an optional IMessageDialogEvent. Share mode keeps one pane per parent in dialogMap, so repeated
 * messages replace the text of an open dialog instead of stacking new ones.
 */
package com.samsung.nms.ui.common.application.swing;

import com.samsung.nms.ui.common.application.util.SwingUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Factory for message dialogs built on JOptionPane.
 */
public class MessageDialogFactory {

    /**
     * Maps a parent component to its shared non-blocking JOptionPane; show adds entries and
     * DialogThread removes them once the dialog closes. Hashtable rejects null keys, so share mode
     * needs a non-null parent.
     */
    private static Hashtable dialogMap = new Hashtable();

    // -- Public Service Method --//
    /**
    * Error 창 호출
    * @param parent 부모 컴포넌트
    * @param msg     메시지
    **/
    public static int showErrorDialog(Component parent, String msg) {
    	// Defaults are non-blocking, no handler, placed relative to the parent, not shared, so the
    	// return value is always -1.
    	return showErrorDialog( parent, msg, false, null, false, false);
    }

    public static int showBlockErrorDialog(Component parent, String msg) {
    	return showErrorDialog( parent, msg, true, null, false, false);
    }

    public static int showErrorDialog(Component parent, String msg, boolean isCenter) {
    	return showErrorDialog( parent, msg, false, null, isCenter, false);    	
    }

    public static int showShareErrorDialog(Component parent, String msg, boolean isCenter) {
    	return showErrorDialog( parent, msg, false, null, isCenter, true);
    }

    public static int showErrorDialog(Component parent, String msg, boolean isBlock, IMessageDialogEvent eventHandler, boolean isCenter, boolean isShare) {
    	return show( parent, MyI18N.getString("msg.title.error"), msg, JOptionPane.ERROR_MESSAGE, isBlock, eventHandler, isCenter, isShare);
    }
    
    /** 
     * Confirm 창 호출
     * 
     * @param parent 부모 컴포넌트
     * @param msg 메시지
     * @return 리턴값
     */
    public static int showConfirmDialog(Component parent, String msg) {
    	// Confirm dialogs default to blocking, so the caller receives the Yes or No choice
    	// directly.
    	return showConfirmDialog( parent, msg, true, null, false, false);    	
    }
    
    public static int showConfirmDialog(Component parent, String msg, boolean isCenter) {
    	return showConfirmDialog( parent, msg, true, null, isCenter, false);    	
    }
    
    public static int showNonBlockConfirmDialog(Component parent, String msg, IMessageDialogEvent eventHandler) {
    	return showConfirmDialog( parent, msg, false, eventHandler, false, false);    	
    }

    public static int showNonBlockConfirmDialog(Component parent, String msg, IMessageDialogEvent eventHandler, boolean isCenter) {
    	return showConfirmDialog( parent, msg, false, eventHandler, isCenter, false);    	
    }

    public static int showConfirmDialog(Component parent, String msg, boolean isBlock, IMessageDialogEvent eventHandler, boolean isCenter, boolean isShare) {
    	return show( parent, MyI18N.getString("msg.title.confirm"), msg, JOptionPane.QUESTION_MESSAGE, isBlock, eventHandler, isCenter, isShare);    	    	
    }
    
    /** 
     * Warning 창 호출
     * 
     * @param parent 부모 컴포넌트
     * @param msg 메시지
     * @return 리턴값
     */
    public static int showWarningDialog(Component parent, String msg) {
    	return showWarningDialog( parent, msg, false, null, false, false);    	
    }

    public static int showBlockWarningDialog(Component parent, String msg) {
    	return showWarningDialog( parent, msg, true, null, false, false);    	
    }

    public static int showWarningDialog(Component parent, String msg, boolean isCenter) {
    	return showWarningDialog( parent, msg, false, null, isCenter, false);    	
    }

    public static int showShareWarningDialog(Component parent, String msg, boolean isCenter) {
    	return showWarningDialog( parent, msg, false, null, isCenter, true);    	
    }

    public static int showWarningDialog(Component parent, String msg, boolean isBlocked, IMessageDialogEvent eventHandler, boolean isCenter, boolean isShare) {
    	return show( parent, MyI18N.getString("msg.title.warning"), msg, JOptionPane.WARNING_MESSAGE, isBlocked, eventHandler, isCenter, isShare);    	    
    }

    /** 
     * Information 창 호출
     * 
     * @param parent 부모 컴포넌트
     * @param msg 메시지
     * @return 리턴값
     */
    public static int showMessageDialog(Component parent, String msg) {
    	return showMessageDialog( parent, msg, false, null, false, false);        	
    }

    public static int showBlockMessageDialog(Component parent, String msg) {
    	return showMessageDialog( parent, msg, true, null, false, false);        	
    }

    public static int showMessageDialog(Component parent, String msg, boolean isCenter) {
    	return showMessageDialog( parent, msg, false, null, isCenter, false);        	
    }

    public static int showShareMessageDialog(Component parent, String msg, boolean isCenter) {
    	return showMessageDialog( parent, msg, false, null, isCenter, true);        	
    }

    public static int showMessageDialog(Component parent, String msg, boolean isBlocked, IMessageDialogEvent eventHandler, boolean isCenter, boolean isShare) {
    	return show( parent, MyI18N.getString("msg.title.infomation"), msg, JOptionPane.INFORMATION_MESSAGE, isBlocked, eventHandler, isCenter, isShare);    	
    }
    
    // -- Private Method --/
    private static int show(Component parent, String title, Object msg, int msgType, boolean isBlocked, IMessageDialogEvent eventHandler, boolean isCenter, boolean isShare) {
    	if( parent != null && !parent.isVisible() ) return -1; // Parent가 null이 아니고 화면에 안보이면 doNothing
    	
    	JOptionPane op = null;
    	
    	// Reuse applies only when the stored pane has the same message type; otherwise a new pane
    	// is built and replaces the map entry. The reuse path returns -1 and fires no handler.
    	if( !isBlocked && isShare ) {
    		op = (JOptionPane) dialogMap.get(parent);
    		if( op != null && op.getMessageType() == msgType ) {
    			op.setMessage(msg);
    			if( !op.isShowing() ) { // 화면에 보이는 상태가 아니면 dialog box 표시
    				op.setVisible(true);
    			}
    			return -1;
    		}
    	}
    	
    	// Only questions get Yes/No buttons.
    	op = new JOptionPane(msg, msgType, getOptionType(msgType));
    	// The pane is registered before the dialog shows, so a shared call made while it is open
    	// finds it.
    	if( !isBlocked && isShare ) {
    		dialogMap.put(parent, op);
    	}    	
        JDialog dialog = op.createDialog(parent, title);
        
        // createDialog has already packed the pane, so its width and height are valid for
        // centering on the screen.
        if( isCenter ) {
        	dialog.setLocation(SwingUtil.getCenterPointOnScreen(op.getWidth(), op.getHeight()));
        } else {
        	dialog.setLocationRelativeTo(parent);
        }
        
        int result = -1;
        // createDialog returns a modal dialog, so setVisible blocks until it closes. The value is
        // the chosen option index, for example 0 for Yes, or null when the window is closed, which
        // leaves -1.
        if( isBlocked ) {
            dialog.setVisible(true);
            
            Object selectedValue = op.getValue();
            if(selectedValue != null && (selectedValue instanceof Integer))
            	result = ((Integer) selectedValue).intValue();
            dialog.dispose();
        } else {
        	// Showing is deferred to the event thread, so this call returns -1 before the dialog
        	// appears.
        	SwingUtilities.invokeLater(new DialogThread(op,dialog, eventHandler));
        }
        
    	return result;
    }
    
    private static int getOptionType(int msgType) {
    	// Every type but QUESTION_MESSAGE gets DEFAULT_OPTION, a single OK button.
    	int optionType = JOptionPane.DEFAULT_OPTION;
    	switch( msgType ) {
    		default:
    			optionType = JOptionPane.DEFAULT_OPTION;
    			break;
    		case JOptionPane.QUESTION_MESSAGE:
    			optionType = JOptionPane.YES_NO_OPTION;
    			break;
    	}
    	
    	return optionType;
    }    

    // shows a non-blocking dialog and reports the selected value to the handler
    static class DialogThread implements Runnable {
    	JOptionPane op = null; 
    	JDialog dialog  = null;
    	IMessageDialogEvent event = null;
    	
    	public DialogThread(JOptionPane op, JDialog dialog, IMessageDialogEvent eventHandler) {
    		this.op = op;
    		this.dialog = dialog;
    		this.event = eventHandler;
    	}
    	
    	/**
    	 * setVisible blocks on the modal dialog; the handler gets the option index, or -1 when the
    	 * dialog is closed without a choice. Removing the pane from dialogMap afterwards makes the
    	 * next shared call for that parent build a fresh dialog.
    	 */
    	public void run() {
    		dialog.setVisible(true);
            
    		Object selectedValue = op.getValue();
    		int result = -1;
            if(selectedValue != null && (selectedValue instanceof Integer))
            	result = ((Integer) selectedValue).intValue();
            
            if( event != null ) {
            	event.processMessageResult(result);
            }

            dialog.dispose();
            dialogMap.values().remove( op );
    	}
    }
}
