// Stand-in for the commercial SNMP library's com.ireasoning.protocol.TimeoutException (only what
// this project uses): a request got no answer within the session's timeout and retries.
package com.ireasoning.protocol;

public class TimeoutException extends Exception {
    public TimeoutException(String message) {
        super(message);
    }
}
