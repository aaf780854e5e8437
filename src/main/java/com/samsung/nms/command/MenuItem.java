/*
 * Extends the AbstractMenu node with the strings action, condition, resize, supportNe and type,
 * and the integer bounds width, height, top and left; these fields have setters but no getters
 * here.
 */
package com.samsung.nms.command;

/**
 * Node for a menu item: a screen that a menu opens, with its action and window bounds.
 */
public class MenuItem extends AbstractMenu {

    String action = "";
    String condition = "";
    String resize = "";
    String supportNe = "";
    String type = "";
    /**
     * The bounds stay 0 until a setter is called, while the strings start empty rather than null.
     */
    int width;
    int height;
    int top;
    int left;

    public MenuItem(Object userObject) {
        super(userObject);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setResize(String resize) {
        this.resize = resize;
    }

    public void setSupportNe(String supportNe) {
        this.supportNe = supportNe;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setLeft(int left) {
        this.left = left;
    }
}
