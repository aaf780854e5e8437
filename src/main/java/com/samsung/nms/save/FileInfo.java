/*
 * Supplies the extension FileBox adds to file names from a chosen filter.
 */
package com.samsung.nms.save;

import java.io.File;

public interface FileInfo {
	
	public String getExtension(File file);
	public String getExtension();
	    
}
