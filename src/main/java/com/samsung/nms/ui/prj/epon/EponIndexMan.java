/*
 * Converts between three forms of an EPON entity address: a fixed-width digit index, a
 * slash-separated location name such as "EPU1/P2/ONT6", and a dot-separated DN. getNameByIndex
 * picks one of four private parsers by the length of the index, while getIndexByName, getIndexByDN
 * and getDNByIndex build the other conversions. Only the shelf id field is shared state, and only
 * index-building methods read it. Parse failures are caught and printed, and the partly built
 * result is returned.
 */
package com.samsung.nms.ui.prj.epon;

import java.util.StringTokenizer;

public class EponIndexMan {
	/**
	 * Written as the leading part of every index that getIndexByName and getIndexByDN build. The
	 * parsers skip only character 0, so they expect this part to be one character long.
	 */
	String m_shelfId = null;
	
	public EponIndexMan() {
	}
	
	public EponIndexMan(String shelfId) {
		this.m_shelfId = shelfId;
	}
		
	/**
	 * Joins neName and the location with "/". When neName is null, the location alone is returned.
	 */
	public String getNameByIndex(String ponIdx, String neName) {
		String name = null;
		if (neName != null)
			name = neName + "/" + getNameByIndex(ponIdx);
		else name = getNameByIndex(ponIdx);
		
		return name;
	}
	
	public String getNameByIndex(String ponIdx) {
		String ponIndex = null;

		if (ponIdx == null) return null;
		// Trimming first means padding spaces do not change which index length, and so which
		// parser, is chosen.
		ponIndex = ponIdx.trim();
		int indexLen = ponIndex.length();
		// Layouts after the shelf character: 6 is slot(2)+digit+port(2); 7 is ONT
		// number(3)+digit+ext port(2); 8 is slot(2)+type(1)+id(4); 9 is ONT
		// number(3)+type(1)+id(4).
		switch (indexLen) {
			case 6:
				ponIndex = parseOltPhysicalEntity(ponIndex);
				break;
			case 7:
				ponIndex = parseOntPhysicalEntity(ponIndex);
				break;
			case 8:
				ponIndex = parseOltLogicalIndex(ponIndex);
				break;
			case 9:
				ponIndex = parseOntLogicalIndex(ponIndex);
				break;
			default:
				ponIndex = "UNKNOWN";
				break;
		}
		return ponIndex;		
	}
	
