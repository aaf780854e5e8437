package com.samsung.nms.ui.cm.map.action.nodeinfo;

/**
 * Parts of a node info action panel: setup, title, body and buttons.
 */
public interface NodeInfoIntf {

    /**
     * Initialize the action panel
     */
    public void init();
    /**
     * Set title of the action panel
     */
    public void setTitle();
    /**
     * Set the body of the action panel
     */
    public void setBodyPanel();
    /**
     * Set the buttons of the action panel
     */
    public void pasteButton();

}
