/*
 * Table model for editing the payload of one input message. Payload alternatives, each an
 * if-string paired with an array of row maps, are registered through addPayloadInfo, and one whose
 * if-string is empty becomes the current alternative shown as rows. Each row map holds mandatory,
 * name, value, type and help entries, and only the value column is editable. getMessagePayload
 * turns the current rows into a payload, then switches to the alternative whose if-string contains
 * the most of the resulting items, carrying values across by name. checkSyntax uses the same
 * matching to pick the alternative that an incoming message is checked against.
 */
package com.samsung.nms.message.tl1.syntax;

import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;

import java.util.Map;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

import javax.swing.table.AbstractTableModel;

public class MessageModel extends AbstractTableModel {
	// Syntax:,PAYLOADS(1):,PAYLOADS(2):,,,
	// Mandatory,Name,Value,Type,HELP,
	// √,DTS,,Time,Overall Date/Time stamp,
	// ,SRCID,,AIDdevice,Source Resource Identifier ID,
	public static String MANDATORY_KEY = "mandatory";
	public static String MULTIPLE_KEY = "multiple";
	public static String NAME_KEY = "name";
	public static String VALUE_KEY = "value";
	public static String TYPE_KEY = "type";
	public static String HELP_KEY = "help";

	private boolean m_debug = false;

	/**
	 * Order must match the column numbers in getValueAt: 0 mandatory, 1 name, 2 value, 3 type, 4
	 * help.
	 */
	protected String[] m_columnName = {
			MANDATORY_KEY, NAME_KEY, VALUE_KEY, TYPE_KEY, HELP_KEY
	};

	private String m_help;

	public String getHelp() {
		return m_help;
	}

	public void setHelp(String help) {
		m_help = help;
	}

	/**
	 * Parallel vectors: the if-string at index i belongs to the row-map array at the same index,
	 * and addPayloadInfo keeps them aligned.
	 */
	private Vector m_ifStringVector = new Vector();
	private Vector m_payloadInfoVector = new Vector(); // Contain Map[]
	private String m_current_ifString;
	private Map[] m_current_payloadInfo;

	/**
	 * Plain substring test of the item's text form against the if-string, not a token match, so an
	 * item whose text appears inside a longer name also counts.
	 */
	private boolean isContained(Item item, String ifString) {
		if (ifString.indexOf(item.toString()) != -1) {
			return true;
		}
		return false;
	}

	/**
	 * Counts matching items over every data block of the payload; an item is counted once per
	 * occurrence.
	 */
	private int getContainedPayloadCount(MessagePayload payload, String ifString) {
		int count = 0;
		for (int i = 0; i < payload.getCount(); i++) {
			DataBlock block = payload.getDataBlock(i);
			for (int j = 0; j < block.getItemCount(); j++) {
				Item item = block.getItem(j);
				if (isContained(item, ifString)) {
					count++;
				}
			}
		}
		return count;
	}

	private int getSuitableInfoPosition(InputMessage input) {
		return getSuitableInfoPosition(input.getMessagePayload());
	}

	/**
	 * Keeps the first alternative with the strictly highest match count, so ties go to the earlier
	 * one; an empty if-string is taken as a fallback only while nothing has matched yet. Example:
	 * if-strings ["", "A,B"] with one item A gives 0 matches at index 0 (fallback, position 0),
	 * then 1 match at index 1, so the result is 1; with no matching items it stays 0. Returns -1
	 * when nothing matches and no empty if-string exists.
	 */
	private int getSuitableInfoPosition(MessagePayload payload) {
		int position = -1;
		int sameCount = 0;

		for (int i = 0; i < m_ifStringVector.size(); i++) {
			String ifString = (String) m_ifStringVector.get(i);
			int count = getContainedPayloadCount(payload, ifString);
			if (count > sameCount) { // more payload items appear in this if-string
				position = i;
				sameCount = count;
			}
			if ((position == -1) && ifString.equals("")) {
				position = i;
			}
		}

		return position;
	}

	// ------------------------------------------------------------------

	private Map[] m_aid_info;

	public Map[] getAidInfo() {
		return m_aid_info;
	}

	private StagingParameter m_staging = new StagingParameter();

	public StagingParameter getStagingParameter() {
		return m_staging;
	}

