package com.samsung.nms.command;

/**
 * Node for one command under a MenuItem. The default flag stays false unless the command element
 * carries a "default" attribute that parses as a boolean.
 */
public class Command extends AbstractMenu {

    boolean defaultCommand = false;

    public Command() {
    }

    /**
     * @param userObject an Object provided by the user for the Command's
     *                   user object
     */
    public Command(Object userObject) {
    	super(userObject);
    }


    /**
     * @param userObject an Object provided by the user for the Command's
     *                   user object
     * @param allowsChildren if true, the Command is allowed to have
     *                   child commands; otherwise, it is always a leaf
     *                   node
     */
    public Command(Object userObject, boolean allowsChildren) {
    	super(userObject, allowsChildren);
    }
    
	public boolean isDefaultCommand() {
		return defaultCommand;
	}

	public void setDefaultCommand(boolean defaultCommand) {
		this.defaultCommand = defaultCommand;
	}
    public static void main(String[] arg) {
    	
    }
}
