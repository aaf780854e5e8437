/*
 * Checks that each token of an item's value is a decimal integer inside at least one range listed
 * for its type. The ranges are maps with optional inclusive "min" and "max" strings. With the
 * multiple flag "true", the value is split on '&' and every token must pass.
 */
package com.samsung.nms.message.tl1.syntax.checker;

import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.syntax.MessageModel;

import java.math.BigInteger;
import java.util.Map;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

public class Check_int implements SyntaxChecker {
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
    // BigInteger has no size limit, so values beyond the long range still compare exactly.
    // Non-digit text throws NumberFormatException instead of PatternSyntaxException.
    BigInteger value = new BigInteger(valueToken);

    boolean isMinPassed = true;
    boolean isMaxPassed = true;

    for (int i = 0; i < attrVector.size(); i++) {
      Map attrMap = (Map) attrVector.get(i);

      String minString = (String) attrMap.get("min");
      String maxString = (String) attrMap.get("max");

      isMinPassed = true;
      isMaxPassed = true;

      // A missing bound leaves that side open. A map holding only "max" of "10" accepts every
      // value up to and including 10.
      if (minString != null) {
        BigInteger min = new BigInteger(minString);
        if (value.compareTo(min) == -1) {
          isMinPassed = false;
        }
      }
      if (maxString != null) {
        BigInteger max = new BigInteger(maxString);
        if (value.compareTo(max) == 1) {
          isMaxPassed = false;
        }
      }
      // Ranges are alternatives. For 7 with ranges [0,5] and [6,9], the second returns.
      if (isMinPassed == true && isMaxPassed == true) {
        return;
      }
    }
    // This is reached with both flags true only when the range vector is empty, which accepts any
    // integer.
    if (isMinPassed == true && isMaxPassed == true) {
      return;
    }
    throw new PatternSyntaxException(attrVector.toString(), valueToken, 0);
  }
}
