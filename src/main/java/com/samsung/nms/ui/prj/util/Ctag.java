/*
 * Hands out command tags from one shared, synchronized counter: calls return 1 through 32768, then
 * wrap to 0 and climb again.
 */
package com.samsung.nms.ui.prj.util;

/**
 *  tag value setting  
 * 
 */

public class Ctag {

    private static Ctag localCtag;
    int tag  = 0;

    protected Ctag() { }
	
    public synchronized static int getCtag () {
        if ( localCtag == null )
            localCtag = new Ctag ();
        if ( localCtag.tag == 32768)
            localCtag.tag = -1;
        localCtag.tag ++;        
        return localCtag.tag;
    }
}
