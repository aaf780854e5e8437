package com.samsung.nms.message.tl1;

import java.io.Serializable;

/**
 * Autonomous 에서 사용하는 Command Code.<br>
 *
 */
public class AutonomousCode extends CommandCode implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Inherits an empty verb and empty modifiers, so toString gives "".
	 */
	public AutonomousCode() {
        super();
    }

    /**
     * Autonomous Command Code 생성자.<br>
     *
     * @param verb
     *            verb
     */
    public AutonomousCode(String verb) {
        super(verb);
    }

    /**
     * Autonomous Command Code 생성자.<br>
     *
     * @param verb
     *            verb
     * @param mod1
     *            modifer 1
     */
    public AutonomousCode(String verb, String mod1) {
        super(verb, mod1);
    }

    /**
     * Autonomous Command Code 생성자.<br>
     *
     * @param verb
     *            verb
     * @param mod1
     *            modifer 1
     * @param mod2
     *            modifer 2
     */
    public AutonomousCode(String verb, String mod1, String mod2) {
        super(verb, mod1, mod2);
    }

    /**
     * this 의 객체 값을 string 형태로 리턴.<br>
     *
     * @return string value of this objecT
     */
    public String to_String() {
        // Same '_' joining as CommandCode.to_String: parts "REPT", "ALM", "EQPT" give
        // "REPT_ALM_EQPT".
        StringBuffer b = new StringBuffer();
        if (getVerb() != null)
            b.append(getVerb());
        if (isModifier1())
            b.append(new StringBuffer().append('_').append(getModifier1()).toString());
        if (isModifier2())
            b.append(new StringBuffer().append('_').append(getModifier2()).toString());
        return b.toString();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.samsung.nms.message.tl1.CommandCode#toString()
     */
    public String toString() {
        // Space-joined, ignoring the shared separator: verb "REPT" with mod1 "ALM" gives "REPT
        // ALM"; empty or null modifiers are left out.
        StringBuffer b = new StringBuffer();
        if (getVerb() != null)
            b.append(getVerb());
        if (isModifier1())
            b.append(new StringBuffer().append(" ").append(getModifier1()).toString());
        if (isModifier2())
            b.append(new StringBuffer().append(" ").append(getModifier2()).toString());
        return b.toString();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.samsung.nms.message.tl1.CommandCode#dump()
     */
    public void dump() {
        dump(0, "AUTONOMOUS CODE");
    }
}
