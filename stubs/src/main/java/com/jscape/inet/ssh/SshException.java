/* Stand-in for the commercial SSH library class of the same name (com.jscape.inet.ssh): only what protocol/tl1 calls. */
package com.jscape.inet.ssh;

/** Checked, and not an IOException: SshSession catches it apart from IOException. */
public class SshException extends Exception {
    public SshException(String message) {
        super(message);
    }
}
