/*
 * Checks that each token of an item's value is a hexadecimal integer inside at least one range
 * listed for its type. The ranges are maps with optional inclusive "min" and "max" strings, also
 * written in hexadecimal. With the multiple flag "true", the value is split on '&' and every part
 * must pass.
 */
package com.samsung.nms.message.tl1.syntax.checker;

import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.syntax.MessageModel;

import java.math.BigInteger;
import java.util.Map;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

public class Check_hexa implements SyntaxChecker {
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
    // Radix 16 reads "1A" as 26. A token with a non-hex character throws NumberFormatException
    // rather than PatternSyntaxException.
    BigInteger value = new BigInteger(valueToken, 16);

    boolean isMinPassed = true;
    boolean isMaxPassed = true;

    for (int i = 0; i < attrVector.size(); i++) {
      Map attrMap = (Map) attrVector.get(i);

      String minString = (String) attrMap.get("min");
      String maxString = (String) attrMap.get("max");

      isMinPassed = true;
      isMaxPassed = true;

      if (minString != null) {
        BigInteger min = new BigInteger(minString, 16);
        // compareTo gives -1, 0 or 1. With a min of "20" (32), the value 26 fails here.
        if (value.compareTo(min) == -1) {
          isMinPassed = false;
        }
      }
      if (maxString != null) {
        BigInteger max = new BigInteger(maxString, 16);
        if (value.compareTo(max) == 1) {
          isMaxPassed = false;
        }
      }
      // Any single range that accepts the value ends the check successfully, so the ranges act as
      // alternatives.
      if (isMinPassed == true && isMaxPassed == true) {
        return;
      }
    }
    // This passes only when no ranges are listed at all, because a listed range that held would
    // already have returned.
    if (isMinPassed == true && isMaxPassed == true) {
      return;
    }
    throw new PatternSyntaxException(attrVector.toString(), valueToken, 0);
  }
}
