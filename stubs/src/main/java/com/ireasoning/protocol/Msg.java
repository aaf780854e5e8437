// Stand-in for the commercial SNMP library's com.ireasoning.protocol.Msg (only what this project
// uses): the type of whatever a session hands to a Listener.
package com.ireasoning.protocol;

public interface Msg {
}
