/*
 * A Swing tree node that carries a string id, enabled and visible flags, a description and an
 * integer authority alongside the user object it inherits from DefaultMutableTreeNode; the members
 * are plain getters and setters with no checks.
 */
package com.samsung.nms.command;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the menu/command authority tree: a menu bar, menu, menu item or command.
 * A node without an authority attribute is open to every authority.
 */
public class AbstractMenu extends DefaultMutableTreeNode implements MenuInterface {

    /**
     * The string fields start as empty strings rather than null, and the flags start true.
     */
    String id = "";
    boolean enable = true;
    boolean visible = true;
    String description = "";
    int authority = Integer.MAX_VALUE;

    public AbstractMenu() {
    }

    public AbstractMenu(Object userObject) {
        super(userObject);
    }

    /**
     * With allowsChildren false, DefaultMutableTreeNode refuses to take child nodes, so only a
     * leaf such as a command should be built this way.
     */
    public AbstractMenu(Object userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }
}
