package com.samsung.nms.ipcswing;

import com.samsung.nms.protocol.rmi.RmiHelper;

import java.awt.BorderLayout;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 *	The Panel for showing tail result.
 */
public class TailPanel extends JPanel {

	private JTextArea  textArea = null;
	private String file     = null;
    private int    interval = 1000;
	private TailThread tailThread;

	private Long offset   = null;
	private Long bufferSize   = null;
	private int  textSize = 1024*1024;
    private Map  request  = null;

    /**
     * Create a TailPanel instance.
     * @param file the monitoring file
     */
    public TailPanel(String file) {
        this.file = file;
        // This offset is sent with the first request until setOffset or an OK reply replaces it.
        this.offset = new Long(-1024);
		initGUI();
    }

    /**
     * Set interval for monitoring message/file.
     * @param interval interval for monitoring message/file (in ms)
     */
	public void setInterval(int interval) { this.interval = interval; }

	/**
     * Set the OFFSET for monitoring message/file.
     * @param offset current offset for monitoring message/file
     */
	public void setOffset(long offset) { this.offset = new Long(offset); }

	/**
     * Set the BUFFERSIZE for monitoring message/file.
     * @param bufferSize request buffer size for monitoring message/file
     */
	public void setBufferSize(long bufferSize) { this.bufferSize = new Long(bufferSize); }

	/**
     * Set the DISPLAYSIZE for monitoring message/file.
     * @param size display size for monitoring message/file
     */
	public void setTextSize(int size) { this.textSize = size; }

    /**
     * initialize GUI
     */
    private void initGUI() {
		setLayout(new BorderLayout());

		textArea = new JTextArea(5, 20);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setEditable(false);

		JScrollPane scrollPane =
		  new JScrollPane(textArea, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
		  						    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setAutoscrolls(true);
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
     * Start to monitoring message/file.
     */
	public void tailStart() {
		tailThread = new TailThread(this);
		tailThread.start();
	}

	/**
     * Stop to monitoring message/file.
     */
	public void tailStop() {
		// Call only after tailStart, since tailThread is null before it. The interrupt wakes the
		// thread from its sleep, so it sees the stop flag at once rather than after the interval.
		tailThread.setStop();
        if(tailThread.isAlive()) {
            tailThread.interrupt();
        }
	}

    /**
     * tail
     */
    private void tail() {
        request = getRequestMessage();
		try {
			AbstractList responses = RmiHelper.send(RmiHelper.findURL("mf.gm"), request);
			// Only the first reply is read; an empty list throws and lands in the catch below like
			// any other failure.
			Map response = (Map)responses.get(0);
			if("OK".equals(response.get("RESULT"))) {
			    // The offset advances only on an OK reply, so after a failure the next request
			    // repeats the same offset.
			    offset = (Long)response.get("OFFSET");
			    final String contents = (String)response.get("CONTENTS");

			    if(contents != null && contents.length() > 0) {
			        // This runs on the polling thread, so the text area is updated through the
			        // event dispatch thread.
			        SwingUtilities.invokeLater(new Runnable() {
			            public void run() {
			                String text = (
						            new StringBuffer()
						            .append(textArea.getText())
						            .append(contents)
						        ).toString();
						        // Keeps only the last textSize characters: with textSize 10 and 14
						        // characters, diff is 4 and the first 4 are cut.
						        int diff = text.length() - textSize;
						        if(diff > 0) textArea.setText(text.substring(diff));
						        else         textArea.setText(text);
						        textArea.setCaretPosition(textArea.getText().length());
			            }
			        });
			    }
			}
		} catch(Exception e) {
		    System.out.println("tail Error : " + e.toString());
		}
    }

    /**
     * Return a Map for request message of rd_file_tail.
     * @return a Map for request message of rd_file_tail.
     */
    private Map getRequestMessage() {
        // The map is built once and reused; FILE is fixed here, and BUFFERSIZE stays once set,
        // while DISPLAYSIZE and OFFSET are refreshed on every call.
        if(request == null) {
            request = new HashMap();
			request.put("NE.TYPE",    "nms");
			request.put("MSG.NAME",   "rd_file_tail");
			request.put("FILE",       file);
        }
        if(bufferSize != null) request.put("BUFFERSIZE", bufferSize);
        request.put("DISPLAYSIZE", new Integer(textSize));
        request.put("OFFSET", offset);
        return request;
    }

    /**
     * Thread for tail operation
     */
    static class TailThread extends Thread {
        private boolean  isRun;
        private final TailPanel panel;

        TailThread(TailPanel panel) {
            this.panel = panel;
            this.isRun = true;
        }

        public void setStop() {
            this.isRun = false;
        }

        public void run() {
            // Polls at least once, even if stopped before the first cycle ends.
            do {
    		    panel.tail();

        		try { Thread.sleep(panel.interval); } catch(Exception e) {}
            } while(isRun);

		    // One more request after stopping picks up what was written during the last sleep.
		    panel.tail();
        }
    }
}
