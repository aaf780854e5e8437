/*
 * Renders a JSP custom tag as one empty DIV element whose attributes carry the icons, texts,
 * button settings and frame images that a client-side dialog behavior reads. The container calls
 * the setters first. doStartTag then fills each attribute the page left empty with a default,
 * which is either a localized string or a path built from the request context path plus a resource
 * value. doEndTag writes the element and then resets every field to an empty string. getLocale
 * picks the language for both phases, and the reset at the end lets a pooled handler instance
 * start its next use clean.
 */
package com.samsung.nms.ui.common.tag;

import com.samsung.nms.util.MyI18N;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * DialogFactoryTag class is a custom tag to create message dialogs for alert,
 * confirm, error, information and password messages.
 */
public class DialogFactoryTag extends TagSupport {

	// Default user interface message image
	String alertIcon = "";
	/**
	 * An empty string marks an attribute as not supplied, and doStartTag replaces only those. A
	 * page that passes an explicit empty value therefore also gets the default. Despite the name,
	 * the message default is a context-path-prefixed resource from an image key, like the icon,
	 * not text from a letter key.
	 */
	String alertMessage = "";
	String alertTitle = "";
	String confirmIcon = "";
	String confirmMessage = "";
	String confirmTitle = "";
	String errorIcon = "";
	String errorMessage = "";
	String errorTitle = "";
	String informationIcon = "";
	String informationMessage = "";
	String informationTitle = "";
	String passwordLabel = "";
	String passwordMessage = "";
	String passwordTitle = "";
	String passwordUrl = "";

	// Default values
	String behaviorMovable = "";

	// Button attributes
	String buttonBackgroundNormal = "";
	String buttonBackgroundOver = "";
	String buttonLabelOk = "";
	String buttonLabelCancel = "";
	String buttonLabelClose = "";
	String buttonHeight = "";
	String buttonWidth = "";
	/**
	 * This field hides the id field inherited from TagSupport; the getId and setId methods below
	 * read and write this one. The value becomes the DIV's id and defaults to "DialogFactory".
	 */
	String id = "";
	String dialogWidth = "";
	String dialogHeight = "";

	// Default user interface image
	String imageBackground = "";
	String imageBottomCenter = "";
	String imageBottomLeft = "";
	String imageBottomRight = "";
	String imageChromeCenter = "";
	String imageChromeLeft = "";
	String imageChromeRight = "";
	String imageLeft = "";
	String imageRight = "";
	String imageSpot = "";
	/**
	 * Language code that, when non-empty, overrides every other locale source in getLocale.
	 */
	String lang = "";

