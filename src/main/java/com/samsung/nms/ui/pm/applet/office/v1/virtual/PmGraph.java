/*
 * Applet that, on init, waits until the tree viewer applet's static tree panel exists, then adds a
 * graph panel to its content pane. From then on it calls reloadViewList whenever it gains focus.
 * Exceptions during init are printed and not passed on.
 */
package com.samsung.nms.ui.pm.applet.office.v1.virtual;

import com.samsung.nms.ui.common.tree.TreeViewerApplet;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JApplet;

public class PmGraph extends JApplet {
    // Instance local fields
	PmGraphPanel _pmPanel = null;





	public void init() {
	    try{
	    	waitForInit();
			_pmPanel = new PmGraphPanel(this);

			getContentPane().add(_pmPanel);

			_pmPanel.setSize( 200,300 );



		     addFocusListener(new FocusListener(){

		         public void focusGained(FocusEvent e) {
		           System.out.println("Focus Gain");
		           reloadViewList();
		         }
		         public void focusLost(FocusEvent e) {
		           System.out.println("Focus Lost");

		         }
		     });

       }catch(Exception e){
            e.printStackTrace();
        }
	}

    /**
     * Polls every 100 ms with no time limit; interruptions of the sleep are ignored and polling
     * continues.
     */
    void waitForInit() {
           /*
            *  Wait until the tree viewer applet has created its tree panel.
            */
           while( TreeViewerApplet.treePanel== null) {
               try {
                   Thread.sleep(100);
               }
               catch(Exception e) {
               }
           }
       }




	public void reloadViewList(){

	}

   public  void destroy() {
   		System.out.println("[St.] Destroy");
   		_pmPanel = null;
   }


}
