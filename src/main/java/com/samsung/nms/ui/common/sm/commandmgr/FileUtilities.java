/*
 * Builds paths of command XML files under <context>xml/common/sm/: command_<privilege>.xml for
 * each privilege, and command.xml as the default.
 */
package com.samsung.nms.ui.common.sm.commandmgr;

import java.io.File;
import java.io.IOException;

public class FileUtilities
{
	private String m_dirName = "";
	private String m_fileName = "";

	public FileUtilities(String context)
	{
		StringBuffer buff = new StringBuffer();
		buff.append(context);
		buff.append("xml/common/sm/");
		m_dirName = buff.toString();
	}

	/**
	 * Saves the path in m_fileName for getFileName(). Returns true only if the file exists and
	 * resolves inside the directory; for example, "../x" resolves outside and gives false.
	 */
	public boolean exist(String privilege)
	{
		StringBuffer buff = new StringBuffer();
		buff.append(m_dirName);
		buff.append("command_");
		buff.append(privilege);
		buff.append(".xml");

		m_fileName = buff.toString();

		File file = new File(m_fileName);
		return isInDirectory(file) && file.exists();
	}

	private boolean isInDirectory(File file)
	{
		try
		{
			// The trailing separator stops a sibling directory such as sm2 from passing the prefix
			// test. An IOException counts as outside.
			String dir = new File(m_dirName).getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(dir);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	public String getFileName()
	{
		return m_fileName;
	}

	/**
	 * Builds the same path as exist, without the directory check and without changing m_fileName.
	 */
	public String getFileName(String privilege)
	{
		StringBuffer buff = new StringBuffer();
		buff.append(m_dirName);
		buff.append("command_");
		buff.append(privilege);
		buff.append(".xml");

		String fileName = buff.toString();
		return fileName;
	}

	/**
	 * Returns the default command file, or the string "null" if it does not exist.
	 */
	public String getDefaultFileName()
	{
		StringBuffer buff = new StringBuffer();
		buff.append(m_dirName);
		buff.append("command.xml");

		String fileName = buff.toString();

		File file = new File(fileName);

		if (file.exists())
		{
			buff = new StringBuffer();
			buff.append(m_dirName);
			buff.append("command.xml");
			fileName = buff.toString();
		}
		else
		{
			fileName = "null";
		}
		return fileName;
	}
}
