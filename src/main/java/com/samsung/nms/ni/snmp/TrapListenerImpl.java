/*
 * Turns a batch of received SNMP trap PDUs into hash messages and publishes them over RMI to the
 * URL registered under "ni.snmp.publisher". For each PDU, the sender IP is looked up to get node
 * information, and header fields (NE.*, MSG.*) are filled in. A factory then builds the BODY map:
 * an unknown-IP, linear or tabular factory, chosen by the flags. When a raw publisher name is set,
 * the same messages are published a second time with the original PDU as BODY. That second pass
 * relies on a PDU list kept index-aligned with the message list.
 */
package com.samsung.nms.ni.snmp;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpPdu;
import com.ireasoning.protocol.snmp.SnmpV1Trap;
import com.samsung.nms.message.snmp.SnmpCommand;
import com.samsung.nms.message.snmp.SnmpError;
import com.samsung.nms.mib.MibNotFoundException;
import com.samsung.nms.node.NodeInfo;
import com.samsung.nms.node.NodeInfoHelper;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.snmp.SnmpUtils;
import com.samsung.nms.protocol.snmp.TrapListener;
import com.samsung.nms.protocol.snmp.UnknownIpException;
import com.samsung.nms.protocol.snmp.linear.UnknownIpTrapFactory;
import com.samsung.nms.protocol.snmp.tabular.HashFactory;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class TrapListenerImpl implements TrapListener
{
    /**
     * Running total of PDUs received across all calls, reported in the performance log line.
     */
    private int m_sum = 0;

    private HashFactory         tabularFactory;
    private com.samsung.nms.protocol.snmp.linear.HashFactory linearFactory;
    private UnknownIpTrapFactory unknownFactory;

    /**
     * A null value turns off raw republishing; otherwise the name is resolved through
     * RmiHelper.findURL.
     */
    private String  rawPublisher = null;
    /**
     * When false, traps from IPs with no node information are dropped without being published.
     */
    private boolean publishUnknownIp = true;
    /**
     * Selects the linear hash factory when true and the tabular one when false; see
     * processKnownTrap.
     */
    private boolean useLinearTrap = true;

    public TrapListenerImpl()
    {
        unknownFactory = new UnknownIpTrapFactory();
        linearFactory = new com.samsung.nms.protocol.snmp.linear.HashFactory();
        tabularFactory = new HashFactory();
    }

    /**
     * Builds one message per PDU, publishes the whole batch in a single call, then optionally
     * republishes raw copies.
     */
    public void received(AbstractList snmpPdus) 
    {
        AbstractList messages = new LinkedList();
        //PDUs matching each published message, in the same order
        AbstractList publishedPdus = new LinkedList();

        for(int i=0; i<snmpPdus.size(); i++) {
            SnmpDataType snmpDataType = (SnmpDataType)snmpPdus.get(i);

            if(LogUtil.isAllowInfo()) {
                LogUtil.info(" === SNMP TRAP ===\n"+SnmpUtils.getString(snmpDataType));
            }

            Map message = new HashMap();
            Map body = null;

            try {
                //looks up the device by its IP address (-92 is the SNMPv1 trap PDU type)
                String ipString = null;
                if(snmpDataType.getType() == -92) {
                    ipString = ((SnmpV1Trap)snmpDataType).getIpAddress().toString();
                } else {
                    ipString = ((SnmpPdu)snmpDataType).getIpAddress();
                }

                // A null result means the IP belongs to no known node and sends the trap down the
                // unknown-IP path.
                NodeInfo node = NodeInfoHelper.getNodeInfo(ipString);

                if(node == null) {
                    if(!publishUnknownIp) {
                        // Skipping here adds nothing to either list, so messages and publishedPdus
                        // stay the same length.
                        continue;
                    }

                    // Unknown senders get the IP as NE.NAME and fixed type and version, and no
                    // NE.DN.
                    message.put("NE.NAME", ipString); //IP
                    message.put("NE.TYPE", "nms");
                    message.put("NE.VERSION", "v1");

                    body = processUnknownIpTrap(message, snmpDataType);
                } else {
                    message.put("NE.TYPE", node.getType());
                    message.put("NE.VERSION", node.getVersion());
                    message.put("NE.NAME", node.getName());
                    message.put("NE.DN", node.getDN());
                    
                    body = processKnownTrap(message, snmpDataType);
                }

                // The trap OID produced by the body factory becomes the message name.
                String trapOidString = (String)body.get("TRAP_OID");
                message.put("MSG.NAME", trapOidString);
            }
            catch(MibNotFoundException mibe) {
                //error body for a trap whose MIB is not found
                body = new HashMap();
                body.put("COMMAND", Integer.valueOf(SnmpCommand.V2TRAP));
                body.put("ERROR_STATUS", Integer.valueOf(SnmpError.MIB_NOT_FOUND));
                message.put("RESULT", mibe.toString());
            }
            catch(UnknownIpException uie) {
                //error body for a trap from an unknown IP address
                body = new HashMap();
                body.put("COMMAND", Integer.valueOf(SnmpCommand.V2TRAP));
                body.put("ERROR_STATUS", Integer.valueOf(SnmpError.UNKNOWN_IP));
                message.put("RESULT", uie.toString());
            }
            catch(Exception e) {
                LogUtil.warning(e);
            }

            // Each message and its PDU are appended together, so index i in both lists refers to
            // the same trap.
            message.put("BODY", body);
            messages.add(message);
            publishedPdus.add(snmpDataType);

            if(LogUtil.isAllowInfo()) {
                LogUtil.info(" === Hash Message TRAP ===\n"+message);
            }
        }

        // A publish failure is logged at info level and not rethrown, so raw republishing is still
        // attempted.
        try {
            RmiHelper.publish(RmiHelper.findURL("ni.snmp.publisher"), messages);
        } catch(Exception e) {
            LogUtil.info(e.getMessage());
        }

        if(rawPublisher != null) {
            publishRawMessage(messages, publishedPdus);
        }

        // The total grows only while severe logging is enabled; for example, batches of 3 and then
        // 2 PDUs log "(3/3)" and then "(5/2)".
        if(LogUtil.isAllowSevere()) {
            m_sum += snmpPdus.size();
            LogUtil.severe(" === TRAP Performance ===\n"+(new Date())+" ("+m_sum+"/"+snmpPdus.size()+")");
        }
    }

    /**
     * Copies each message's entries into a new map and replaces BODY with the PDU at the same
     * index, marking it as proprietary. Both lists must therefore have equal size and order.
     */
    private void publishRawMessage(AbstractList messages, AbstractList snmpPdus)
    {
        LinkedList rawMessages = new LinkedList();

        for(int i=0; i<messages.size(); i++) {
            Map originalMessage = (Map)messages.get(i);
            Map rawMessage = new HashMap();
            rawMessage.putAll(originalMessage);

            rawMessage.put("BODY", snmpPdus.get(i));
            rawMessage.put("MSG.TYPE", "proprietary"); //proprietary message
            rawMessages.add(rawMessage);
        }

        try {
            RmiHelper.publish(RmiHelper.findURL(rawPublisher), rawMessages);
        } catch(Exception e) {
            LogUtil.info(e.getMessage());
        }
    }

    /**
     * Reads NE.TYPE and NE.VERSION, which the caller must already have put in the message. It
     * marks the message as version v1, with the type set by useLinearTrap.
     */
    private Map processKnownTrap(Map message, SnmpDataType snmpDataType) throws Exception
    {
        Map body = null;

        String neType = (String)message.get("NE.TYPE");
        String neVersion = (String)message.get("NE.VERSION");
        message.put("MSG.VERSION", "v1");

        if(useLinearTrap) {
            //Hash Message Creation
            body = linearFactory.getMessage(neType, neVersion, snmpDataType);
            message.put("MSG.TYPE", "linear");
        } else {
            body = tabularFactory.getMessage(neType, neVersion, snmpDataType);
            message.put("MSG.TYPE", "tabular");
        }

        return body;
    }

    /**
     * The body is built from the PDU alone; the message argument is not read.
     */
    private Map processUnknownIpTrap(Map message, SnmpDataType snmpDataType) throws Exception
    {
        Map body = null;
        body = unknownFactory.getMessage(snmpDataType);
        return body;
    }

    public boolean isPublishUnknownIp()
    {
        return publishUnknownIp;
    }

    public void setPublishUnknownIp(boolean publishUnknownIp)
    {
        this.publishUnknownIp = publishUnknownIp;
    }

    public boolean isUseLinearTrap()
    {
        return useLinearTrap;
    }

    public void setUseLinearTrap(boolean useLinearTrap)
    {
        this.useLinearTrap = useLinearTrap;
    }

    public String getRawPublisher()
    {
        return rawPublisher;
    }

    public void setRawPublisher(String rawPublisher)
    {
        this.rawPublisher = rawPublisher;
    }
}
