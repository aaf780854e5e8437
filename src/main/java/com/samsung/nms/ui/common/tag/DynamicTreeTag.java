/*
 * Renders a client-side tree widget as an empty DIV followed by an inline script that builds and
 * starts it. Attribute setters store strings on the handler, and doStartTag skips the body.
 * doEndTag does all the output: it resolves a locale, looks up image paths with MyI18N, writes the
 * markup and script, then puts some fields back to their defaults. The generated script registers
 * the tree in a page-level dynamicTrees object keyed by the id attribute. It calls run last, after
 * the images, the selection mode and the optional select handler are set.
 */
package com.samsung.nms.ui.common.tag;

import com.samsung.nms.util.MyI18N;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class DynamicTreeTag extends TagSupport {
    protected String action = "";
    protected String height = "";
    /**
     * Shadows the id field of TagSupport; getId and setId below override the inherited accessors,
     * so the id attribute is read from and written to this field.
     */
    protected String id = "";
    /**
     * Kept as the literal "true" or "false" because it is pasted unquoted into the Tree
     * constructor call as a script boolean.
     */
    protected String isLevel = "false";
    protected String onSelect = "";
    /**
     * Holds "0" or "1", the values setSelectionMode maps "single..." and "multi..." to; it is
     * written unquoted into the setSelectionMode(...) call.
     */
    protected String selectionMode = "0";
    protected String width = "";
    protected String border = "";

    public int doStartTag() throws JspTagException {
        // The tag has no body to process; all output is produced in doEndTag.
        return TagSupport.SKIP_BODY;
    }

    public int doEndTag() throws JspTagException {
        JspWriter out = pageContext.getOut();
        try {
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            // A LOCALE session attribute takes priority; the request's locale is the fallback.
            Locale locale = (Locale) pageContext.getSession().getAttribute("LOCALE");
            if (locale == null) locale = pageContext.getRequest().getLocale();

            StringBuffer sb = new StringBuffer();
            // Only non-empty size and border attributes go into the inline style; for example,
            // height "200px" alone gives style='height:200px;', and with none set the style
            // attribute is empty.
            sb.append("<div id='"+getId()+"' style='");
            if (this.getHeight().length() > 0) {
                sb.append("height:"+getHeight()+";");
            }
            if (this.getWidth().length() > 0) {
                sb.append("width:"+getWidth()+";");
            }
            if (this.getBorder().length() > 0) {
                sb.append("border:"+getBorder()+";");
            }
            sb.append("'></div>\r\n");
            sb.append("<script type='text/javascript' defer='defer'>//<![CDATA[\r\n");
            // The Tree gets the DIV element, the action prefixed with the context path (context
            // /nms plus action /tree.do gives /nms/tree.do) and isLevel as an unquoted literal.
            sb.append("dynamicTrees['"+getId()+"'] = new Tree(document.getElementById('"+getId()+"'), '"+request.getContextPath()+getAction()+"', "+isLevel()+");\r\n");
            sb.append("dynamicTrees['"+getId()+"'].setPlusImage(");
            sb.append("'"+request.getContextPath()+MyI18N.getString(locale, "tag.dynamicTree.plus.plus")+"', ");
            sb.append("'"+request.getContextPath()+MyI18N.getString(locale, "tag.dynamicTree.plus.minus")+"', ");
            sb.append("'"+request.getContextPath()+MyI18N.getString(locale, "tag.dynamicTree.plus.blank")+"', ");
            sb.append("'"+request.getContextPath()+MyI18N.getString(locale, "tag.dynamicTree.plus.loading")+"');\r\n");
            sb.append("dynamicTrees['"+getId()+"'].setFolderImage(");
            sb.append("'"+request.getContextPath()+MyI18N.getString(locale, "tag.dynamicTree.folder.open")+"', ");
            sb.append("'"+request.getContextPath()+MyI18N.getString(locale, "tag.dynamicTree.folder.close")+"', ");
            sb.append("'"+request.getContextPath()+MyI18N.getString(locale, "tag.dynamicTree.folder.leaf")+"');\r\n");
            sb.append("dynamicTrees['"+getId()+"'].setLevelImage(");
            // Eight level images with keys level.0 through level.7, each prefixed with the context
            // path like the plus and folder images above.
            sb.append("'"+request.getContextPath()+MyI18N.getString(locale, "tag.dynamicTree.level.0")+"', ");
            sb.append("'"+request.getContextPath()+MyI18N.getString(locale, "tag.dynamicTree.level.1")+"', ");
            sb.append("'"+request.getContextPath()+MyI18N.getString(locale, "tag.dynamicTree.level.2")+"', ");
            sb.append("'"+request.getContextPath()+MyI18N.getString(locale, "tag.dynamicTree.level.3")+"', ");
            sb.append("'"+request.getContextPath()+MyI18N.getString(locale, "tag.dynamicTree.level.4")+"', ");
            sb.append("'"+request.getContextPath()+MyI18N.getString(locale, "tag.dynamicTree.level.5")+"', ");
            sb.append("'"+request.getContextPath()+MyI18N.getString(locale, "tag.dynamicTree.level.6")+"', ");
            sb.append("'"+request.getContextPath()+MyI18N.getString(locale, "tag.dynamicTree.level.7")+"');\r\n");
            sb.append("dynamicTrees['"+getId()+"'].setSelectionMode("+getSelectionMode()+");\r\n");
            if (this.getOnSelect().length() > 0) {
                // onSelect names a function rather than holding code to run: "pick" with id tree1
                // becomes function () { pick(dynamicTrees['tree1']); }, so the handler receives
                // the tree object itself.
                sb.append("dynamicTrees['"+getId()+"'].onSelect = function () { "+getOnSelect()+"(dynamicTrees['"+getId()+"']); };\r\n");
            }
            // run comes last, so the tree starts only after its images, mode and handler are in
            // place.
            sb.append("dynamicTrees['"+getId()+"'].run();\r\n");
            sb.append("//]]></script>");
            out.println(sb.toString());
        } catch (Exception e) {
            // Any failure, including a write error on the JspWriter, surfaces as a JspTagException
            // that carries only the original message.
            throw new JspTagException(e.getMessage());
        } finally {
            // Runs even when output fails, putting action, id, isLevel, selectionMode and onSelect
            // back to their declared defaults for the handler's next use; height, width and border
            // are left as they are.
            action = "";
            id = "";
            isLevel = "false";
            selectionMode = "0";
            onSelect = "";
        }
        return TagSupport.EVAL_PAGE;
    }
    public String getAction() {
        return action;
    }
    public void setAction(String action) {
        this.action = action;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String isLevel() {
        return isLevel;
    }
    public void setIsLevel(String isLevel) {
        // The comparison ignores case and the stored value is lower-cased, so "TRUE" becomes
        // "true"; any other text, such as "yes", leaves the previous value in place.
        if ("true".equals(isLevel.toLowerCase()) || "false".equals(isLevel.toLowerCase())) {
            this.isLevel = isLevel.toLowerCase();
        }
    }
    public String getOnSelect() {
        return onSelect;
    }
    public void setOnSelect(String onSelect) {
        this.onSelect = onSelect;
    }
    public String getSelectionMode() {
        return selectionMode;
    }
    public void setSelectionMode(String selectionMode) {
        // Matched by prefix and ignoring case: "Single" or "singleSelect" give "0" and "multiple"
        // gives "1"; any other text keeps the current value.
        if (selectionMode.toLowerCase().startsWith("single")) {
            this.selectionMode = "0";
        } else if (selectionMode.toLowerCase().startsWith("multi")) {
            this.selectionMode = "1";
        }
    }
    public String getHeight() {
        return height;
    }
    public void setHeight(String height) {
        this.height = height;
    }
    public String getWidth() {
        return width;
    }
    public void setWidth(String width) {
        this.width = width;
    }
    public String getBorder() {
        return border;
    }
    public void setBorder(String border) {
        this.border = border;
    }
}
