package com.samsung.nms.message.tl1;

import java.io.Serializable;

/**
 * 인티페이스에서 사용하는 Command Code.<br>
 *
 */
public class CommandCode implements Serializable {
	private static final long serialVersionUID = 1L;

	/*
     * <p/> verb=ALW,ALWG,ALO,ALOG,DACT,DACTG,ED,EDG,INS,INSG,OPR,RLS,TST/ BLK,BLKG,RLK,RLKG/
     * DLT,ENT/INIT/RTRV/REPT/SET
     */
    protected String m_verb;
    protected String m_mod1;
    protected String m_mod2;

    /**
     * Static, so setSeparator on any instance changes toString for every CommandCode and subclass.
     */
    private static char m_separator = '-';

    public CommandCode() {
        // Empty strings, not null, so toString gives "" and both modifiers count as absent.
        this("", "", "");
    }

    /**
     * Command Code 생성자.<br>
     *
     * @param verb
     *            verb
     */
    public CommandCode(String verb) {
        // Modifiers stay null here; isModifier1/2 treat null like an empty string.
        m_verb = verb;
    }

    /**
     * Command Code 생성자.<br>
     *
     * @param verb
     *            verb
     * @param mod1
     *            modifier 1
     */
    public CommandCode(String verb, String mod1) {
        m_verb = verb;
        m_mod1 = mod1;
    }

    /**
     * Command Code 생성자.<br>
     *
     * @param verb
     *            verb
     * @param mod1
     *            modifier 1
     * @param mod2
     *            modifier 2
     */
    public CommandCode(String verb, String mod1, String mod2) {
        m_verb = verb;
        m_mod1 = mod1;
        m_mod2 = mod2;
    }
    /**
     * 주어진 CommandCode String 을 분리하여.<br>
     * CommandCode 리턴<br>
     *
     * @param commandCode
     *            command code
     * @return command code 객체
     * @throws Exception
     */
    public static CommandCode parse(String commandCode) throws Exception {
        // Always splits on '-', whatever setSeparator chose. Trailing empty tokens are dropped, so
        // "ENT-" gives just verb "ENT". An inner empty token, as in "ENT--ALL", becomes an empty
        // mod1 that isModifier1 reports absent. A null argument throws NullPointerException.
        String tokens[]=commandCode.split("-");
        CommandCode code=new CommandCode();
        // Input of only dashes, like "-", splits to no tokens and leaves the default empty verb.
        if (tokens.length > 0) {
            code.setVerb(tokens[0]);
        }
        if (tokens.length > 1) {
            code.setModifier1(tokens[1]);
        }
        if (tokens.length > 2) {
            code.setModifier2(tokens[2]);
        }
        // Four or more tokens are rejected; "A-B-C-D" fails with a message naming "D".
        if (tokens.length > 3) {
            throw new Exception(new StringBuffer().append("Too many tokens in CommmandCode : ").append(tokens[3]).toString());

        }

        return code;
    }


    /**
     * verb 획득.<br>.
     *
     * @return verb
     */
    public String getVerb() {
        return m_verb;
    }

    /**
     * verb 설정.<br>.
     *
     * @param verb
     *            verb to set
     */
    public void setVerb(String verb) {
        m_verb = verb;
    }

    /**
     * modifier 1 획득.<br>.
     *
     * @return modifier 1
     */
    public String getModifier1() {
        return m_mod1;
    }

    /**
     * modifier 1 설정.<br>.
     *
     * @param mod1
     *            modifier 1 to set
     */
    public void setModifier1(String mod1) {
        m_mod1 = mod1;
    }

    /**
     * modifier 1 이 존재 하는지를 확인<br>.
     *
     * @return has modifier1 or not
     */
    public boolean isModifier1() {
        // A modifier is present only when it is non-null and non-empty.
        if (m_mod1!=null && m_mod1.length()>0)
            return true;
        return false;
    }

    /**
     * modifier 2 획득.<br>
     *
     * @return modifier 2
     */
    public String getModifier2() {
        return m_mod2;
    }

    /**
     * modifier 2 설정.<br>
     *
     * @param mod2
     *         modifier 2
     */
    public void setModifier2(String mod2) {
        m_mod2 = mod2;
    }

    /**
     * modifier 2가 존재하는지를 확인.<br>
     *
     * @return has modifier 2 or not
     */
    public boolean isModifier2() {
        if (m_mod2!=null && m_mod2.length()>0)
            return true;
        return false;
    }

    /**
     * separator 획득.<br>
     *
     * @return separator
     */
    public char getSeparator() {
        return m_separator;
    }

    /**
     * separator 설정<br>
     *
     * @param seperator
     *            separator
     */
    public void setSeparator(char seperator) {
        m_separator = seperator;
    }

    /**
     * verb 와 modifier 들을 '_' 로 연결한 String 을 리턴 한다.<br>
     * ex> "ENT-MOD1-MOD2" 는 "ENT_MOD1_MOD2" 형태가 된다.<br>
     *
     * @return string joined with '_'
     */
    public String to_String() {
        // Ignores the separator and always uses '_'.
        StringBuffer b = new StringBuffer();
        if (getVerb() != null)
            b.append(getVerb());
        if (isModifier1())
            b.append(new StringBuffer().append('_').append(getModifier1()).toString());
        if (isModifier2())
            b.append(new StringBuffer().append('_').append(getModifier2()).toString());
        return b.toString();
    }

    public String toString() {
        StringBuffer b = new StringBuffer();
        if (getVerb() != null)
            b.append(getVerb());
        // A missing mod1 with a present mod2 gives "ENT-ALL"; the gap is not kept.
        if (isModifier1())
            b.append(new StringBuffer().append(m_separator).append(getModifier1()).toString());
        if (isModifier2())
            b.append(new StringBuffer().append(m_separator).append(getModifier2()).toString());
        return b.toString();
    }
    public void dump() {
        dump(0, "Command Code");
    }

    public void dump(int width, String title) {
        System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width)).append(title).toString());
        System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width+2)).append("VERB : ").append(getVerb()).toString());
        if (isModifier1()) {
            System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width+2)).append("MOD1 : ").append(getModifier1()).toString());
        }
        if (isModifier2()) {
            System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width+2)).append("MOD2 : ").append(getModifier2()).toString());
        }
    }
}
