/*
 * Represents the colon-separated staging block of an input command: target id, access identifier,
 * correlation tag and general block. The default constructor fills empty strings and a fresh
 * access identifier and general block. The three-argument constructor leaves the general block
 * null. toString and dump both tolerate null fields.
 */
package com.samsung.nms.message.tl1;

import java.io.Serializable;

/**
 * TL1 Staging Parameter 에 대한 Object 구성.
 *
 */
public class StagingParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String m_tid;
	private AccessIdentifier m_aid;
	private String m_cTag;
	private GeneralBlock m_general;

	public StagingParameter() {
		this("", new AccessIdentifier(), "", new GeneralBlock());
	}

	public StagingParameter(String tid, AccessIdentifier aid, String cTag) {
		// The general block stays null here, so it renders as nothing after the last ':'.
		this(tid, aid, cTag, null);
	}

	public StagingParameter(String tid, AccessIdentifier aid, String cTag, GeneralBlock general) {
		m_tid = tid;
		m_aid = aid;
		m_cTag = cTag;
		m_general = general;
	}

	public String getTargetId() {
		return m_tid;
	}

	public void setTargetId(String tid) {
		m_tid = tid;
	}

	public AccessIdentifier getAccessId() {
		return m_aid;
	}

	public void setAccessId(AccessIdentifier aid) {
		m_aid = aid;
	}

	public String getCTag() {
		return m_cTag;
	}

	public void setCTag(String cTag) {
		m_cTag = cTag;
	}

	public GeneralBlock getGeneralBlock() {
		return m_general;
	}

	public void setGeneralBlock(GeneralBlock general) {
		m_general = general;
	}

	public String toString() {
		// The separators are written even for null fields, so every field keeps its position. For
		// example, target "NE1", null access id, tag "7" and null general block give "NE1::7:".
		StringBuffer b = new StringBuffer();
		if (m_tid != null) {
			b.append(m_tid);
		}
		b.append(":");

		if (m_aid != null) {
			b.append(m_aid);
		}
		b.append(":");

		if (m_cTag != null) {
			b.append(m_cTag);
		}
		b.append(":");

		if (m_general != null) {
			b.append(m_general);
		}

		return b.toString();
	}

	public void dump() {
		dump(0, "STAGING PARAMETER BLOCK");
	}

	public void dump(int width, String title) {
		// Null fields are skipped rather than printed.
		System.out.println("[DUMP] " + TL1Utils.getBlank(width) + title);
		if (m_tid != null) {
			System.out.println("[DUMP] " + TL1Utils.getBlank(width + 2) + "TARGET IDENTIFIER : " + getTargetId());
		}
		if (m_aid != null) {
			m_aid.dump(width + 2, "ACCESS IDENTIFIER");
		}
		if (m_cTag != null) {
			System.out.println("[DUMP] " + TL1Utils.getBlank(width + 2) + "CORRELATION TAG : " + getCTag());
		}
		if (m_general != null) {
			m_general.dump(width + 2, "GENERAL BLOCK");
		}
	}
}