	public String getIndexByName(String name) {
		String slotStr = null, portStr = null, idStr = null, ontStr = null;
		int slot = 0, port = 0, ont = 0;
		StringBuffer ponIndex = new StringBuffer(9);

		try {
			if (name == null) return "UNKNOWN";
			StringTokenizer st = new StringTokenizer(name, "/");
			// The default shelf digit "1" keeps the index at the width that getNameByIndex
			// expects.
			if (m_shelfId != null) ponIndex.append(m_shelfId);
			else ponIndex.append(1);
			// Names containing "VONT" also contain "ONT", so virtual ONTs take this branch as
			// well.
			if (name.indexOf("ONT") != -1) { // for ONU
				if (st.hasMoreTokens()) {
					slotStr = st.nextToken();
					slot = Integer.parseInt(slotStr.substring(slotStr.indexOf("EPU")+3));
					portStr = st.nextToken();
					port = Integer.parseInt(portStr.substring(portStr.indexOf("P")+1));
					ontStr = st.nextToken();
					ont = Integer.parseInt(ontStr.substring(ontStr.indexOf("ONT")+3));
					// Packs EPU, port and ONT into one 3-digit number. For example "EPU2/P1/ONT6"
					// gives (1)*64+0*32+6 = 70, so the index starts with "1070".
					int totId = (slot - 1) * 64 + (port - 1) * 32 + ont;
					// Zero-pads to 3 digits so that the total index length stays 7 or 9.
					if (totId < 10) ponIndex.append("00");
					else if (totId < 100) ponIndex.append("0");
					ponIndex.append(totId);

					if (st.hasMoreTokens()) {
						portStr = st.nextToken();
						// Ext port code: "PON" is 001, and "FEn" is n+1 padded to 3 digits, so FE3
						// gives 004 and FE9 gives 010. parseOntPhysicalEntity reverses this.
						if (portStr.indexOf("PON") != -1) ponIndex.append("001");
						else if (portStr.indexOf("FE") != -1) {
							port = Integer.parseInt(portStr.substring(portStr.indexOf("FE")+2));
							if (port > 8) ponIndex.append("0");
							else ponIndex.append("00");
							ponIndex.append(port+1);
						}
						else {
							int typeId = 0, logicId = 0;
							if (portStr.indexOf("LINK") != -1) {
								logicId = Integer.parseInt(portStr.substring(portStr.indexOf("LINK")+4));
								typeId = 1;
							} else if (portStr.indexOf("VLAN") != -1) {
								logicId = Integer.parseInt(portStr.substring(portStr.indexOf("VLAN")+4));
								typeId = 2;
							} else if (portStr.indexOf("BRIDGE") != -1) {
								logicId = Integer.parseInt(portStr.substring(portStr.indexOf("BRIDGE")+6));
								typeId = 3;
							}
							// Type digit and then a 4-digit id, such as LINK5 giving "10005". A
							// token matching no keyword gives "00000".
							ponIndex.append(typeId);
							if (logicId < 10) ponIndex.append("000");
							else if (logicId < 100) ponIndex.append("00");
							else if (logicId < 1000) ponIndex.append("0");
							ponIndex.append(logicId);
						}
					} else {
						// With no fourth token a VONT gets "00001", making a 9-digit index whose
						// type digit is 0, while a plain ONT gets "000", making a 7-digit index.
						if (name.indexOf("VONT") != -1) ponIndex.append("00001");
						else ponIndex.append("000");
					}
				} else ponIndex.append("00000");
			} else { // for OLT
				if (st.hasMoreTokens()) {
					slotStr = st.nextToken();
					// Slot codes: EPUn becomes "0n", SWU becomes "09" and MCU becomes "10", which
					// match the slot ranges that the parsers decode. Any other slot token adds
					// nothing.
					if (slotStr.indexOf("EPU") != -1) {
						slot = Integer.parseInt(slotStr.substring(slotStr.indexOf("EPU")+3));
						ponIndex.append("0" + slot);
					}
					else if (slotStr.indexOf("SWU") != -1) ponIndex.append("09");
					else if (slotStr.indexOf("MCU") != -1) ponIndex.append("10");
					if (st.hasMoreTokens()) {
						idStr = st.nextToken();
						// Only tokens of at most two characters, such as "P2", count as physical
						// ports, so "EPU1/P2" gives "101002". Longer tokens such as "LOOPBACK"
						// fall through to the logical types.
						if (idStr.indexOf("P") != -1 && idStr.length() < 3) {
							port = Integer.parseInt(idStr.substring(idStr.indexOf("P")+1));
							ponIndex.append("00" + port);
						} else {
							int typeId = 0, logicId = 0;
							if (idStr.indexOf("OLT") != -1) {
								logicId = Integer.parseInt(idStr.substring(idStr.indexOf("OLT")+3));
								typeId = 0;
							} else if (idStr.indexOf("LINK") != -1) {
								logicId = Integer.parseInt(idStr.substring(idStr.indexOf("LINK")+4));
								typeId = 1;
							} else if (idStr.indexOf("VLAN") != -1) {
								logicId = Integer.parseInt(idStr.substring(idStr.indexOf("VLAN")+4));
								typeId = 2;
							} else if (idStr.indexOf("BRIDGE") != -1) {
								logicId = Integer.parseInt(idStr.substring(idStr.indexOf("BRIDGE")+6));
								typeId = 3;
							} else if(idStr.indexOf("LAG") != -1){
								logicId = Integer.parseInt(idStr.substring(idStr.indexOf("LAG")+3));
								typeId = 4;
							} else if(idStr.indexOf("IPFORWARD") != -1){
								logicId = Integer.parseInt(idStr.substring(idStr.indexOf("IPFORWARD")+9));
								typeId = 5;
							} else if(idStr.indexOf("LOOPBACK") != -1){
								// LOOPBACK has no number in its name, so its id is fixed at 1.
								logicId = 1;
								typeId = 6;
							}
							ponIndex.append(typeId);
							if (logicId < 10) ponIndex.append("000");
							else if (logicId < 100) ponIndex.append("00");
							else if (logicId < 1000) ponIndex.append("0");
							ponIndex.append(logicId);
						}
					} else ponIndex.append("000");
				} else ponIndex.append("00000");
			}
		} catch (Exception e) { e.printStackTrace(); }
		// If parsing throws, whatever digits were appended before the failure are returned.
		return ponIndex.toString();
	}
	
