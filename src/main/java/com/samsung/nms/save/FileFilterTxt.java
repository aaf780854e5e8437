package com.samsung.nms.save;

/** Chooser filter for .txt files. */
public class FileFilterTxt extends FileFilterDefault {

	public FileFilterTxt() {
		super("txt", "*.txt (Excel & TextPad compatible files)");
	}
}
