/*
 * Pairs a name with an alias. toString returns the alias, so any list or combo box showing the
 * object displays the alias, while the name stays available through its getter.
 */
package com.samsung.nms.ui.pm.applet.office.v1.virtual;

/**
 *  Holds an MSN name together with its display alias.
 */

public class MsnObject{

	public MsnObject(String msnName, String msnAlias){
		this.msnName = msnName;
		this.msnAlias = msnAlias;
	}

	public String toString(){
		return msnAlias;
	}

	public String getMsnAlias()
	{
		return msnAlias;
	}

	public void setMsnAlias(String msnAlias)
	{
		this.msnAlias = msnAlias;
	}

	public String getMsnName()
	{
		return msnName;
	}

	public void setMsnName(String msnName)
	{
		this.msnName = msnName;
	}
	private String msnName;
	private String msnAlias;
}
