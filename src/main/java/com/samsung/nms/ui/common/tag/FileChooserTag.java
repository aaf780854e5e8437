/*
 * Emits a file-chooser dialog as a single DIV whose style binds an HTC file through the CSS
 * behavior property, with every setting passed as a DIV attribute. Setters record tag attributes
 * as strings. doStartTag fills each still-empty setting, except the two script hooks, with a
 * default: a MyI18N lookup for the resolved locale, a context-path-prefixed path or a fixed value.
 * doEndTag writes the DIV and then empties every field. Because an empty field is what triggers a
 * default, this clearing lets a reused handler pick up fresh defaults on its next use, and
 * complete output relies on the container calling doStartTag before doEndTag.
 */
package com.samsung.nms.ui.common.tag;

import com.samsung.nms.util.MyI18N;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class FileChooserTag extends TagSupport {
    /**
     * Each field holds one tag attribute as text; the empty string means "not set", and doStartTag
     * replaces it with a default.
     */
    String actionUrl = ""; //fileChooser.do
    String behaviorMovable = "";
    String buttonBackgroundNormal = "";
    String buttonBackgroundOver = "";
    String buttonLabelOk = "";
    String buttonLabelCancel = "";
    String buttonHeight = "";
    String buttonWidth = "";
    /**
     * Shadows TagSupport's id field; the getId and setId overrides at the end of the class make
     * the tag's id attribute land here.
     */
    String id = "";
    String dialogWidth = "";
    String dialogHeight = "";
    String headerTitle = "";
    String imageBackground = "";
    String imageBottomCenter = "";
    String imageBottomLeft = "";
    String imageBottomRight = "";
    String imageChromeCenter = "";
    String imageChromeLeft = "";
    String imageChromeRight = "";
    String imageLeft = "";
    String imageRight = "";
    String messageSelectFile = "";
    /**
     * The two script hooks get no default and are written as given, so when unset they appear in
     * the DIV as empty attributes.
     */
    String scriptOk = "";
    String scriptCancel = "";

    public int doStartTag() throws JspTagException {

        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        // Locale order is the LOCALE session attribute first, then the request locale; the result
        // decides which MyI18N strings supply the defaults below.
        Locale locale = (Locale) pageContext.getSession().getAttribute("LOCALE");
        if (locale == null) locale = pageContext.getRequest().getLocale();

        // With context path /nms an unset actionUrl becomes /nms/fileChooser.do; an attribute
        // given explicitly as "" also counts as unset and gets this default.
        if (actionUrl.length() == 0) actionUrl = request.getContextPath()+"/fileChooser.do";
        // Resource and image defaults are MyI18N paths prefixed with the context path so they
        // resolve under the deployed application; the labels, sizes, title and message defaults
        // are used without a prefix.
        if (behaviorMovable.length() == 0) behaviorMovable = request.getContextPath()+MyI18N.getString(locale,"js.movable.htc");
        if (buttonBackgroundNormal.length() == 0) buttonBackgroundNormal = request.getContextPath()+MyI18N.getString(locale,"tag.button.image.normal");
        if (buttonBackgroundOver.length() == 0) buttonBackgroundOver = request.getContextPath()+MyI18N.getString(locale,"tag.button.image.over");
        if (buttonLabelOk.length() == 0) buttonLabelOk = MyI18N.getString(locale,"letter.button.ok");
        if (buttonLabelCancel.length() == 0) buttonLabelCancel = MyI18N.getString(locale,"letter.button.cancel");
        // Button sizes come from the message bundle as strings and are later written into the DIV
        // without quotes.
        if (buttonHeight.length() == 0) buttonHeight = MyI18N.getString(locale,"tag.button.height");
        if (buttonWidth.length() == 0) buttonWidth = MyI18N.getString(locale,"tag.button.width");
        // Fixed defaults that need no bundle lookup: id FileChooser, dialog width 320 and dialog
        // height 0.
        if (id.length() == 0) id = "FileChooser";
        if (dialogWidth.length() == 0) dialogWidth = "320";
        if (dialogHeight.length() == 0) dialogHeight = "0";
        if (headerTitle.length() == 0) headerTitle = MyI18N.getString(locale,"letter.fileChooser.title");
        if (imageBackground.length() == 0) imageBackground = request.getContextPath()+MyI18N.getString(locale,"image.message.background");
        if (imageBottomCenter.length() == 0) imageBottomCenter = request.getContextPath()+MyI18N.getString(locale,"image.message.bottom.center");
        if (imageBottomLeft.length() == 0) imageBottomLeft = request.getContextPath()+MyI18N.getString(locale,"image.message.bottom.left");
        if (imageBottomRight.length() == 0) imageBottomRight = request.getContextPath()+MyI18N.getString(locale,"image.message.bottom.right");
        if (imageChromeCenter.length() == 0) imageChromeCenter = request.getContextPath()+MyI18N.getString(locale,"image.message.chrome.center");
        if (imageChromeLeft.length() == 0) imageChromeLeft = request.getContextPath()+MyI18N.getString(locale,"image.message.chrome.left");
        if (imageChromeRight.length() == 0) imageChromeRight = request.getContextPath()+MyI18N.getString(locale,"image.message.chrome.right");
        if (imageLeft.length() == 0) imageLeft = request.getContextPath()+MyI18N.getString(locale,"image.message.left");
        if (imageRight.length() == 0) imageRight = request.getContextPath()+MyI18N.getString(locale,"image.message.right");
        if (messageSelectFile.length() == 0) messageSelectFile = MyI18N.getString(locale,"letter.fileChooser.selectFile");

        // The tag body is ignored; all markup is written in doEndTag.
        return TagSupport.SKIP_BODY;
    }

    public int doEndTag() throws JspTagException {

        JspWriter out = pageContext.getOut();
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        // Resolved again here only for the HTC path in the style; the defaults from doStartTag are
        // already stored in the fields.
        Locale locale = (Locale) pageContext.getSession().getAttribute("LOCALE");
        if (locale == null) locale = pageContext.getRequest().getLocale();
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("<DIV id='"+getId()+"' ");
            // The HTC path is looked up through MyI18N and prefixed with the context path, and the
            // DIV itself is written with no content; the settings follow as custom attributes.
            sb.append("style='behavior:url("+request.getContextPath()+MyI18N.getString(locale,"js.fileChooser.htc")+")' ");
            sb.append("actionUrl='"+getActionUrl()+"' ");
            sb.append("behaviorMovable='"+getBehaviorMovable()+"' ");
            sb.append("buttonBackgroundNormal='"+getButtonBackgroundNormal()+"' ");
            sb.append("buttonBackgroundOver='"+getButtonBackgroundOver()+"' ");
            sb.append("buttonLabelOk='"+getButtonLabelOk()+"' ");
            sb.append("buttonLabelCancel='"+getButtonLabelCancel()+"' ");
            // The four size attributes are written without quotes, for example buttonHeight=20,
            // and an unquoted HTML attribute value ends at whitespace, so a value such as "20 px"
            // would split into two attributes.
            sb.append("buttonHeight="+getButtonHeight()+" ");
            sb.append("buttonWidth="+getButtonWidth()+" ");
            sb.append("dialogWidth="+getDialogWidth()+" ");
            sb.append("dialogHeight="+getDialogHeight()+" ");
            sb.append("headerTitle='"+getHeaderTitle()+"' ");
            sb.append("imageBackground='"+getImageBackground()+"' ");
            sb.append("imageBottomCenter='"+getImageBottomCenter()+"' ");
            sb.append("imageBottomLeft='"+getImageBottomLeft()+"' ");
            sb.append("imageBottomRight='"+getImageBottomRight()+"' ");
            sb.append("imageChromeCenter='"+getImageChromeCenter()+"' ");
            sb.append("imageChromeLeft='"+getImageChromeLeft()+"' ");
            sb.append("imageChromeRight='"+getImageChromeRight()+"' ");
            sb.append("imageLeft='"+getImageLeft()+"' ");
            sb.append("imageRight='"+getImageRight()+"' ");
            sb.append("messageSelectFile='"+getMessageSelectFile()+"' ");
            sb.append("scriptOk='"+getScriptOk()+"' ");
            sb.append("scriptCancel='"+getScriptCancel()+"' ");
            sb.append("></DIV>");
            // The whole DIV goes out as one line, followed by a line separator.
            out.println(sb.toString());
        } catch (Exception e) {
            // Write failures are rethrown as JspTagException, keeping only the message.
            throw new JspTagException(e.getMessage());
        } finally {
            // Every field, including id and the script hooks, is emptied even when writing fails,
            // so the next use of a reused handler starts unset and doStartTag applies its defaults
            // again.
            actionUrl = "";
            behaviorMovable = "";
            buttonBackgroundNormal = "";
            buttonBackgroundOver = "";
            buttonLabelOk = "";
            buttonLabelCancel = "";
            buttonHeight = "";
            buttonWidth = "";
            id = "";
            dialogWidth = "";
            dialogHeight = "";
            headerTitle = "";
            imageBackground = "";
            imageBottomCenter = "";
            imageBottomLeft = "";
            imageBottomRight = "";
            imageChromeCenter = "";
            imageChromeLeft = "";
            imageChromeRight = "";
            imageLeft = "";
            imageRight = "";
            messageSelectFile = "";
            scriptOk = "";
            scriptCancel = "";
        }
        return TagSupport.EVAL_PAGE;
    }

    public String getActionUrl() {
        return actionUrl;
    }
    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }
    public String getBehaviorMovable() {
        return behaviorMovable;
    }
    public void setBehaviorMovable(String behaviorMovable) {
        this.behaviorMovable = behaviorMovable;
    }
    public String getButtonBackgroundNormal() {
        return buttonBackgroundNormal;
    }
    public void setButtonBackgroundNormal(String buttonBackgroundNormal) {
        this.buttonBackgroundNormal = buttonBackgroundNormal;
    }
    public String getButtonBackgroundOver() {
        return buttonBackgroundOver;
    }
    public void setButtonBackgroundOver(String buttonBackgroundOver) {
        this.buttonBackgroundOver = buttonBackgroundOver;
    }
    public String getButtonHeight() {
        return buttonHeight;
    }
    public void setButtonHeight(String buttonHeight) {
        this.buttonHeight = buttonHeight;
    }
    public String getButtonLabelCancel() {
        return buttonLabelCancel;
    }
    public void setButtonLabelCancel(String buttonLabelCancel) {
        this.buttonLabelCancel = buttonLabelCancel;
    }
    public String getButtonLabelOk() {
        return buttonLabelOk;
    }
    public void setButtonLabelOk(String buttonLabelOk) {
        this.buttonLabelOk = buttonLabelOk;
    }
    public String getButtonWidth() {
        return buttonWidth;
    }
    public void setButtonWidth(String buttonWidth) {
        this.buttonWidth = buttonWidth;
    }
    public String getDialogHeight() {
        return dialogHeight;
    }
    public void setDialogHeight(String dialogHeight) {
        this.dialogHeight = dialogHeight;
    }
    public String getDialogWidth() {
        return dialogWidth;
    }
    public void setDialogWidth(String dialogWidth) {
        this.dialogWidth = dialogWidth;
    }
    public String getHeaderTitle() {
        return headerTitle;
    }
    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }
    public String getImageBackground() {
        return imageBackground;
    }
    public void setImageBackground(String imageBackground) {
        this.imageBackground = imageBackground;
    }
    public String getImageBottomCenter() {
        return imageBottomCenter;
    }
    public void setImageBottomCenter(String imageBottomCenter) {
        this.imageBottomCenter = imageBottomCenter;
    }
    public String getImageBottomLeft() {
        return imageBottomLeft;
    }
    public void setImageBottomLeft(String imageBottomLeft) {
        this.imageBottomLeft = imageBottomLeft;
    }
    public String getImageBottomRight() {
        return imageBottomRight;
    }
    public void setImageBottomRight(String imageBottomRight) {
        this.imageBottomRight = imageBottomRight;
    }
    public String getImageChromeCenter() {
        return imageChromeCenter;
    }
    public void setImageChromeCenter(String imageChromeCenter) {
        this.imageChromeCenter = imageChromeCenter;
    }
    public String getImageChromeLeft() {
        return imageChromeLeft;
    }
    public void setImageChromeLeft(String imageChromeLeft) {
        this.imageChromeLeft = imageChromeLeft;
    }
    public String getImageChromeRight() {
        return imageChromeRight;
    }
    public void setImageChromeRight(String imageChromeRight) {
        this.imageChromeRight = imageChromeRight;
    }
    public String getImageLeft() {
        return imageLeft;
    }
    public void setImageLeft(String imageLeft) {
        this.imageLeft = imageLeft;
    }
    public String getImageRight() {
        return imageRight;
    }
    public void setImageRight(String imageRight) {
        this.imageRight = imageRight;
    }
    public String getMessageSelectFile() {
        return messageSelectFile;
    }
    public void setMessageSelectFile(String messageSelectFile) {
        this.messageSelectFile = messageSelectFile;
    }
    public String getScriptCancel() {
        return scriptCancel;
    }
    public void setScriptCancel(String scriptCancel) {
        this.scriptCancel = scriptCancel;
    }
    public String getScriptOk() {
        return scriptOk;
    }
    public void setScriptOk(String scriptOk) {
        this.scriptOk = scriptOk;
    }
    /**
     * Overrides TagSupport's accessor to return this class's own id field, which doStartTag
     * defaults to FileChooser.
     */
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
}
