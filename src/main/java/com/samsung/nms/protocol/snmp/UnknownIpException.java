/*
 * Checked exception holding an IP string; toString reports that IP as not registered.
 */
package com.samsung.nms.protocol.snmp;

public class UnknownIpException extends Exception {
  private static final long serialVersionUID = 1L;

  String m_ip;

  public UnknownIpException(String ip) {
    this.m_ip = ip;
  }

  public String getIp() {
    return this.m_ip;
  }

  @Override
  public String toString() {
    return this.m_ip + " is not registered";
  }
}
