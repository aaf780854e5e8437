package com.samsung.nms.db.tb;

import com.samsung.nms.db.tb.GUI.MainApplFrame;

public class Appl {

/**
 * Main class of the Application (The Applications start from here!)
 *
 * @param args No any parameters actually
 */ 
 
	public static void main( String[] args ) {
		// Arguments are ignored; constructing Appl opens the main window.
		new Appl();	
	}
	
	public Appl(){
		initialize();		
	}
	
	private void initialize(){
		createMainWindow();
	}
	
	private void createMainWindow(){
		new MainApplFrame();
	}
}