	public void setStagingParameter(StagingParameter p) {
		m_staging = p;
	}

	// ------------------------------------------------------------------

	public String getCurrentIfString() {
		return m_current_ifString;
	}

	public Map[] getCurrentPayloadInfo() {
		return m_current_payloadInfo;
	}

	/**
	 * Only an alternative with an empty if-string becomes current; if several are added, the last
	 * one wins, and with none the table shows zero rows.
	 */
	public void addPayloadInfo(String if_string, Map[] payloadInfo) {
		m_ifStringVector.add(if_string);
		m_payloadInfoVector.add(payloadInfo);
		if (if_string.equals("")) {
			m_current_ifString = if_string;
			m_current_payloadInfo = payloadInfo;
		}
	}

	public Vector getPayloadInfo() {
		return m_payloadInfoVector;
	}

	// ---------------------------------------------------------
	// AbstractTableModel METHOD
	// ---------------------------------------------------------
	public String getColumnName(int col) {
		// Throws ArrayIndexOutOfBoundsException for col outside 0 to 4, unlike getValueAt, which
		// returns an empty string there.
		return m_columnName[col];
	}

	public int getColumnCount() {
		return m_columnName.length;
	}

	public Class getColumnClass(int col) { // class of the first row's value, String if unavailable
		Class cls = null;
		try {
			cls = getValueAt(0, col).getClass();
		} catch (Exception e) {
			cls = "".getClass();
		}
		return cls;
	}

	/**
	 * Rows come from the current alternative only; the other registered alternatives are not
	 * shown.
	 */
	public int getRowCount() {
		if (m_current_payloadInfo == null) {
			return 0;
		}
		return m_current_payloadInfo.length;
	}

	public Object getValueAt(int row, int col) {
		Object obj = null;

		switch (col) {
			case 0:
				obj = getValueAt_MANDATORY(row, col);
				break;
			case 1:
				obj = getValueAt_NAME(row, col);
				break;
			case 2:
				obj = getValueAt_VALUE(row, col);
				break;
			case 3:
				obj = getValueAt_TYPE(row, col);
				break;
			case 4:
				obj = getValueAt_HELP(row, col);
				break;
			default:
				obj = "";
				break;
		}
		return obj;
	}

	/**
	 * Boolean parses the stored string, so only "true" in any letter case shows the check mark; a
	 * missing entry or any other text gives an empty cell.
	 */
	private String getValueAt_MANDATORY(int row, int col) {
		Map map = m_current_payloadInfo[row];
		Boolean mandatory = new Boolean((String) map.get(MANDATORY_KEY));

		if (mandatory.booleanValue()) {
			return "   \u221a";
		}
		return "";
	}

	private String getValueAt_NAME(int row, int col) {
		Map map = m_current_payloadInfo[row];
		String name = (String) map.get(NAME_KEY);

		return name;
	}

	private String getValueAt_VALUE(int row, int col) {
		Map map = m_current_payloadInfo[row];
		String value = (String) map.get(VALUE_KEY);
		return value;
	}

	/**
	 * A row map may also hold a Vector keyed by the type name itself; when present, its contents
	 * are appended, for example "Time [a, b]".
	 */
	private String getValueAt_TYPE(int row, int col) {
		Map map = m_current_payloadInfo[row];
		String typeString = (String) map.get(TYPE_KEY);
		Vector attrVector = (Vector) map.get(typeString);

		String str = null;
		if (attrVector != null) {
			str = typeString + " " + attrVector;
		} else {
			str = typeString;
		}
		System.out.println("type str=" + str);

		return str;
	}

	private String getValueAt_HELP(int row, int col) {
		Map map = m_current_payloadInfo[row];
		String help = (String) map.get(HELP_KEY);
		return help;
	}

	public void setValueAt(Object value, int row, int col) {
		// Writes into the current alternative's row map, so the value survives until
		// getMessagePayload may copy it to another alternative.
		m_current_payloadInfo[row].put(VALUE_KEY, value);
		this.fireTableCellUpdated(row, col);
	}

	public boolean isCellEditable(int row, int col) {
		if (col == 2) {
			return true;
		}
		return false;
	}

	// ***** PAYLOAD FUNCTIONS *********************************

