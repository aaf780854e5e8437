/*
 * Checks that each token of an item's value is a decimal number inside at least one of the ranges
 * listed for its type. The type name in the info map selects a vector of maps whose optional "min"
 * and "max" strings bound the value inclusively. With the multiple flag "true", the value is split
 * on '&' and every part must pass.
 */
package com.samsung.nms.message.tl1.syntax.checker;

import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.syntax.MessageModel;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

public class Check_float implements SyntaxChecker {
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
    // A token that is not a decimal number makes this constructor throw NumberFormatException,
    // which propagates instead of a PatternSyntaxException.
    BigDecimal value = new BigDecimal(valueToken);

    boolean isMinPassed = true;
    boolean isMaxPassed = true;

    for (int i = 0; i < attrVector.size(); i++) {
      Map attrMap = (Map) attrVector.get(i);

      String minString = (String) attrMap.get("min");
      String maxString = (String) attrMap.get("max");

      isMinPassed = true;
      isMaxPassed = true;

      if (minString != null) {
        BigDecimal min = new BigDecimal(minString);
        if (value.compareTo(min) == -1) {
          isMinPassed = false;
        }
      }
      if (maxString != null) {
        BigDecimal max = new BigDecimal(maxString);
        if (value.compareTo(max) == 1) {
          isMaxPassed = false;
        }
      }
      // The first range that holds wins. For 5 with ranges [1,3] and [4,10], the first fails on
      // max and the second returns.
      if (isMinPassed == true && isMaxPassed == true) {
        return;
      }
    }
    // Both flags are still true here only when the vector is empty, so an empty range list accepts
    // any number.
    if (isMinPassed == true && isMaxPassed == true) {
      return;
    }
    throw new PatternSyntaxException(attrVector.toString(), valueToken, 0);
  }
}
