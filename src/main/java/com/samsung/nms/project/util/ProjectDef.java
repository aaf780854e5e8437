/*
 * Shared map keys; EXTRACT_BODY holds extractMessage's per-column vectors.
 */
package com.samsung.nms.project.util;

public interface ProjectDef {

    public final static String EXTRACT_BODY = "EXTRACT.BODY";
    public final static String MY_DATA = "MY.DATA";
	
}
