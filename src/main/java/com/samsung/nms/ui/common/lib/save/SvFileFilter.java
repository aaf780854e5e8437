package com.samsung.nms.ui.common.lib.save;

import com.samsung.nms.save.FileFilterDefault;

/** Chooser filter for one extension, for this package's FileBox (the filter of save.FileBox). */
public class SvFileFilter extends FileFilterDefault implements SvFileInfo {

	public SvFileFilter(String extension, String description) {
		super(extension, description);
	}
}
