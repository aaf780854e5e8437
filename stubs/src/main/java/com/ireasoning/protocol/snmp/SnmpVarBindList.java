// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpVarBindList (only the
// members this project calls).
package com.ireasoning.protocol.snmp;

import java.util.ArrayList;
import java.util.List;

public class SnmpVarBindList {
    final List<SnmpVarBind> list = new ArrayList<SnmpVarBind>();

    public void add(SnmpVarBind vb) {
        list.add(vb);
    }
}