	public String getIndexByDN(String dn) {
		int i = 0;
		if (dn == null) return null;
		StringBuffer ponIndex = new StringBuffer(9);
		StringTokenizer st = new StringTokenizer(dn, ".");
		// Every token must be an integer. A non-numeric token throws before anything is appended,
		// so an empty string is returned.
		int size = st.countTokens();
		int[] intDn = new int[size];
		
		try {
			while (st.hasMoreTokens()) 
				intDn[i++] = Integer.parseInt(st.nextToken());
			if (m_shelfId != null) ponIndex.append(m_shelfId);
			else {
				// Without a shelf id, the DN's third element supplies the shelf.
				if (size > 2) ponIndex.append(intDn[2]);
				else ponIndex.append(1); 
			}

			// Elements 5 onward describe an ONT: element 5 is padded to 3 digits, and then element
			// 6 or element 7 follows. For example "a.b.1.x.y.70.1" gives "1070001".
			if (size > 5) {
				if (intDn[5] < 10) ponIndex.append("0");
				if (intDn[5] < 100) ponIndex.append("0");
				ponIndex.append(intDn[5]);
				if (size > 6) {
					// When there are eight or more elements, "1000" and element 7 are appended,
					// and element 6 is ignored.
					if (size > 7) {
						ponIndex.append("1000");
						ponIndex.append(intDn[7]);
					} else {
						if (intDn[6] < 10) ponIndex.append("0");
						ponIndex.append("0");
						ponIndex.append(intDn[6]);
					}
				} else ponIndex.append("000");
			} else if (size > 3) {
				// For a DN of 4 or 5 elements, element 3 is the 2-digit slot and element 4 is the
				// 3-digit port. For example "1.1.1.1.2" gives "101002".
				if (intDn[3] < 10) ponIndex.append("0");
				ponIndex.append(intDn[3]);
				if (size > 4) {
					if (intDn[4] < 10) ponIndex.append("0");
					ponIndex.append("0");
					ponIndex.append(intDn[4]);
				} else ponIndex.append("000");
			} else ponIndex.append("00000");
		
		} catch (Exception e) { e.printStackTrace(); }
		return ponIndex.toString();
	}
	
	public String getDNByIndex(String ponIdx, String neDn) {
		// Prefixes the element's DN with the NE DN and a dot.
		return neDn + "." + getDNByIndex(ponIdx);
	}
	