	public void checkSyntax(InputMessage input) throws PatternSyntaxException {
		// An alternative is chosen from the message's own items, independent of the alternative
		// currently shown in the table.
		MessagePayload payloads = input.getMessagePayload();
		int position = getSuitableInfoPosition(input);
		if (position == -1) {
			throw new PatternSyntaxException("No payload alternative matches the message items",
					"", -1);
		}
		Map[] infoArray = (Map[]) m_payloadInfoVector.get(position);

		SyntaxCheckerHelper.checkPayload(payloads, infoArray);
	}

	public MessagePayload getMessagePayload() {
		MessagePayload payload = new MessagePayload();
		DataBlock data = new DataBlock();

		// Rows with an empty or missing value are left out, so only filled-in parameters become
		// items in the single data block.
		for (int i = 0; i < getRowCount(); i++) {
			Map map = m_current_payloadInfo[i];
			String name = (String) map.get(NAME_KEY);
			String value = (String) map.get(VALUE_KEY);
			if ((value == null) || (value.length() == 0)) {
				continue;
			}
			String type = (String) map.get(TYPE_KEY);
			// Values containing a colon, comma, equals sign or semicolon are wrapped in double
			// quotes, so abc=1 becomes "abc=1".
			if ((value.indexOf(':') != -1) ||
					(value.indexOf(',') != -1) ||
					(value.indexOf('=') != -1) ||
					(value.indexOf(';') != -1)) {
				value = "\"" + value + "\"";
			}
			Item item = null;
			// A row without a name gives a positional item; otherwise a name=value keyword item.
			if ((name == null) || (name.length() == 0)) { // positional param
				item = new Item(value);
			} // keyword input param
			else {
				item = new Item(name, value);
			}
			data.addItem(item);
		}
		payload.addDataBlock(data);

		// ---------------------------------------------------
		int position = getSuitableInfoPosition(payload);
		// Re-selects the alternative that best fits the items just built; on a change, entered
		// values move to same-named rows of the new alternative before it becomes current and the
		// table is refreshed.
		if ((position != -1) && !m_current_ifString.equals(m_ifStringVector.get(position))) {
			m_current_ifString = (String) m_ifStringVector.get(position);
			Map[] newPayloadInfo = (Map[]) m_payloadInfoVector.get(position);
			copyPayloadInfoValue(m_current_payloadInfo, newPayloadInfo);
			m_current_payloadInfo = newPayloadInfo;
			this.fireTableDataChanged();
		}
		// ---------------------------------------------------

		return payload;
	}

	/**
	 * Matches rows by name; every target row with the same name takes the value, null source
	 * values are skipped, and target rows with no counterpart keep their own values.
	 */
	private void copyPayloadInfoValue(Map[] sourceArray, Map[] targetArray) {
		for (int i = 0; i < sourceArray.length; i++) {
			Map sourceMap = sourceArray[i];
			String sourceName = (String) sourceMap.get(NAME_KEY);
			String sourceValue = (String) sourceMap.get(VALUE_KEY);

			for (int j = 0; j < targetArray.length; j++) {
				Map targetMap = targetArray[j];
				String targetName = (String) targetMap.get(NAME_KEY);

				if ((sourceName != null) && sourceName.equals(targetName)) {
					if (sourceValue != null) {
						if (m_debug) {
							System.out.println("[copyValue] " + targetName + "=" + sourceValue);
						}
						targetMap.put(VALUE_KEY, sourceValue);
					}
				}
			}

		}
	}

	// ***************************************************
	public String toString() {
		// Lists every registered alternative with its index and row maps, not only the current
		// one.
		StringBuffer sb = new StringBuffer();

		sb.append("HELP : " + m_help + "\n");
		for (int i = 0; i < m_ifStringVector.size(); i++) {
			sb.append("  " + i + ".PAYLOADS IF : " + m_ifStringVector.get(i) + "\n");
			Map[] mapArray = (Map[]) m_payloadInfoVector.get(i);
			for (int j = 0; j < mapArray.length; j++) {
				sb.append("    " + j + ")ITEM : " + mapArray[j] + "\n");
			}
		}
		return sb.toString();
	}

	public boolean isDebug() {
		return m_debug;
	}

	/**
	 * Controls the trace printed during copyPayloadInfoValue.
	 */
	public void setDebug(boolean flag) {
		m_debug = flag;
	}

}
