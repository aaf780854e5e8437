/*
 * Mutable holder for a message kind, text, URL and target, each with a plain getter and setter.
 * Fields start as RESULT_RELOGIN and UNKNOWN_MSG, so a bean built with fewer arguments keeps those
 * defaults for whatever it is not given. SResultBean.getMessageBean builds one from its own type
 * and message.
 */
package com.samsung.nms.ui.common.lib;

public class MessageBean {

    private int _type = Constants.RESULT_RELOGIN;
    private String _msg = Constants.UNKNOWN_MSG;
    private String _url = Constants.UNKNOWN_MSG;
    private String _target = Constants.UNKNOWN_MSG;

    public MessageBean() {
    }

    public MessageBean(int type) {
        setType(type);
    }

    public MessageBean(int type, String msg) {
        setType(type);
        setMessage(msg);
    }

    /**
     * Delegates type and message to the two-argument constructor, then sets URL and target.
     */
    public MessageBean(int type, String msg, String url, String target) {
        this(type, msg);
        setUrl(url);
        setTarget(target);
    }

    public void setType(int type) {
        this._type = type;
    }

    public void setMessage(String msg) {
        this._msg = msg;
    }

    public void setUrl(String url) {
        this._url = url;
    }

    public void setTarget(String target) {
        this._target = target;
    }

    /**
     * Overwrites all four fields with those of msgBean; a null msgBean throws
     * NullPointerException.
     */
    public void assignMessageBean(MessageBean msgBean) {
        setType(msgBean.getType());
        setMessage(msgBean.getMessage());
        setUrl(msgBean.getUrl());
        setTarget(msgBean.getTarget());
    }

    public int getType() {
        return this._type;
    }

    public String getMessage() {
        return this._msg;
    }

    public String getUrl() {
        return this._url;
    }

    public String getTarget() {
        return this._target;
    }

    /**
     * Type 8, message "Done", URL "x" and target "y" print as "type[ 8 ], msg[ Done ], url[ x ],
     * target[ y ]".
     */
    public String toString() {
        StringBuffer sBuf = new StringBuffer();
        sBuf.append("type[ ").append(getType()).append(" ]").append(", msg[ ").append(getMessage()).append(" ]").append(", url[ ").append(getUrl()).append(" ]").append(", target[ ").append(getTarget()).append(" ]");
        return sBuf.toString();
    }
}