	public String getDNByIndex(String ponIdx) {
		String ponIndex = null;

		if (ponIdx == null) return null;
		ponIndex = ponIdx.trim();
		int indexLen = ponIndex.length();
		StringBuffer dn = new StringBuffer(12);
		String slotStr = null, portStr = null;
		int slot = 0, port = 0;
		
		try {
			// A 6-digit index gives "slot.port", for example "101002" gives "1.2". Port 0 leaves
			// only the slot. Lengths other than 6, 7 and 9 return an empty string.
			if (indexLen == 6) {
				slotStr = ponIndex.substring(1, 3);
				slot = Integer.parseInt(slotStr);
				// This text is returned in place of a DN whenever the slot or ONT field is zero.
				if (slot == 0) return "Shelf Index Unavailable";
				dn.append(slot);
				portStr = ponIndex.substring(4);
				port = Integer.parseInt(portStr);
				if (port != 0) {
					dn.append(".");
					dn.append(port);
				}				
			} else if (indexLen == 7 || indexLen == 9) {
				slotStr = ponIndex.substring(1, 4);
				slot = Integer.parseInt(slotStr);
				if (slot == 0) return "Shelf Index Unavailable";
				int epuId = (slot - 1) / 64 + 1;
				int portId = (slot - 1) / 32 % 2 + 1;
				dn.append(epuId);
				dn.append(".");
				dn.append(portId);
				dn.append(".");
				dn.append(slot);
				if (indexLen == 9) {
					// For a 9-digit index only the last character is appended, after ".1.", so
					// "107010005" gives "2.1.70.1.5".
					portStr = ponIndex.substring(8);
					dn.append(".1.");
					dn.append(portStr);
				} else {
					portStr = ponIndex.substring(5);
					port = Integer.parseInt(portStr);
					if (port != 0) {
						dn.append(".");
						dn.append(port);
					}
				}
			}
					
		} catch (Exception e) { e.printStackTrace(); }
		return dn.toString();
	}
		
	/**
	 * Characters 1-2 are the slot; when they are "00" this returns null. Example:
	 * "101002" gives "EPU1/P2", and port 00 drops the "/P" part.
	 */
	private String parseOltPhysicalEntity(String ponIndex) {
		String parseStr = null;
		String slotStr = null, slotdist = null, portStr = null;
		int slot = 0, port = 0;
		try {
			slotdist = ponIndex.substring(1, 3);
			if (slotdist == null || slotdist.equals("00")) return parseStr;
			slotStr = ponIndex.substring(1, 3);
			slot = Integer.parseInt(slotStr);
			// Slots 1 to 8 are EPUs, and 9 and 10 are SWU and MCU, matching the codes that
			// getIndexByName writes.
			if (slot < 9) parseStr = "EPU" + slot;
			else if (slot == 9) parseStr = "SWU";
			else if (slot == 10) parseStr = "MCU";
			else parseStr = "UNKNOWN";
			
			// Character 3 is skipped, and the rest is the port number.
			portStr = ponIndex.substring(4);
			port = Integer.parseInt(portStr);
			if (port == 0) return parseStr;
			parseStr = parseStr + "/P" + port;
		} catch (Exception e) { e.printStackTrace(); }
		return parseStr;
	}
	
	private String parseOntPhysicalEntity(String ponIndex) {
		String parseStr = null;
		String ontStr = null, portStr = null;
		int ont = 0, epuId = 0, portId = 0, ontId = 0, subId = 0, extPort = 0;
		try {
			ontStr = ponIndex.substring(1, 4);
			if (ontStr == null) return parseStr;
			ont = Integer.parseInt(ontStr);
			// Reverses the packing in getIndexByName. For ONT number 70, epuId = 69/64+1 = 2,
			// subId = 69/32 = 2, portId = 2%2+1 = 1 and ontId = 70-64 = 6, giving "EPU2/P1/ONT6".
			epuId = (ont - 1) / 64 + 1;
			subId = (ont - 1) / 32;
			portId = subId % 2 + 1;
			ontId = ont - 32 * subId;
			parseStr = "EPU" + epuId + "/P" + portId + "/ONT" + ontId;
			
			portStr = ponIndex.substring(5);
			extPort = Integer.parseInt(portStr);
			// Ext port 0 adds nothing, 1 adds "/PON", and n adds "/FE(n-1)". For example "1070004"
			// gives ".../FE3".
			if (extPort == 0) return parseStr;
			else if (extPort == 1)  parseStr = parseStr + "/PON";
			else parseStr = parseStr + "/FE" + (extPort-1);
		} catch (Exception e) { e.printStackTrace(); }
		return parseStr;
	}

