// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.VarBindContainer (only the
// members this project calls): a message that carries variable bindings.
package com.ireasoning.protocol.snmp;

public interface VarBindContainer {
    SnmpVarBind[] getVarBinds();
}
