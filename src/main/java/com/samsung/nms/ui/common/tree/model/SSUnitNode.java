/*
 * Keeps the attributes of one unit on top of UnitNode's slot and unit type: card identity, duplex,
 * card side, host and system names, admin, operational and act states, reserve values, software
 * type, MAC address and IP details. Most numeric fields have two setters, one taking an int and
 * one taking text that is parsed with Integer.parseInt; when parsing fails the stack trace is
 * printed and the field keeps its previous value. copy pulls the parent's state and a subset of
 * these fields from another node, debug prints part of them after the parent's output, and
 * toString shows the inherited alias.
 */
package com.samsung.nms.ui.common.tree.model;

public class SSUnitNode extends UnitNode {


    //********************************************************************
    //	1. Field
    //********************************************************************
    int cardID = 0;
    /**
     * Numeric fields start at 0 and text fields at the empty string, so a getter called before any
     * setter returns these defaults; a text setter given null stores null.
     */
    int duplex = 0;
    int cardSide = 0;
    String hostName = "";

	String sysName = "";

    int adminState = 0;
    int operState = 0;
    int actState = 0;
    int reserveInt = 0;
    String reserveStr = "";
    // Unit type
    String swType = "";

    // MAC address
    String macAddress = "";

    // IP version (4 or 6)
    int iPVersion = 0;

    // IPv4 address
    String iPv4Address = "";

    // IPv6 address
    String ipv6Address = "";

    public SSUnitNode() {
    }

    public SSUnitNode(int _slot) {
        super(_slot);
    }    

    public SSUnitNode(int _slot, String _unitType) {
        super(_slot, _unitType);
    }    


    //********************************************************************
    //	3. debug
    //********************************************************************
    public void debug() {
        // The parent prints its own fields first; sysName, swType, macAddress and the IP fields
        // are not printed here.
        super.debug();
        System.out.println("CARDID : " + cardID);
        System.out.println("DUPLEX : " + duplex);
        System.out.println("CARD SIDE : " + cardSide);
        System.out.println("HOSTNAME : " + hostName);
        System.out.println("ADMINSTATE : " + adminState);
        System.out.println("OPERSTATE : " + operState);
        System.out.println("ACTSTATE : " + actState);
        System.out.println("RESERVEINT : " + reserveInt);
        System.out.println("RESERVESTR : " + reserveStr);
        System.out.println("****************************************");
    }


    //********************************************************************
    //	4. method
    //********************************************************************
    public void setCardID(int _cardID) {
        cardID = _cardID;
    }

    public void setCardID(String _cardID) {
        // Integer.parseInt throws on null, blank or non-numeric text, so "12" sets 12 while "12a"
        // or null leaves cardID at its earlier value and only prints a trace.
        try {
        cardID = Integer.parseInt(_cardID);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public int getCardID() {
        return cardID;
    }

    public void setDuplex(int _duplex) {
        duplex = _duplex;
    }

    public void setDuplex(String _duplex) {
        try {
        // Same parse-or-keep rule as setCardID: a failed parse leaves duplex unchanged.
        duplex = Integer.parseInt(_duplex);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * sysName is not carried over by copy, so a copied node keeps its own value.
	 */
	public String getSysName() {
		return sysName;
	}
	public void setSysName(String _sysName) {
		sysName = _sysName;
	}

    public int getDuplex() {
        return duplex;
    }

    public void setCardSide(int _cardSide) {
        cardSide = _cardSide;
    }

    public void setCardSide(String _cardSide) {
        try {
        // A failed parse keeps the previous cardSide.
        cardSide = Integer.parseInt(_cardSide);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public int getCardSide() {
        return cardSide;
    }

    public void setHostName(String _hostName) {
        hostName = _hostName;
    }

    public String getHostName() {
        return hostName;
    }

    public void setAdminState(int _adminState) {
        adminState = _adminState;
    }

    public void setAdminState(String _adminState) {
        try {
        // A failed parse keeps the previous adminState.
        adminState = Integer.parseInt(_adminState);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public int getAdminState() {
        return adminState;
    }

    public void setOperState(int _operState) {
        operState = _operState;
    }

    public void setOperState(String _operState) {
        try {
        // A failed parse keeps the previous operState.
        operState = Integer.parseInt(_operState);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public int getOperState() {
        return operState;
    }

    public void setMacAddress(String _macAddress) {
        macAddress = _macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setIPVersion(int _iPVersion) {
        // Any int is stored as given; nothing here limits it to 4 or 6.
        iPVersion = _iPVersion;
    }

    public void setIPVersion(String _iPVersion) {
        try {
            // A failed parse keeps the previous iPVersion.
            iPVersion = Integer.parseInt(_iPVersion);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public int getIPVersion() {
        return iPVersion;
    }

    public void setIPv4Address(String _ipv4Address) {
        iPv4Address = _ipv4Address;
    }

    public String getIPv4Address() {
        return iPv4Address;
    }

    public void setIpv6Address(String _iPv6Address) {
        ipv6Address = _iPv6Address;
    }

    public String getIpv6Address() {
        return ipv6Address;
    }

    public void setActState(int _actState) {
        actState = _actState;
    }

    public void setActState(String _actState) {
        try {
        // A failed parse keeps the previous actState.
        actState = Integer.parseInt(_actState);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public String getSwType() {
        return swType;
    }

    public void setSwType(String SwType) {
        try {
            // Nothing is parsed here; the text is stored exactly as passed, null included.
            swType = SwType;
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    
    public int getActState() {
        return actState;
    }

    public void setReserveInt(int _reserveInt) {
        reserveInt = _reserveInt;
    }

    public void setReserveInt(String _reserveInt) {
        try {
            // A failed parse keeps the previous reserveInt.
            reserveInt = Integer.parseInt(_reserveInt);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public int getReserveInt() {
        return reserveInt;
    }

    public void setReserveStr(String _reserveStr) {
        reserveStr = _reserveStr;
    }

    public String getReserveStr() {
        return reserveStr;
    }

    public String toString() {
        // The display text is the alias inherited from UnitNode, not hostName or sysName.
        return alias;
    }

    public void copy(SSUnitNode node) {
        // The parent's state is copied first, then eight fields of this class; actState, sysName,
        // swType, macAddress, iPVersion and both addresses stay as they were on this node. A null
        // node throws a NullPointerException, on getCardID at the latest.
        super.copy(node);
        this.cardID = node.getCardID();
        this.duplex = node.getDuplex();
        this.cardSide = node.getCardSide();
        this.hostName = node.getHostName();
        this.adminState = node.getAdminState();
        this.operState = node.getOperState();
        this.reserveInt = node.getReserveInt();
        this.reserveStr = node.getReserveStr();
    }
}
