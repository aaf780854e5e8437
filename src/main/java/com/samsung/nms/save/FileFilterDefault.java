package com.samsung.nms.save;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Chooser filter for one extension: shows folders and the files ending in "." plus the extension
 * (any case), and gives FileBox and SaveBox the extension to add to the chosen name.
 */
public class FileFilterDefault extends FileFilter implements FileInfo {

	private String m_extension;
	private String m_description;

	public FileFilterDefault(String extension, String description) {
		m_extension = extension;
		m_description = description;
	}

	public boolean accept(File file) {
		return file.isDirectory() || m_extension.equalsIgnoreCase(getExtension(file));
	}

	public String getDescription() {
		return m_description;
	}

	public String getExtension() {
		return m_extension;
	}

	/** The part of the file name after its last dot, in lower case; null when there is none. */
	public String getExtension(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		return (dot > 0 && dot < name.length() - 1) ? name.substring(dot + 1).toLowerCase() : null;
	}
}
