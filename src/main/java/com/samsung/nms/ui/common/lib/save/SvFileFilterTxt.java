package com.samsung.nms.ui.common.lib.save;

/** Chooser filter for .txt files. */
public class SvFileFilterTxt extends SvFileFilter {

	public SvFileFilterTxt() {
		super("txt", "*.txt (Excel & TextPad compatible files)");
	}
}
