package com.samsung.nms.prj.stat.util.xml;

/**
 * The measurement definitions (msn.xml) as MsnXmlFactory hands them out: msn ids by name and the
 * column index of a measurement type.
 */
public interface MsnXml
{
    /** The id (signal type in the PM tables) of the named msn, -1 if it is not defined. */
    public int getMsnId(String msn);

    /** The column index of measurement type mt of msn, e.g. "3" for column P3; "" if unknown. */
    public String getMtIndex(String msn, String mt);
}
