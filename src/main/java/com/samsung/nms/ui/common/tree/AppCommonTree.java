/*
 * Lazily creates one AppCommonTree in the inherited static commonTree field; getConfigPath returns
 * null until setConfigPath builds the nms.home property plus /data/xml/.
 */
package com.samsung.nms.ui.common.tree;


public class AppCommonTree
		extends CommonTree
{
	String configPath = null;

	private AppCommonTree()
	{
	}

	public static CommonTree getInstance()
	{
		if (commonTree == null)
		{
			commonTree = new AppCommonTree();
		}
		return commonTree;
	}

	public void setConfigPath()
	{
		configPath = new StringBuffer().append(System.getProperty("nms.home")).append("/data/xml/").toString();
	}

	public String getConfigPath()
	{
		return configPath;
	}

	public String getClientIP()
	{
		return "";
	}
}
