/*
 * Builds a TL1 input command from a command code, a staging parameter block and a message payload,
 * and renders it as text. The full constructor swaps a null staging block or payload for an empty
 * one, so the tag, target-id and payload-item helpers can dereference them straight after
 * construction. toString joins the parts that are present with ':' and ends with ';'. dump prints
 * the same parts as an indented tree on standard output.
 */
package com.samsung.nms.message.tl1;

import java.io.Serializable;

/**
 * TL1 Input Message 에 대한 Object 구성.
 * 
 */
public class InputMessage extends TL1Message implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Printed first by toString and dump. It may stay null, and both methods then skip it.
	 */
	private CommandCode m_commandCode;
	private StagingParameter m_stagingParameter;
	private MessagePayload m_messagePayload;

	public InputMessage() {
		// All three parts are null here, so the full constructor gives an empty staging block and
		// an empty payload, with no command code.
		this(null, null, null);
	}

	public InputMessage(CommandCode commandCode) {
		this(commandCode, null, null);
	}

	public InputMessage(CommandCode commandCode, StagingParameter stagingParameter) {
		this(commandCode, stagingParameter, null);
	}

	public InputMessage(CommandCode commandCode, MessagePayload messagePayload) {
		this(commandCode, null, messagePayload);
	}

	public InputMessage(CommandCode commandCode, StagingParameter stagingParameter, MessagePayload messagePayload) {
		// Replacing nulls here keeps getMessageTag, getTargetId and addMessagePayloadItem working
		// on any newly built message. A later setStagingParameter(null) or setMessagePayload(null)
		// removes that guarantee, and those helpers then throw NullPointerException.
		if (stagingParameter == null) {
			stagingParameter = new StagingParameter();
		}
		if (messagePayload == null) {
			messagePayload = new MessagePayload();
		}

		// Makes getTypeString report "Input Message" in dump.
		m_type = TL1Message.INPUT_MESSAGE;

		m_commandCode = commandCode;
		m_stagingParameter = stagingParameter;
		m_messagePayload = messagePayload;
	}

	public CommandCode getCommandCode() {
		return m_commandCode;
	}

	public void setCommandCode(CommandCode commandCode) {
		m_commandCode = commandCode;
	}

	/**
	 * The tag has no field of its own. It is the correlation tag stored in the staging block, so
	 * replacing the staging block also replaces the tag.
	 */
	public String getMessageTag() {
		return m_stagingParameter.getCTag();
	}

	public void setMessageTag(String cTag) {
		m_stagingParameter.setCTag(cTag);
	}

	public StagingParameter getStagingParameter() {
		return m_stagingParameter;
	}

	public void setStagingParameter(StagingParameter stagingParameter) {
		m_stagingParameter = stagingParameter;
	}

	/**
	 * The target id is likewise read from and written to the staging block.
	 */
	public String getTargetId() {
		return m_stagingParameter.getTargetId();
	}

	public void setTargetId(String tid) {
		m_stagingParameter.setTargetId(tid);
	}

	public MessagePayload getMessagePayload() {
		return m_messagePayload;
	}

	public void setMessagePayload(MessagePayload messagePayload) {
		m_messagePayload = messagePayload;
	}
	
	public void addMessagePayloadItem(Item item) {
		// Appends to the payload's last data block. On an empty payload getLastDataBlock first
		// creates a block, so the first add needs no setup.
		m_messagePayload.getLastDataBlock().addItem(item);
	}
	
	// convenient method
	public void addMessagePayloadItem(String name, String value) {
		m_messagePayload.getLastDataBlock().addItem(new Item(name, value));
	}
	
	// convenient method
	public void addMessagePayloadItem(String value) {
		m_messagePayload.getLastDataBlock().addItem(new Item(value));
	}

	public String getTerminator() {
		// Fixed terminator. It matches the ';' that toString appends.
		return ";";
	}

	/**
	 * The payload part is always preceded by ':'. An empty payload renders as "", so a message
	 * without items ends in ":;".
	 */
	public String toString() {
		StringBuffer b = new StringBuffer();
		if (m_commandCode != null) {
			b.append(getCommandCode());
		}
		if (m_stagingParameter != null) {
			b.append(":" + getStagingParameter());
		}
		if (m_messagePayload != null) {
			b.append(":" + getMessagePayload());
		}
		b.append(";");

		return b.toString();
	}

	public void dump() {
		dump(0, "TL1 MESSAGE");
	}

	/**
	 * Each nested part is indented two more columns than its parent, and the terminator line is
	 * always printed.
	 */
	public void dump(int width, String title) {
		System.out.println("[DUMP] " + TL1Utils.getBlank(width) + title + " : " + getTypeString());
		if (m_commandCode != null) {
			m_commandCode.dump(width + 2, "COMMAND CODE");
		}
		if (m_stagingParameter != null) {
			m_stagingParameter.dump(width + 2, "STAGING PARAMETER BLOCK");
		}
		if (m_messagePayload != null) {
			m_messagePayload.dump(width + 2, "MESSAGE PAYLOAD BLOCK");
		}
		System.out.println("[DUMP] " + TL1Utils.getBlank(width + 2) + "TERMINATOR : " + ";");
	}
	
	/**
	 * For implementing TL1Message abstract method
	 * 
	 * 
	 */
	public byte[] encode() {
		return null;
	}

}
