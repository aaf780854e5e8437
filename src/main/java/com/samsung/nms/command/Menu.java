package com.samsung.nms.command;

/**
 * Node for a menu in the tree. It holds nested menus or menu items and takes supportNe and type
 * from the menu element's attributes.
 */
public class Menu extends AbstractMenu {

    String supportNe = "";
    /**
     * Stays "tab" unless the element sets type.
     */
    String type = "tab";

    public Menu() {
    }

    /**
     * @param userObject an Object provided by the user for the Menu's
     *                   user object
     */
    public Menu(Object userObject) {
    	super(userObject);
    }


    /**
     * @param userObject an Object provided by the user for the Menu's
     *                   user object
     * @param allowsChildren if true, the Menu is allowed to have
     *                   child menus; otherwise, it is always a leaf
     *                   node
     */
    public Menu(Object userObject, boolean allowsChildren) {
    	super(userObject, allowsChildren);
    }
    

	public String getSupportNe() {
		return supportNe;
	}

	public void setSupportNe(String supportNe) {
		this.supportNe = supportNe;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

    public static void main(String[] arg) {
    	
    }
}
