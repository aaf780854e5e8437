package com.samsung.nms.save;

/** Chooser filter for .pdf files. */
public class FileFilterPdf extends FileFilterDefault {

	public FileFilterPdf() {
		super("pdf", "*.pdf (PDF files)");
	}
}
