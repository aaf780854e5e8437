/*
 * Checked exception carrying a name and an Integer type code; toString renders them as the name
 * followed by the type in square brackets.
 */
package com.samsung.nms.protocol.snmp;

public class InvalidTypeException extends Exception {
  private static final long serialVersionUID = 1L;

  Integer    m_type;

  String     m_name;

  public InvalidTypeException(String name, Integer type) {
    this.m_name = name;
    this.m_type = type;
  }

  public Integer getType() {
    return this.m_type;
  }

  public String getName() {
    return this.m_name;
  }

  @Override
  public String toString() {
    return this.m_name + " has a invalid type ["
            + this.m_type + "]";
  }
}
