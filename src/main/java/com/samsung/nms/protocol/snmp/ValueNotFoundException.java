/*
 * Checked exception holding a name whose value was not found; toString builds a message around
 * that name.
 */
package com.samsung.nms.protocol.snmp;

public class ValueNotFoundException extends Exception {
  private static final long serialVersionUID = 1L;

  String                    m_name;

  public ValueNotFoundException(String name) {
    this.m_name = name;
  }

  public String getName() {
    return this.m_name;
  }

  @Override
  public String toString() {
    return "The vaule of " + this.m_name + " is not found!";
  }
}
