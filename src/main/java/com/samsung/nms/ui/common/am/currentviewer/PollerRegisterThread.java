package com.samsung.nms.ui.common.am.currentviewer;

import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.polling.SVEventListener;

/**
 * Registers the listener with the event polling thread once it is available,
 * checking again every 1000ms until then.
 */
class PollerRegisterThread extends Thread {
	PollerRegisterThread(SVEventListener listener, boolean debug) {
		this.listener = listener;
		this.debug = debug;
	}
	SVEventListener listener = null;
	boolean debug = false;
	volatile boolean destroyed = false;
	
	public void run() {
		// Checks once per second until the polling thread exists, registers the listener at most
		// once, then ends. With no listener, or once destroyed, it ends without registering.
		while (true) {
		    synchronized(this){
		    if(destroyed) break;
		    if(TreeModelApplet.eventPollingThread != null){
			if(this.listener != null){
			    TreeModelApplet.eventPollingThread.addEventListener(this.listener);
			}else if(this.debug){
			    System.out.println("[CurrentViewer] SVEventListener is null !");
			}
			
			break;
		    }
		    }
		    
		    if(this.debug){
			System.out.println("[CurrentViewer] MainTreeApplet.eventPollingThread is null !");
		    }
		    // An interrupt during the sleep is swallowed and polling goes on.
		    try{
			Thread.sleep(1000);
		    }catch(Exception ex){
			
		    }
		}
	}
	
	/**
	 * Unregisters the listener; a run loop still waiting for the polling thread ends without
	 * registering it.
	 */
	public synchronized void destroy(){
	    destroyed = true;
	    if(TreeModelApplet.eventPollingThread != null){
		if(this.listener != null){
		    TreeModelApplet.eventPollingThread.removeEventListener(this.listener);
		}else if(this.debug){
		    System.out.println("[CurrentViewer] SVEventListener is null !");
		}
	    }else if(this.debug){
		System.out.println("[CurrentViewer] MainTreeApplet.eventPollingThread is null !");
	    }
	}
    }
