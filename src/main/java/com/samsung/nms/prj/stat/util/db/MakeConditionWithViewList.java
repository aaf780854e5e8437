/*
 * Resolves a named view, read from an owner-specific view list XML file, into message names, their
 * numeric ids, the measurement types under each message and those types' column labels. The
 * message definitions come from MsnXmlFactory for the given NE type and version. A constructor
 * binds the view name and both XML sources, and the getters then read them. getMtVector is
 * positional: entry i holds a Vector of the types for message i of getMsnVector, and
 * getMtIndexVector depends on that. The constructors catch and print any exception, so a failed
 * load leaves the fields null and the getters then throw NullPointerException.
 */
package com.samsung.nms.prj.stat.util.db;

import com.samsung.nms.prj.stat.util.xml.MsnXml;
import com.samsung.nms.prj.stat.util.xml.MsnXmlFactory;
import com.samsung.nms.prj.stat.util.xml.PmViewListXml;

import java.io.File;
import java.util.Vector;

public class MakeConditionWithViewList
{
    PmViewListXml pmViewListXml;
    MsnXml pmMsnXml;
    String _viewName;
    java.util.logging.Logger _log = null;

    /**
     * The view list file name is built from the owner. For example, owner "admin" gives
     * viewList_admin.xml. The log is kept for getMsnIdVector, and when it is null, messages go to
     * standard output.
     */
    public MakeConditionWithViewList(String viewName, String viewOwner, String neType, String neVersion, java.util.logging.Logger log)
    {
        try
        {
            _log = log;

            String           nmsHome = System.getProperty("nms.home");
            String           msnFileName = nmsHome+"/web/xml/statistics/msn.xml";

            if (_log == null)
                System.out.println("[St.] MakeConditionWithViewList : msnFileName = " + msnFileName);

            String           viewListFileName = "viewList_"+viewOwner+".xml";
            pmViewListXml = new PmViewListXml(true, viewListFileName, log);
            pmMsnXml = MsnXmlFactory.createMsnXml(neType, neVersion);
            _viewName = viewName;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * This constructor never sets _log, so all of this object's messages go to standard output.
     * The view list object is built empty and then given its file name.
     */
    public MakeConditionWithViewList(String viewName, String viewOwner, String neType, String neVersion)
    {
        try
        {

            pmViewListXml = new PmViewListXml();

            String           nmsHome = System.getProperty("nms.home");
            String           msnFileName = nmsHome+"/web/xml/statistics/msn.xml";

            if (_log == null)
                System.out.println("[St.] MakeConditionWithViewList : msnFileName = " + msnFileName);

            String           viewListFileName = "viewList_"+viewOwner+".xml";
            pmViewListXml.setFileName(viewListFileName);
            File             msnFile = new File(msnFileName);


            pmMsnXml = MsnXmlFactory.createMsnXml(neType, neVersion);
            _viewName = viewName;

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public Vector getMsnVector()
    {
        return pmViewListXml.getMsnVector(_viewName);
    }

    /**
     * The result has the same size and order as getMsnVector. Each name's numeric id from the
     * message definitions is stored as a String through String.valueOf.
     */
    public Vector getMsnIdVector()
    {
        Vector msnVector = this.getMsnVector();
        Vector msnIdVector = new Vector(0);

        for (int i = 0; i < msnVector.size(); i++)
        {
            if (_log == null)
                System.out.println("[St.] MakeConditionWithViewList : getMsnIdVector = " + (String)msnVector.get(i));
            else
                _log.info("[St.] MakeConditionWithViewList : getMsnIdVector = " + (String) msnVector.get(i));
            String strMsnId = String.valueOf(pmMsnXml.getMsnId((String)msnVector.get(i)));
            msnIdVector.add(strMsnId);
        }

        return msnIdVector;
    }

    public Vector getMtVector()
    {
        return pmViewListXml.getMtVector(_viewName);
    }

    /**
     * The result is nested the same way as getMtVector, one inner Vector per message. If mtVector
     * has fewer entries than msnVector, Vector.get throws ArrayIndexOutOfBoundsException.
     */
    public Vector getMtIndexVector()
    {
        Vector msnVector = this.getMsnVector();
        Vector mtVector = this.getMtVector();
        Vector mtIndexVector = new Vector(0);

        for (int i = 0; i < msnVector.size(); i++)
        {
            String msn = (String)msnVector.get(i);
            Vector childMtVector = (Vector)mtVector.get(i);
            Vector indexVector = new Vector(0);

            for (int j = 0; j < childMtVector.size(); j++)
            {
                String mt = (String)childMtVector.get(j);
                String mtIndex = pmMsnXml.getMtIndex(msn, mt);
                // The index is prefixed with "P", so an index of "3" becomes "P3".
                indexVector.add("P"+mtIndex);
            }

            mtIndexVector.add(indexVector);
        }

        return mtIndexVector;
    }
}
