/*
 * Holds a settable name and alias; toString returns the alias, so a component that renders items
 * by toString shows the alias while getMsnName still gives the name.
 */
package com.samsung.nms.ui.pm.applet.office.v1.real;

public class MsnObject
{
    private String msnName;

    private String msnAlias;

    public MsnObject(String name, String alias)
    {
        this.msnName = name;
        this.msnAlias = alias;
    }

    public String toString()
    {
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
}
