/*
 * Stand-in for the JClass time validator (commercial library, not available): the
 * SimpleDateFormat pattern a spin field shows and parses its value with.
 */
package com.klg.jclass.field.validate;

public class JCTimeValidator {

    private String format = "HH:mm:ss";
    private boolean allowNull;
    private boolean maskInput;

    public JCTimeValidator() {
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /** The pattern, read by the spin field. */
    public String getFormat() {
        return format;
    }

    public void setAllowNull(boolean allowNull) {
        this.allowNull = allowNull;
    }

    public void setMaskInput(boolean maskInput) {
        this.maskInput = maskInput;
    }
}
