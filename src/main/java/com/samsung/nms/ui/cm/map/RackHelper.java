/*
 * Static helpers for rack views. One maps an alarm level to a name; the other loads images and
 * caches each one by URL in a shared static table, so the Toolkit creates the image for a location
 * once and later calls reuse it.
 */
package com.samsung.nms.ui.cm.map;

import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

public class RackHelper {
	static final int NODE_SHELF_WIDTH = 164;
	static final int NODE_SHELF0_HEIGHT = 74;
	static final int NODE_SHELF1_HEIGHT = 41;
	static Hashtable _imageBank = new Hashtable();
	static Toolkit _toolkit = Toolkit.getDefaultToolkit();

	 /**
	  * Levels 1, 2 and 3 give critical, major and minor; 4, 5 and every other value give normal.
	  */
	 public static String getAlarmStr(SVNode svNode) {
        String alarmStr = "";
        switch(svNode.getAlarm()) {
           case 1:
                alarmStr = "critical";
                break;
            case 2:
                alarmStr = "major";
                break;
            case 3:
                alarmStr = "minor";
                break;
			case 4:
			case 5:				
            default:
                alarmStr = "normal";
                break;
        }
        return alarmStr;
    }

	public static java.awt.Image getImage(java.net.URL location) {
		java.awt.Image image = (Image) _imageBank.get (location);
		System.err.println("Image Location : " + location);

		// Toolkit.createImage returns without waiting for the image to load, so the cached Image
		// may still be loading when it is returned.
		if (image == null) {
            image = _toolkit.createImage (location);
            _imageBank.put(location, image);
       }
       return image;
   }
}