	/**
	 * Starts the tag definition
	 */
	@Override
	public int doStartTag() throws JspTagException {
		// The request is needed only for its context path, which is prepended to every default
		// that names a resource.
		HttpServletRequest myRequest = (HttpServletRequest) pageContext.getRequest();
		// The locale is resolved once and reused for every bundle lookup in this call.
		Locale myLocale = getLocale();

		// Default user interface message image
		if( alertIcon.length() == 0 )
			alertIcon = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.alert.icon")).toString();
		// A path default is built by concatenation, so a context path "/app" and a bundle value
		// "/img/a.gif" give "/app/img/a.gif". The bundle value must therefore start with a slash.
		// If a setter stored null, the length() check throws NullPointerException here.
		if( alertMessage.length() == 0 )
			alertMessage = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.alert.message")).toString();
		// Titles are display text, so they come straight from the bundle without the context path.
		if( alertTitle.length() == 0 )
			alertTitle = MyI18N.getString(myLocale, "letter.message.alert.title");
		if( confirmIcon.length() == 0 )
			confirmIcon = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.confirm.icon")).toString();
		if( confirmMessage.length() == 0 )
			confirmMessage = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.confirm.message")).toString();
		if( confirmTitle.length() == 0 )
			confirmTitle = MyI18N.getString(myLocale, "letter.message.confirm.title");
		if( errorIcon.length() == 0 )
			errorIcon = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.error.icon")).toString();
		if( errorMessage.length() == 0 )
			errorMessage = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.error.message")).toString();
		if( errorTitle.length() == 0 )
			errorTitle = MyI18N.getString(myLocale, "letter.message.error.title");
		if( informationIcon.length() == 0 )
			informationIcon = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.information.icon")).toString();
		if( informationMessage.length() == 0 )
			informationMessage = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.information.message")).toString();
		if( informationTitle.length() == 0 )
			informationTitle = MyI18N.getString(myLocale, "letter.message.information.title");

		// The label reuses a key from the user-management part of the bundle rather than a message
		// key.
		if( passwordLabel.length() == 0 )
			passwordLabel = MyI18N.getString(myLocale, "sm.userman.table.title.loginpwd");
		if( passwordMessage.length() == 0 )
			passwordMessage = MyI18N.getString(myLocale, "letter.warning.enterpassword");
		if( passwordTitle.length() == 0 )
			passwordTitle = MyI18N.getString(myLocale, "letter.message.password.title");
		// The password URL is the only path default not read from the bundle. It is the context
		// path followed by the fixed action "/confirmpassword.do".
		if( passwordUrl.length() == 0 )
			passwordUrl = new StringBuffer( ).append(myRequest.getContextPath()).append("/confirmpassword.do").toString();

		// Default values
		if( behaviorMovable.length() == 0 )
			behaviorMovable = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "js.movable.htc")).toString();

		// Button attributes
		if( buttonBackgroundNormal.length() == 0 )
			buttonBackgroundNormal = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "tag.button.image.normal")).toString();
		// The hover background follows the same context-path-plus-resource rule as the normal
		// background above.
		if( buttonBackgroundOver.length() == 0 )
			buttonBackgroundOver = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "tag.button.image.over")).toString();
		if( buttonLabelOk.length() == 0 )
			buttonLabelOk = MyI18N.getString(myLocale, "letter.button.ok");
		if( buttonLabelCancel.length() == 0 )
			buttonLabelCancel = MyI18N.getString(myLocale, "letter.button.cancel");
		if( buttonLabelClose.length() == 0 )
			buttonLabelClose = MyI18N.getString(myLocale, "letter.button.close");
		// Button height and width come from the bundle as strings. doEndTag writes them without
		// quotes, so the bundle values must be single tokens with no spaces.
		if( buttonHeight.length() == 0 )
			buttonHeight = MyI18N.getString(myLocale, "tag.button.height");
		if( buttonWidth.length() == 0 )
			buttonWidth = MyI18N.getString(myLocale, "tag.button.width");
		// The fallback id is fixed, so two dialogs on one page that both omit id would share
		// "DialogFactory".
		if( id.length() == 0 )
			id = "DialogFactory";
		// Dialog size defaults are fixed rather than localized: width "320" and height "0".
		if( dialogWidth.length() == 0 )
			dialogWidth = "320";
		if( dialogHeight.length() == 0 )
			dialogHeight = "0";

		// Default user interface image
		if( imageBackground.length() == 0 )
			imageBackground = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.background")).toString();
		if( imageBottomCenter.length() == 0 )
			imageBottomCenter = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.bottom.center")).toString();
		if( imageBottomLeft.length() == 0 )
			imageBottomLeft = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.bottom.left")).toString();
		if( imageBottomRight.length() == 0 )
			imageBottomRight = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.bottom.right")).toString();
		if( imageChromeCenter.length() == 0 )
			imageChromeCenter = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.chrome.center")).toString();
		if( imageChromeLeft.length() == 0 )
			imageChromeLeft = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.chrome.left")).toString();
		if( imageChromeRight.length() == 0 )
			imageChromeRight = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.chrome.right")).toString();
		if( imageLeft.length() == 0 )
			imageLeft = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.left")).toString();
		if( imageRight.length() == 0 )
			imageRight = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.right")).toString();
		if( imageSpot.length() == 0 )
			imageSpot = new StringBuffer().append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "image.message.spot")).toString();

		// The tag has no body to evaluate; all output comes from attributes and is written in
		// doEndTag.
		return (SKIP_BODY);
	} /* doStartTag() */

	/**
	 * Ends the tag definition
	 */
	@Override
	public int doEndTag() throws JspTagException {
		// Output is assembled in one buffer and written with a single println, so nothing reaches
		// the page if building fails part-way.
		JspWriter out = pageContext.getOut();
		HttpServletRequest myRequest = (HttpServletRequest) pageContext.getRequest();
		// lang is still set at this point because fields are cleared only in the finally block
		// below, so this returns the same locale as doStartTag.
		Locale myLocale = getLocale();

		// Everything that can throw is inside the try, so the reset in finally runs on success and
		// on failure alike.
		try {
			// Writes the message dialog element
			StringBuffer html = new StringBuffer();
			// The id is written without escaping, unlike the text attributes.
			html.append(new StringBuffer( ).append("<DIV id='").append(getId()).append("' ").toString());
			// The behavior URL is built here from the bundle each time. It has no field or setter,
			// so a page cannot override it.
			html.append(new StringBuffer( ).append("style='behavior:url(").append(myRequest.getContextPath()).append(MyI18N.getString(myLocale, "js.dialog.htc")).append(")' ").toString());

			// Set all the attributes
			// Default user interface message image
			html.append(new StringBuffer( ).append("alertIcon='").append(getAlertIcon()).append("' ").toString());
			// Only human-readable texts pass through escapeAttribute; icon and image paths are
			// written as given. A title such as Don't becomes Don&#39;t, so its apostrophe cannot
			// end the single-quoted attribute early.
			html.append(new StringBuffer( ).append("alertMessage='").append(escapeAttribute(getAlertMessage())).append("' ").toString());
			html.append(new StringBuffer( ).append("alertTitle='").append(escapeAttribute(getAlertTitle())).append("' ").toString());
			html.append(new StringBuffer( ).append("confirmIcon='").append(getConfirmIcon()).append("' ").toString());
			html.append(new StringBuffer( ).append("confirmMessage='").append(escapeAttribute(getConfirmMessage())).append("' ").toString());
			html.append(new StringBuffer( ).append("confirmTitle='").append(escapeAttribute(getConfirmTitle())).append("' ").toString());
			html.append(new StringBuffer( ).append("errorIcon='").append(getErrorIcon()).append("' ").toString());
			html.append(new StringBuffer( ).append("errorMessage='").append(escapeAttribute(getErrorMessage())).append("' ").toString());
			html.append(new StringBuffer( ).append("errorTitle='").append(escapeAttribute(getErrorTitle())).append("' ").toString());
			html.append(new StringBuffer( ).append("informationIcon='").append(getInformationIcon()).append("' ").toString());
			html.append(new StringBuffer( ).append("informationMessage='").append(escapeAttribute(getInformationMessage())).append("' ").toString());
			html.append(new StringBuffer( ).append("informationTitle='").append(escapeAttribute(getInformationTitle())).append("' ").toString());

			html.append(new StringBuffer( ).append("passwordLabel='").append(escapeAttribute(getPasswordLabel())).append("' ").toString());
			html.append(new StringBuffer( ).append("passwordMessage='").append(escapeAttribute(getPasswordMessage())).append("' ").toString());
			html.append(new StringBuffer( ).append("passwordTitle='").append(escapeAttribute(getPasswordTitle())).append("' ").toString());
			// The URL is not escaped, so any value passed by the page appears verbatim inside the
			// quotes.
			html.append(new StringBuffer( ).append("passwordUrl='").append(getPasswordUrl()).append("' ").toString());

			// Default values
			html.append(new StringBuffer( ).append("behaviorMovable='").append(getBehaviorMovable()).append("' ").toString());

			// Button attributes
			html.append(new StringBuffer( ).append("buttonBackgroundNormal='").append(getButtonBackgroundNormal()).append("' ").toString());
			html.append(new StringBuffer( ).append("buttonBackgroundOver='").append(getButtonBackgroundOver()).append("' ").toString());
			html.append(new StringBuffer( ).append("buttonLabelOk='").append(escapeAttribute(getButtonLabelOk())).append("' ").toString());
			html.append(new StringBuffer( ).append("buttonLabelCancel='").append(escapeAttribute(getButtonLabelCancel())).append("' ").toString());
			html.append(new StringBuffer( ).append("buttonLabelClose='").append(escapeAttribute(getButtonLabelClose())).append("' ").toString());
			// Size attributes are written unquoted, for example buttonHeight=22 followed by a
			// space. A value containing a space would split into separate attributes.
			html.append(new StringBuffer( ).append("buttonHeight=").append(getButtonHeight()).append(" ").toString());
			html.append(new StringBuffer( ).append("buttonWidth=").append(getButtonWidth()).append(" ").toString());
			html.append(new StringBuffer( ).append("dialogWidth=").append(getDialogWidth()).append(" ").toString());
			html.append(new StringBuffer( ).append("dialogHeight=").append(getDialogHeight()).append(" ").toString());

			// Default user interface image
			html.append(new StringBuffer( ).append("imageBackground='").append(getImageBackground()).append("' ").toString());
			html.append(new StringBuffer( ).append("imageBottomCenter='").append(getImageBottomCenter()).append("' ").toString());
			html.append(new StringBuffer( ).append("imageBottomLeft='").append(getImageBottomLeft()).append("' ").toString());
			html.append(new StringBuffer( ).append("imageBottomRight='").append(getImageBottomRight()).append("' ").toString());
			html.append(new StringBuffer( ).append("imageChromeCenter='").append(getImageChromeCenter()).append("' ").toString());
			html.append(new StringBuffer( ).append("imageChromeLeft='").append(getImageChromeLeft()).append("' ").toString());
			html.append(new StringBuffer( ).append("imageChromeRight='").append(getImageChromeRight()).append("' ").toString());
			html.append(new StringBuffer( ).append("imageLeft='").append(getImageLeft()).append("' ").toString());
			html.append(new StringBuffer( ).append("imageRight='").append(getImageRight()).append("' ").toString());
			html.append(new StringBuffer( ).append("imageSpot='").append(getImageSpot()).append("' ").toString());

			// The element is closed immediately with no content; the behavior is expected to build
			// the dialog from these attributes.
			html.append("></DIV>");
			// println adds a line separator after the closing tag.
			out.println(html.toString());
		} catch (Exception e) {
			// Any failure, including an IOException from the writer, is rethrown as
			// JspTagException carrying only the original message text.
			throw new JspTagException(e.getMessage());
		} finally {
			// Reset all the attributes
			alertIcon = "";
			// Clearing every field, lang included, makes a reused handler instance behave as if
			// newly created. Without it, values from one tag use would suppress the defaults in
			// the next.
			alertMessage = "";
			alertTitle = "";
			confirmIcon = "";
			confirmMessage = "";
			confirmTitle = "";
			errorIcon = "";
			errorMessage = "";
			errorTitle = "";
			informationIcon = "";
			informationMessage = "";
			informationTitle = "";

			passwordLabel = "";
			passwordMessage = "";
			passwordTitle = "";
			passwordUrl = "";

			behaviorMovable = "";

			buttonBackgroundNormal = "";
			buttonBackgroundOver = "";
			buttonLabelOk = "";
			buttonLabelCancel = "";
			buttonLabelClose = "";
			buttonHeight = "";
			buttonWidth = "";
			id = "";
			dialogWidth = "";
			dialogHeight = "";

			imageBackground = "";
			imageBottomCenter = "";
			imageBottomLeft = "";
			imageBottomRight = "";
			imageChromeCenter = "";
			imageChromeLeft = "";
			imageChromeRight = "";
			imageLeft = "";
			imageRight = "";
			imageSpot = "";
			// Clearing lang sends the next use back to the session or request locale unless the
			// page sets lang again.
			lang = "";
		}
		// Processing of the rest of the page continues after the tag.
		return (EVAL_PAGE);
	} /* doEndTag() */

	/**
	 * Chooses the locale in priority order: the lang attribute, then a Locale stored in the
	 * session under "LOCALE", then the request's locale. For example, lang "ko" yields new
	 * Locale("ko") regardless of the session.
	 */
	Locale getLocale() {
		Locale myLocale = null;

		// Only the language part can be given through lang; no country or variant is set.
		if (lang.length() > 0) {
			myLocale = new Locale(lang);
		} else {
			// The session attribute is cast directly, so anything stored under "LOCALE" must be a
			// Locale instance.
			if (pageContext.getSession().getAttribute("LOCALE") != null) {
				myLocale = (Locale) pageContext.getSession().getAttribute("LOCALE");
			} else
				myLocale = pageContext.getRequest().getLocale();
		}
		return myLocale;
	} /* getLocale() */

	/**
	 * Encodes text for use inside a quoted HTML attribute value.
	 */
	private static String escapeAttribute(String value) {
		// Replaces the five characters that can break out of a quoted HTML attribute or start
		// markup, and copies every other character unchanged. For example, a<b & 'c' becomes
		// a&lt;b &amp; &#39;c&#39;, and an empty input returns an empty string.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			// The ampersand case sits in the same switch as the others and is applied per
			// character, so entities produced for later characters are never escaped twice.
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '\'': sb.append("&#39;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Getters are read by doEndTag after doStartTag has applied defaults. Before that, they return
	 * only what the page set, or "".
	 */
	public String getAlertIcon() {
		return alertIcon;
	}

	/**
	 * A value supplied by the page replaces the whole default. The context path is prepended only
	 * to defaults, so a page-supplied path must already include it.
	 */
	public void setAlertIcon(String alertIcon) {
		this.alertIcon = alertIcon;
	}

	public String getAlertMessage() {
		return alertMessage;
	}

	public void setAlertMessage(String alertMessage) {
		this.alertMessage = alertMessage;
	}

	public String getAlertTitle() {
		return alertTitle;
	}

	public void setAlertTitle(String alertTitle) {
		this.alertTitle = alertTitle;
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

	public String getButtonLabelClose() {
		return buttonLabelClose;
	}

	public void setButtonLabelClose(String buttonLabelClose) {
		this.buttonLabelClose = buttonLabelClose;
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

	public String getConfirmIcon() {
		return confirmIcon;
	}

	public void setConfirmIcon(String confirmIcon) {
		this.confirmIcon = confirmIcon;
	}

	public String getConfirmMessage() {
		return confirmMessage;
	}

	public void setConfirmMessage(String confirmMessage) {
		this.confirmMessage = confirmMessage;
	}

	public String getConfirmTitle() {
		return confirmTitle;
	}

	public void setConfirmTitle(String confirmTitle) {
		this.confirmTitle = confirmTitle;
	}

	public String getDialogHeight() {
		return dialogHeight;
	}

	/**
	 * The height is written unquoted by doEndTag, so it should be a bare number.
	 */
	public void setDialogHeight(String dialogHeight) {
		this.dialogHeight = dialogHeight;
	}

	public String getDialogWidth() {
		return dialogWidth;
	}

	public void setDialogWidth(String dialogWidth) {
		this.dialogWidth = dialogWidth;
	}

	public String getErrorIcon() {
		return errorIcon;
	}

	public void setErrorIcon(String errorIcon) {
		this.errorIcon = errorIcon;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorTitle() {
		return errorTitle;
	}

	public void setErrorTitle(String errorTitle) {
		this.errorTitle = errorTitle;
	}

	public String getId() {
		return id;
	}

	/**
	 * Overrides TagSupport.setId and stores into this class's own id field, which doEndTag writes
	 * as the DIV id.
	 */
	public void setId(String id) {
		this.id = id;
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

	public String getInformationIcon() {
		return informationIcon;
	}

	public void setInformationIcon(String informationIcon) {
		this.informationIcon = informationIcon;
	}

	public String getInformationMessage() {
		return informationMessage;
	}

	public void setInformationMessage(String informationMessage) {
		this.informationMessage = informationMessage;
	}

	public String getInformationTitle() {
		return informationTitle;
	}

	public void setInformationTitle(String informationTitle) {
		this.informationTitle = informationTitle;
	}

	public String getImageSpot() {
		return imageSpot;
	}

	public void setImageSpot(String imageSpot) {
		this.imageSpot = imageSpot;
	}

	public String getLang() {
		return lang;
	}

	/**
	 * Taken as a language code for new Locale. An empty value lets getLocale fall back to the
	 * session or request locale.
	 */
	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getPasswordMessage() {
		return passwordMessage;
	}

	public void setPasswordMessage(String passwordMessage) {
		this.passwordMessage = passwordMessage;
	}

	public String getPasswordTitle() {
		return passwordTitle;
	}

	public void setPasswordTitle(String passwordTitle) {
		this.passwordTitle = passwordTitle;
	}

	public String getPasswordUrl() {
		return passwordUrl;
	}

	/**
	 * Written verbatim into the passwordUrl attribute. Unlike the default, it gets no context
	 * path, so callers must supply the full path.
	 */
	public void setPasswordUrl(String passwordUrl) {
		this.passwordUrl = passwordUrl;
	}

	public String getPasswordLabel() {
		return passwordLabel;
	}

	public void setPasswordLabel(String passwordLabel) {
		this.passwordLabel = passwordLabel;
	}
}
