package com.samsung.nms.save;

/** Chooser filter for .xls files. */
public class FileFilterXls extends FileFilterDefault {

	public FileFilterXls() {
		super("xls", "*.xls (Excel files)");
	}
}
