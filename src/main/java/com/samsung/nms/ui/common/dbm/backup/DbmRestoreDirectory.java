package com.samsung.nms.ui.common.dbm.backup;

/**
 * A cell of the backup file lists of the restore screens: a folder (or another text, such as the
 * file's time), read back by getDirectory when a row is picked.
 */
public class DbmRestoreDirectory
{
	private String directory;

	public DbmRestoreDirectory(String directory)
	{
		this.directory = directory;
	}

	public String getDirectory()
	{
		return directory;
	}
}