	private String parseOltLogicalIndex(String ponIndex) {
		String parseStr = null;
		String slotStr = null, typeStr = null, idStr = null;
		int slot = 0, type = 0, id = 0;
		try {
			slotStr = ponIndex.substring(1, 3);
			if (slotStr == null) return parseStr;
			slot = Integer.parseInt(slotStr);
			if (slot < 9) parseStr = "EPU" + slot;
			else if (slot == 9) parseStr = "SWU";
			else if (slot == 10) parseStr = "MCU";
			else parseStr = "UNKNOWN";
			
			// The type digit picks the suffix: 0 OLT, 1 LINK, 2 VLAN, 3 BRIDGE, 4 LAG, 5 IPFORWARD
			// and 6 LOOPBACK. LOOPBACK drops the id. For example "10120005" gives "EPU1/VLAN5".
			typeStr = ponIndex.substring(3, 4);
			type = Integer.parseInt(typeStr);
			idStr = ponIndex.substring(4);
			id = Integer.parseInt(idStr);
			switch (type) {
				case 0:
					parseStr = parseStr + "/OLT" + id;
					break;
				case 1:
					parseStr = parseStr + "/LINK" + id;
					break;
				case 2:
					parseStr = parseStr + "/VLAN" + id;
					break;
				case 3:
					parseStr = parseStr + "/BRIDGE" + id;
					break;
				case 4:
					parseStr = parseStr + "/LAG" + id;
					break;
				case 5:
					parseStr = parseStr + "/IPFORWARD" + id;
					break;
				case 6:
					parseStr = parseStr + "/LOOPBACK";
					break;
				default:
					parseStr = parseStr + "/UNKNOWN";
					break;
			}
		} catch (Exception e) { e.printStackTrace(); }
		return parseStr;
	}
	
	private String parseOntLogicalIndex(String ponIndex) {
		String parseStr = null;
		String ontStr = null, typeStr = null, idStr = null;
		int ont = 0, epuId = 0, portId = 0, ontId = 0, subId = 0, id = 0, type = 0;
		try {
			ontStr = ponIndex.substring(1, 4);
			if (ontStr == null) return parseStr;
			ont = Integer.parseInt(ontStr);
			epuId = (ont - 1) / 64 + 1;
			subId = (ont - 1) / 32;
			portId = subId % 2 + 1;
			ontId = ont - 32 * subId;
			typeStr = ponIndex.substring(4, 5);
			type = Integer.parseInt(typeStr);
			// Type 0 marks a virtual ONT. Its id digits are not read, and "VONT" replaces "ONT" in
			// the name.
			if (type == 0) { // ignore id info. for alive vont
				parseStr = "EPU" + epuId + "/P" + portId + "/VONT" + ontId;
			} else {
				parseStr = "EPU" + epuId + "/P" + portId + "/ONT" + ontId;				
				idStr = ponIndex.substring(5);
				id = Integer.parseInt(idStr);
				switch (type) {
					case 1:
						parseStr = parseStr + "/LINK" + id;
						break;
					case 2:
						parseStr = parseStr + "/VLAN" + id;
						break;
					case 3:
						parseStr = parseStr + "/BRIDGE" + id;
						break;
					default:
						parseStr = parseStr + "/UNKNOWN";
						break;
				}
			}
		} catch (Exception e) { e.printStackTrace(); }
		return parseStr;
	}
	
		
	/**
	 * Prints the DN for the index given as the first argument, so one argument is required.
	 */
	public static void main(String[] args) {
		EponIndexMan man = new EponIndexMan();
		System.out.println(man.getDNByIndex(args[0]));
	}
}
