/*
 * Stand-in for the browser bridge's netscape.javascript.JSException (see JSObject).
 */
package netscape.javascript;

public class JSException extends RuntimeException {

    public JSException(String message) {
        super(message);
    }
}
