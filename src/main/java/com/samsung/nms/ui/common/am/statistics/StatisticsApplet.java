package com.samsung.nms.ui.common.am.statistics;

import com.samsung.nms.ui.common.swing.SwingUtil;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import netscape.javascript.JSObject;

/*
***********************************************************
* Statistics applet class
***********************************************************
*/

public class StatisticsApplet extends JApplet {

	public void init() {
		loadAppletParameters();

		/* Create Swing GUI in the GUI thread */
		try {
			// Builds the GUI on the event thread and blocks init until it finishes. Failures are
			// only printed, which can leave the applet without content.
			SwingUtilities.invokeAndWait(
				new Runnable() {
					public void run() {
						createGUI();
					}
				});
		} catch (Exception e) {
			e.printStackTrace();
		}
	} // init()

	/**
	 * Set up for the window and sets components' properties.
	 */
	void createGUI() {
		setContentPane(new StatisticsPanel(this));

		SwingUtil.addMouseListener(this);

	} // createGUI()


	void loadAppletParameters() {
	} // loadAppletParameters()
	
	//Add code for Help Page
    public void callHelpPage(String alarmID, String evType) {
        try {
            JSObject window = JSObject.getWindow(this);
            // Both values are escaped, so quotes, backslashes or newlines in them cannot end the
            // JavaScript string literal early.
            window.eval ("linkHelpPage('"+escapeJs(alarmID)+"','"+escapeJs(evType)+"')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // A null input returns null. The caller's concatenation then places the text "null" inside
        // the quotes.
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                // '<' is written as \x3C, so the evaluated text never holds a raw '<' from these
                // values.
                case '<': sb.append("\\x3C"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    
  //Add code for Calendar Applet in IE6
    public String addCode(){
    	// Stays "" when the call fails or does not return a String.
    	String selectedCodeString = "";
	    try {
	        JSObject window = JSObject.getWindow(this);
	        selectedCodeString = (String) window.eval("addCode()");
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return selectedCodeString;
    }
    
} // class StatisticsApplet
