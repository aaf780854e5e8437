/*
 * Checked exception raised when a key or name is added to a container that already holds it.
 */
package com.samsung.nms.protocol.connection;

public class AlreadyExistException extends Exception {
    private static final long serialVersionUID = 1L;

    public AlreadyExistException(String msg) {
        super(msg);
    }

    public AlreadyExistException() {
    }


}
