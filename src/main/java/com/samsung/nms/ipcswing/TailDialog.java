package com.samsung.nms.ipcswing;

import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 *	The Dialog for showing tail result.
 */
public class TailDialog extends JDialog implements Runnable {
	TailPanel tailPanel = null;
	String file         = null;
    ActionListener postActionListener = null;

    /**
     * Create a TailDialog instance.
     * @param file the monitoring file
     */
	public TailDialog(String file) {
		// The cast picks the Frame constructors over the JDialog ones; a bare null would make the
		// call ambiguous.
		this((Frame)null, false, file);
	}

    /**
     * Create a TailDialog instance.
     * @param owner a Frame from which the dialog is displayed
     * @param file the monitoring file
     */
	public TailDialog(Frame owner, String file) {
		this(owner, "", false, file);
	}

    /**
     * Create a TailDialog instance.
     * @param owner a Frame from which the dialog is displayed
     * @param modal true for a modal dialog, false for one that allows others windows to be active at the same time
     * @param file the monitoring file
     */
	public TailDialog(Frame owner, boolean modal, String file) {
		this(owner, "", modal, file);
	}

    /**
     * Create a TailDialog instance.
     * @param owner a Frame from which the dialog is displayed
     * @param title the String to display in the dialog's title bar
     * @param modal true for a modal dialog, false for one that allows others windows to be active at the same time
     * @param file the monitoring file
     */
	public TailDialog(Frame owner, String title, boolean modal, String file) {
		super(owner, title, modal);
        // Must be set before initGUI, which passes file to the new TailPanel.
        this.file = file;
		initGUI();
	}

    /**
     * Create a TailDialog instance.
     * @param owner a JDialog from which the dialog is displayed
     * @param file the monitoring file
     */
	public TailDialog(JDialog owner, String file) {
		this(owner, false, file);
	}

    /**
     * Create a TailDialog instance.
     * @param owner a JDialog from which the dialog is displayed
     * @param modal true for a modal dialog, false for one that allows others windows to be active at the same time
     * @param file the monitoring file
     */
	public TailDialog(JDialog owner, boolean modal, String file) {
		this(owner, "", modal, file);
	}

    /**
     * Create a TailDialog instance.
     * @param owner a JDialog from which the dialog is displayed
     * @param title the String to display in the dialog's title bar
     * @param modal true for a modal dialog, false for one that allows others windows to be active at the same time
     * @param file the monitoring file
     */
	public TailDialog(JDialog owner, String title, boolean modal, String file) {
		super(owner, title, modal);
        this.file = file;
		initGUI();
	}

    /**
     * Set interval for monitoring message/file.
     * @param interval interval for monitoring message/file (in ms)
     */
	public void setInterval(int interval) { tailPanel.setInterval(interval); }

	/**
     * Set the OFFSET for monitoring message/file.
     * @param lastOffset current offset for monitoring message/file
     */
	public void setOffset(long lastOffset) { tailPanel.setOffset(lastOffset); }

	/**
     * Set the BUFFERSIZE for monitoring message/file.
     * @param bufferSize request buffer size for monitoring message/file
     */
	public void setBufferSize(long bufferSize) { tailPanel.setBufferSize(bufferSize); }

	/**
     * Set the DISPLAYSIZE for monitoring message/file.
     * @param size display size for monitoring message/file
     */
	public void setTextSize(int size) { tailPanel.setTextSize(size); }

    /**
     * method from Runnable
     */
    public void run() {
        // Polling starts before show because show blocks on a modal dialog until it is closed.
        tailStart();
        this.show();
    }

    /**
     * Start to monitoring message/file.
     */
	public void tailStart() {
		tailPanel.tailStart();
	}

    /**
     * Stop to monitoring message/file.
     */
	public void tailStop() {
		tailPanel.tailStop();
	}

    /**
     * Set a event listener to perform work after close.
     * @param actionListener a ActionListener to perform work after close
     */
    public void setPostActionListener(ActionListener actionListener) {
        postActionListener = actionListener;
    }

    /**
     * Close this dialog.
     */
    public void close() {
        // The thread is stopped before the dialog is hidden and disposed; after the stop it still
        // makes one last request.
        tailStop();
        this.setVisible(false);
        // The listener gets a null event and is then cleared, so a second close, from both the
        // button and the close box, does not run it again.
        if(postActionListener != null) {
            postActionListener.actionPerformed(null);
            postActionListener = null;
        }
        dispose();
    }


    /**
     * initialize GUI
     */
	private void initGUI() {
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		// The interval, offset, buffer and text size setters of this dialog delegate to tailPanel,
		// so they work only once construction has run this.
		tailPanel = new TailPanel(file);
		contentPane.add(tailPanel, BorderLayout.CENTER);

		// control panel
		JPanel ctrlPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		JButton stopBtn  = new JButton(MyI18N.getString("letter.button.close"));
		stopBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                close();
            }
		});
        // The window close box also goes through close, so both ways of closing stop polling and
        // run the post action.
        addWindowListener(new TailDialogCloseListener(this));
		ctrlPanel.add(stopBtn);
        // Under BorderLayout.SOUTH the width is stretched to the dialog, so only the height of 40
        // takes effect.
        ctrlPanel.setPreferredSize(new Dimension(20, 40));

		contentPane.add(ctrlPanel, BorderLayout.SOUTH);
		setSize(600, 550);
	}
}
