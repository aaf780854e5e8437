/*
 * Checks that each token of an item's value is a full IPv6 address of eight colon-separated
 * hexadecimal groups, each from 0 to FFFF. With the multiple flag "true", the value is split on
 * '&' first, and the type's attribute vector is not consulted.
 */
package com.samsung.nms.message.tl1.syntax.checker;

import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.syntax.MessageModel;

import java.util.Map;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

public class Check_ipv6 implements SyntaxChecker {
  public void check(Item item, Map info) throws PatternSyntaxException {
    String typeString = (String) info.get(MessageModel.TYPE_KEY);
    Vector attrVector = (Vector) info.get(typeString);

    Boolean multiple = new Boolean((String) info.get(MessageModel.MULTIPLE_KEY));

    String[] valueTokenArray = new String[1];
    valueTokenArray[0] = item.getQuotedValue();

    if (multiple.booleanValue()) {
      String value = item.getQuotedValue();
      valueTokenArray = value.split("&");
    }

    for (int i = 0; i < valueTokenArray.length; i++) {
      check(valueTokenArray[i], attrVector);
    }
  }

  private void check(String valueToken, Vector attrVector)
  throws PatternSyntaxException {
    // At most one double quote is removed from each end before splitting.
    if (valueToken.startsWith("\"")) {
      valueToken = valueToken.substring(1);
    }
    if (valueToken.endsWith("\"")) {
      valueToken = valueToken.substring(0, valueToken.length() - 1);
    }

    String str[] = valueToken.split(":");

    // Compressed forms fail the count. "fe80::1" splits into three parts.
    if (str.length != 8) {
      throw new PatternSyntaxException("IPv6 Address (x:x:x:x:x:x:x:x)", valueToken, 0);
    }

    for (int i = 0; i < str.length; i++) {
      // Each group is hexadecimal.
      int ip = Integer.valueOf(str[i], 16).intValue();

      // Parsed in radix 16, "ffff" is 65535 and passes, while "10000" is 65536 and is rejected. An
      // empty group throws NumberFormatException before this test.
      if (ip > 65535 || ip < 0) {
        throw new PatternSyntaxException("x:x:x:x:x:x:x:x (x is 0000~FFFF)", valueToken, 0);
      }
    }
  }
}
