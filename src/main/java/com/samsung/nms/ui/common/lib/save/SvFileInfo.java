/*
 * Exposes a filter's file extension; FileBox casts chooser filters to read it.
 */
package com.samsung.nms.ui.common.lib.save;

import java.io.File;

public interface SvFileInfo {

    public String getExtension();

    public String getExtension(File file);

}
