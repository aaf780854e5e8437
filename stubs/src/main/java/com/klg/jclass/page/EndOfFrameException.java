/*
 * Stand-in for the JClass page exception (commercial library, not available) for content that
 * does not fit its frame.
 */
package com.klg.jclass.page;

public class EndOfFrameException extends RuntimeException {

    public EndOfFrameException(String message) {
        super(message);
    }
}
