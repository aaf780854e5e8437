/*
 * Builds and saves each user's main-window layout, which is kept as XML under the web application
 * root. Requests with no method parameter go to load. load parses the shared layout file and uses
 * the user's own copy instead when its root version attribute matches the shared one. It then
 * caches the chosen root element in the session under "mainwindow", and later loads reuse that
 * cache. save reparses the user's file, or the shared file if there is none, edits the one section
 * named by the form, writes the result to the user's file and refreshes the session cache.
 */
package com.samsung.nms.ui.common.framework.action;

import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.Platform;

import java.io.File;
import java.io.FileWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * load and save build file names the same way. The shared layout is the base path plus ".xml", and
 * a user's copy is the base path plus "_", the user id and ".xml".
 */
public class MainWindowAction extends DispatchAction implements MyMessageKey {
    private Log log = LogFactory.getLog(getClass());

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // Any other method value goes to the DispatchAction superclass, which calls the public
        // method of this class that the request names.
        if (request.getParameter("method") == null) {
            return load(mapping,form,request,response);
        } else {
            return super.execute(mapping,form,request,response);
        }
    }

    public ActionForward load(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // Once a root is cached, load does not reread the files. Changes made on disk only show up
        // after a save or in a new session.
        if (request.getSession().getAttribute("mainwindow") !=null) {
            log.info("mainwindow is already loaded.");
            return mapping.findForward("success");
        }
        Locale locale = (Locale) request.getSession().getAttribute("LOCALE");
        if (locale == null) {
            locale = request.getLocale();
        }
        // If no SessionBean is stored under the session's own id, the name stays "Unknown". All
        // such sessions then read and write the same user file with that suffix.
        String userName = "Unknown";
        if (request.getSession().getAttribute(String.valueOf(request.getSession().getId())) != null) {
            SessionBean sb = (SessionBean) request.getSession().getAttribute(String.valueOf(request.getSession().getId()));
            userName= sb.getUserId();
        }
        log.info("username="+userName);

        // The base path is the web root's real path plus a localized relative name looked up under
        // the key xml.mainwindow. For example, a root of /srv/app/ and a lookup result of
        // conf/mainwindow give /srv/app/conf/mainwindow.xml, and
        // /srv/app/conf/mainwindow_admin.xml for user admin.
        String xmlPath = servlet.getServletContext().getRealPath("/");
        xmlPath  += MyI18N.getString((Locale) request.getSession().getAttribute("LOCALE"), "xml.mainwindow");
        log.info("filePath="+xmlPath);

        File file = new File(xmlPath+".xml");
        // Validation is off, so the file only has to be well-formed. Parse errors and missing
        // files propagate as exceptions out of the action.
        SAXBuilder builder = new SAXBuilder(false);
        Document document = builder.build(file);
        Element root = document.getRootElement();

        // user specific xml
        file = new File(xmlPath+"_"+userName+".xml");
        if (file.exists()) {
            log.info(file.getAbsolutePath() +" is exist.");
            document = builder.build(file);
            Element userRoot = document.getRootElement();
            // The shared file's version attribute is the reference. A user copy whose version
            // differs is dropped, so changes to the shared layout reach every user.
            String systemVersion = root.getAttributeValue("version");
            if (systemVersion.equals(userRoot.getAttributeValue("version"))) {
                log.info(file.getAbsolutePath()+" is same version. User file will be loaded.");
                root = userRoot;
            } else {
                log.info(file.getAbsolutePath()+" may be old version and will be deleted.");
                // With the stale copy deleted, the user's next save starts again from the shared
                // layout.
                file.delete();
            }
        }
        // Other views read the layout from this attribute, and save replaces it with the edited
        // root.
        request.getSession().setAttribute("mainwindow",root);
        return mapping.findForward("success");
    }

    public ActionForward save(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // In save the locale only picks the text of the failure message. The file path is still
        // looked up with the session's LOCALE attribute directly.
        Locale locale = (Locale) request.getSession().getAttribute("LOCALE");
        if (locale == null) {
            locale = request.getLocale();
        }
        String userName = "Unknown";
        if (request.getSession().getAttribute(String.valueOf(request.getSession().getId())) != null) {
            SessionBean sb = (SessionBean) request.getSession().getAttribute(String.valueOf(request.getSession().getId()));
            userName= sb.getUserId();
        }
        log.info("username="+userName);

        String xmlPath = servlet.getServletContext().getRealPath("/");
        xmlPath  += MyI18N.getString((Locale) request.getSession().getAttribute("LOCALE"), "xml.mainwindow");
        log.info("filePath="+xmlPath);

        // Edits start from the user's copy if it exists, otherwise from the shared layout, so the
        // first save creates a user file. Unlike load, no version check is made here.
        File file = new File(xmlPath+"_"+userName+".xml");
        if (!file.exists()) {
            file = new File(xmlPath+".xml");
        }
        SAXBuilder builder = new SAXBuilder(false);
        Document document = builder.build(file);
        Element root = document.getRootElement();

        DynaActionForm dynaForm= (DynaActionForm) form;
        log.info("dynaForm="+dynaForm.toString());
        // Output always goes to the user file, never to the shared one.
        String filePathAndName= xmlPath+"_"+userName+".xml";
        // element picks the one section to change. Each branch edits the parsed tree in memory and
        // then writes the whole document, so sections not named in this request keep their stored
        // values.
        String element= dynaForm.getString("element");
        if ("audible".equals(element)) {
            setAudible(root,dynaForm);
            saveXml(filePathAndName, document);
        }else if ("frameset".equals(element)) {
            setFrameset(root,dynaForm);
            saveXml(filePathAndName, document);
        } else if ("screensaver".equals(element)) {
            setScreensaver(root,dynaForm);
            saveXml(filePathAndName, document);
        } else if ("skin".equals(element)) {
            setSkin(root,dynaForm);
            saveXml(filePathAndName, document);
        } else {
            // An unknown element value writes nothing and leaves the session cache unchanged. It
            // forwards to error with an empty title and a localized failure message.
            log.info("Invalid element name.");
            request.setAttribute("error title", "");
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }

        // Mode 666 gives owner, group and others read and write access to the user file.
        changeFilePermission(filePathAndName, "666");
        request.getSession().setAttribute("mainwindow",root);
        // The forward name includes the section, so element skin returns success.skin. Each
        // section therefore needs its own forward in the mapping.
        return mapping.findForward("success."+element);
    }

    /**
     * Pretty-prints the whole document to fileName, replacing what was there. The writer is closed
     * even if output fails, and any failure is thrown, so the method only ever returns true.
     */
    boolean saveXml(String fileName, Document document) throws Exception {
        XMLOutputter xo = new XMLOutputter();
        Format f = Format.getPrettyFormat();
        xo.setFormat(f);
        FileWriter fw = new FileWriter(fileName);
        try {
            xo.output(document, fw);
        } finally {
            fw.close();
        }
        return true;
    }

    /**
     * Only non-null form fields are applied, so absent fields leave the existing attributes alone.
     * isGrade decides which child gets the details: true edits the grade child, false edits the
     * code child, and null edits neither.
     */
    boolean setAudible(Element root, DynaActionForm form) {
        Element audible= root.getChild("audible");
        Boolean isMute = (Boolean) form.get("isMute");
        if (isMute!=null) {
            audible.setAttribute("isMute", isMute.toString());
        }
        Boolean isGrade = (Boolean) form.get("isGrade");
        if (isGrade!=null) {
            audible.setAttribute("isGrade", isGrade.toString());
            if (isGrade) {
                Element grade = audible.getChild("grade");
                Boolean isNoInterception= (Boolean) form.get("isNoInterception");
                if (isNoInterception!=null) {
                    setParameter(grade, "isNoInterception", isNoInterception.toString());
                }
                Integer repeat = (Integer) form.get("repeat");
                if (repeat!=null) {
                    setParameter(grade, "repeat", repeat.toString());
                }
                Integer policy = (Integer) form.get("policy");
                if (policy!=null) {
                    setParameter(grade, "policy", policy.toString());
                }
                String inhibitCodes= (String) form.get("inhibitCodes");
                if (inhibitCodes!=null) {
                    setParameter(grade, "inhibitCodes", inhibitCodes.toString());
                }
                String audibleIds= (String) form.get("audibleIds");
                // In grade mode an empty audibleIds string is ignored. A non-empty one is stored
                // under the id severity.
                if (audibleIds!=null && audibleIds.length()>0) {
                    setParameter(grade, "severity", audibleIds.toString());
                }
            }else {
                Element code = audible.getChild("code");
                Integer repeat = (Integer) form.get("repeat");
                if (repeat!=null) {
                    setParameter(code, "repeat", repeat.toString());
                }
                String audibleIds= (String) form.get("audibleIds");
                String audibleFiles= (String) form.get("audibleFiles");
                // In code mode the two strings are parallel comma-separated lists. Every child
                // except the one with id repeat is removed, then one param is added per pair. For
                // example, audibleIds "1,2" and audibleFiles "a.wav,b.wav" leave the children
                // repeat, 1=a.wav and 2=b.wav.
                if (audibleIds!=null && audibleFiles!=null ) {
                    List list = code.getChildren();
                    for (int i = 0; i < list.size(); i++) {
                        Element childElement = (Element)list.get(i);
                        String id = childElement.getAttributeValue("id");
                        if (!id.equals("repeat")) {
                            code.removeContent(childElement);
                            // removeContent shrinks the live children list, so i steps back to
                            // revisit the element that moved into this index.
                            i--;
                        }
                    }
                    String[] id = audibleIds.split(",");
                    String[] file = audibleFiles.split(",");
                    for (int i = 0; i < id.length; i++) {
                        // setParameter finds no match after the clearing above, so each pair is
                        // appended as a new param in list order.
                        setParameter(code, id[i], file[i]);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Rebuilds the contents of workspaceFS and the root's popup children for the layout number 1
     * to 4. All five elements are looked up anywhere in the tree before anything is removed. This
     * matters because their url attributes are copied into the new frames and popups, and the old
     * ones can't be found once detached.
     */
    boolean setFrameset(Element root, DynaActionForm form) {
        Element treeF = getElementById(root, "treeF");
        Element contentsF = getElementById(root, "contentsF");
        Element systemF = getElementById(root, "systemF");
        Element eventF = getElementById(root, "eventF");
        Element workspaceFS = getElementById(root, "workspaceFS");

        Element frameset = null;
        Element frame = null;
        Element popup = null;
        Integer type= (Integer) form.get("layout");
        // Layout values other than 1 to 4 match no case and leave the tree unchanged, though save
        // still writes it back.
        switch (type.intValue()) {
            case 1 : {
                    // Layout 1 puts the tree and contents frames side by side. System (285 by 205)
                    // and event (900 by 205) become popups.
                    root.getChild("frameset").setAttribute("type", "1");
                    // frameset
                    workspaceFS.removeContent();
                    frame = new Element("frame");
                    frame.setAttribute("id", "treeF");
                    frame.setAttribute("url", treeF.getAttributeValue("url"));
                    frame.setAttribute("resize", "true");
                    workspaceFS.addContent(frame);
                    frame = new Element("frame");
                    frame.setAttribute("id", "contentsF");
                    frame.setAttribute("url", contentsF.getAttributeValue("url"));
                    frame.setAttribute("resize", "true");
                    workspaceFS.addContent(frame);
                    // popup
                    root.removeChildren("popup");
                    popup = new Element("popup");
                    popup.setAttribute("id", "systemF");
                    popup.setAttribute("url", systemF.getAttributeValue("url"));
                    popup.setAttribute("height", "205");
                    popup.setAttribute("width", "285");
                    root.addContent(popup);
                    popup = new Element("popup");
                    popup.setAttribute("id", "eventF");
                    popup.setAttribute("url", eventF.getAttributeValue("url"));
                    popup.setAttribute("height", "205");
                    popup.setAttribute("width", "900");
                    root.addContent(popup);
            } break;
            case 2 : {
                    // Layout 2 adds a leftFS frameset that stacks tree over system with ratio "*,
                    // 205", next to the contents frame. Event is the only popup.
                    root.getChild("frameset").setAttribute("type", "2");
                    // frameset
                    workspaceFS.removeContent();
                    frameset = new Element("frameset");
                    frameset.setAttribute("id", "leftFS");
                    frameset.setAttribute("divide", "rows");
                    frameset.setAttribute("ratio", "*, 205");
                    frame = new Element("frame");
                    frame.setAttribute("id", "treeF");
                    frame.setAttribute("url", treeF.getAttributeValue("url"));
                    frame.setAttribute("resize", "true");
                    frameset.addContent(frame);
                    frame = new Element("frame");
                    frame.setAttribute("id", "systemF");
                    frame.setAttribute("url", systemF.getAttributeValue("url"));
                    frame.setAttribute("resize", "true");
                    frameset.addContent(frame);
                    workspaceFS.addContent(frameset);
                    frame = new Element("frame");
                    frame.setAttribute("id", "contentsF");
                    frame.setAttribute("url", contentsF.getAttributeValue("url"));
                    frame.setAttribute("resize", "true");
                    workspaceFS.addContent(frame);
                    // popup
                    root.removeChildren("popup");
                    popup = new Element("popup");
                    popup.setAttribute("id", "eventF");
                    popup.setAttribute("url", eventF.getAttributeValue("url"));
                    popup.setAttribute("height", "205");
                    popup.setAttribute("width", "900");
                    root.addContent(popup);
            } break;
            case 3 : {
                    // Layout 3 places the tree frame beside a rightFS frameset that stacks
                    // contents over event. System is the only popup.
                    root.getChild("frameset").setAttribute("type", "3");
                    // frameset
                    workspaceFS.removeContent();
                    frame = new Element("frame");
                    frame.setAttribute("id", "treeF");
                    frame.setAttribute("url", treeF.getAttributeValue("url"));
                    frame.setAttribute("resize", "true");
                    workspaceFS.addContent(frame);
                    frameset = new Element("frameset");
                    frameset.setAttribute("id", "rightFS");
                    frameset.setAttribute("divide", "rows");
                    frameset.setAttribute("ratio", "*, 205");
                    frame = new Element("frame");
                    frame.setAttribute("id", "contentsF");
                    frame.setAttribute("url", contentsF.getAttributeValue("url"));
                    frame.setAttribute("resize", "true");
                    frameset.addContent(frame);
                    frame = new Element("frame");
                    frame.setAttribute("id", "eventF");
                    frame.setAttribute("url", eventF.getAttributeValue("url"));
                    frame.setAttribute("resize", "true");
                    frameset.addContent(frame);
                    workspaceFS.addContent(frameset);
                    // popup
                    root.removeChildren("popup");
                    popup = new Element("popup");
                    popup.setAttribute("id", "systemF");
                    popup.setAttribute("url", systemF.getAttributeValue("url"));
                    popup.setAttribute("height", "205");
                    popup.setAttribute("width", "285");
                    root.addContent(popup);
            } break;
            case 4 : {
                    // Layout 4 makes all four panes frames, in leftFS (tree, system) and rightFS
                    // (contents, event). The popups are removed and none are added.
                    root.getChild("frameset").setAttribute("type", "4");
                    // frameset
                    workspaceFS.removeContent();
                    frameset = new Element("frameset");
                    frameset.setAttribute("id", "leftFS");
                    frameset.setAttribute("divide", "rows");
                    frameset.setAttribute("ratio", "*, 205");
                    frame = new Element("frame");
                    frame.setAttribute("id", "treeF");
                    frame.setAttribute("url", treeF.getAttributeValue("url"));
                    frame.setAttribute("resize", "true");
                    frameset.addContent(frame);
                    frame = new Element("frame");
                    frame.setAttribute("id", "systemF");
                    frame.setAttribute("url", systemF.getAttributeValue("url"));
                    frame.setAttribute("resize", "true");
                    frameset.addContent(frame);
                    workspaceFS.addContent(frameset);
                    frameset = new Element("frameset");
                    frameset.setAttribute("id", "rightFS");
                    frameset.setAttribute("divide", "rows");
                    frameset.setAttribute("ratio", "*, 205");
                    frame = new Element("frame");
                    frame.setAttribute("id", "contentsF");
                    frame.setAttribute("url", contentsF.getAttributeValue("url"));
                    frame.setAttribute("resize", "true");
                    frameset.addContent(frame);
                    frame = new Element("frame");
                    frame.setAttribute("id", "eventF");
                    frame.setAttribute("url", eventF.getAttributeValue("url"));
                    frame.setAttribute("resize", "true");
                    frameset.addContent(frame);
                    workspaceFS.addContent(frameset);
                    // popup
                    root.removeChildren("popup");
            } break;
        }
        return true;
    }

    /**
     * Sets the value of the child whose id matches key, or adds a new param child.
     */
    void setParameter(Element parent, String key, String value) {
        // Only direct children are searched. The first one whose id matches is updated in place;
        // otherwise a new param child is added at the end.
        List list = parent.getChildren();
        Iterator iter=list.iterator();
        while (iter.hasNext()) {
            Element childElement = (Element)iter.next();
            String id = childElement.getAttributeValue("id");
            if (id.equals(key)) {
                childElement.setAttribute("value", value);
                return;
            }
        }
        Element param = new Element("param");
        param.setAttribute("id",key);
        param.setAttribute("value",value);
        parent.addContent(param);
    }

    boolean setScreensaver(Element root, DynaActionForm form) {
        Element screensaver= root.getChild("screensaver");
        // Unlike setAudible there is no null check, so the form must supply minute.
        screensaver.setAttribute("minute",((Integer) form.get("minute")).toString());
        return true;
    }

    boolean setSkin(Element root, DynaActionForm form) {
        Element skin = root.getChild("skin");
        // The skin child's id attribute takes the form's skin value, replacing the current one.
        skin.setAttribute("id",(String) form.get("skin"));
        return true;
    }

    /**
     * Depth-first search in document order: each child is tested before its own subtree, and the
     * first match is returned, or null if there is none. For example, with root > frameset
     * workspaceFS > frame treeF, looking up treeF tests the frameset, recurses into it and returns
     * the frame.
     */
    Element getElementById(Element root, String id) {
        Element element = null;
        List list = root.getChildren();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            Element childElement = (Element)iter.next();
            if (id.equals(childElement.getAttributeValue("id"))) {
                element = childElement;
                break;
            }
            if (childElement.getChildren()==null) {
                continue;
            }
            element = getElementById(childElement,id);
            if (element != null) {
                break;
            }
        }
        return element;
    }

    /**
     * change file permission
     */
    void changeFilePermission(String filePathAndName, String perm) {
        // Hosts whose os.name starts with Windows are skipped. Elsewhere a chmod command line is
        // built from perm and the path and passed to Platform.exec.
        String os = System.getProperty("os.name");
        if (os.startsWith("Windows")) {
            return ;
        }
        String command = "chmod " + perm + " " + filePathAndName;
        Platform.exec(command);
    }
}
