/*
 * Stand-in for the JClass date-time validator (commercial library, not available): as the time
 * validator, with a date and time pattern.
 */
package com.klg.jclass.field.validate;

public class JCDateTimeValidator extends JCTimeValidator {

    public JCDateTimeValidator() {
        setFormat("yyyy-MM-dd HH:mm:ss");
    }
}
