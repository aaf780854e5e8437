package com.samsung.nms.command;

/**
 * Root of the menu tree. CommandUtil creates it with user object "ALL" and adds each top-level
 * menu from menubar.xml.
 */
public class Menubar extends AbstractMenu {

    public Menubar() {
    }

    /**
     * @param userObject an Object provided by the user for the Menubar's
     *                   user object
     */
    public Menubar(Object userObject) {
    	super(userObject);
    }


    /**
     * @param userObject an Object provided by the user for the Menubar's
     *                   user object
     * @param allowsChildren if true, the Menubar is allowed to have
     *                   child menubars; otherwise, it is always a leaf
     *                   node
     */
    public Menubar(Object userObject, boolean allowsChildren) {
    	super(userObject, allowsChildren);
    }
    
    public static void main(String[] arg) {
    	
    }
}
