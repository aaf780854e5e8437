package com.samsung.nms.ui.common.dbm.backup;

/**
 * A cell of the backup file lists of the restore screens: a file name (or another text, such as
 * the file's size), read back by getFile when a row is picked.
 */
public class DbmRestoreFile
{
	private String file;

	public DbmRestoreFile(String file)
	{
		this.file = file;
	}

	public String getFile()
	{
		return file;
	}
}
