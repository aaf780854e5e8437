/*
 * Waits for the tree applet's event polling thread to exist and then registers the listener with
 * it once. destroy sets a flag and removes the listener. Registration and destroy both take this
 * thread's own lock, so no registration can happen after destroy has run.
 */
package com.samsung.nms.ui.common.am.eventviewer;

import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.polling.SVEventListener;

    class PollerRegisterThread extends Thread{
       PollerRegisterThread(SVEventListener listener, boolean debug){
           this.listener = listener;
           this.debug = debug;
       }
       SVEventListener listener = null;
       boolean debug = false;
       /**
        * Volatile so the unlocked check after each sleep sees the write made by destroy.
        */
       volatile boolean destroyed = false;
        
       public void run(){
          for(;;){
             try{ sleep(1000);} catch(Exception e){}
             if(destroyed) break;
             // Keeps polling once a second while the polling thread is absent, with no limit on
             // attempts.
             if(TreeModelApplet.eventPollingThread == null){
                if(debug) System.out.println("EventViewer: MainTreeApplet.eventPollingThread is null !");
                continue;
            }           
            synchronized(this){
            // Checked again under the lock because destroy may have run since the check above.
            if(destroyed) break;
            if(listener != null){
              TreeModelApplet.eventPollingThread.addEventListener(listener);         	  
              System.out.println("Added Event Listener!!!");
            } else {
               if(debug) System.out.println("EventViewer: SVEventListener is null !");
            }
            }
            // The loop ends after one attempt, whether or not a listener was added.
            break;
         }    
       }
       
       /**
        * Unregisters the listener; a run loop that is still waiting ends without registering it.
        */
       public void destroy(){
          synchronized(this){
          destroyed = true;
          if(TreeModelApplet.eventPollingThread == null){
             if(debug) System.out.println("EventViewer: MainTreeApplet.eventPollingThread is null !");
          }           
          else if(listener != null){
         	System.out.println("Remove Event Listener!!!");
            TreeModelApplet.eventPollingThread.removeEventListener(listener);
          }	
          else {
             if(debug) System.out.println("EventViewer: SVEventListener is null !");
          }
          }
       }
}
