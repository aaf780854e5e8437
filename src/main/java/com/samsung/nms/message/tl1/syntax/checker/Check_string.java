/*
 * Checks that the length of each token of an item's value falls within at least one range listed
 * for its type. The ranges are maps with optional "min" and "max" strings read as integers. With
 * the multiple flag "true", the value is split on '&' and every part must pass. The token and each
 * range's bounds are printed to standard output as it runs.
 */
package com.samsung.nms.message.tl1.syntax.checker;

import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.syntax.MessageModel;

import java.util.Map;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

public class Check_string implements SyntaxChecker {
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
    // ValueToken's length must fit one of AttrVectors
    System.out.println("valueToken="+valueToken);
    // Both flags start true so that an empty range list skips the loop and is accepted by the test
    // after it.
    boolean isMinPassed = true;
    boolean isMaxPassed = true;

    for (int i = 0; i < attrVector.size(); i++) {
      Map attrMap = (Map) attrVector.get(i);

      String minString = (String) attrMap.get("min");
      String maxString = (String) attrMap.get("max");

      isMinPassed = true;
      isMaxPassed = true;
      System.out.println("min="+minString+",max="+maxString);

      if (minString != null) {
        // A bound that is not an integer throws NumberFormatException here.
        Integer min = new Integer(minString);
        // Bounds are inclusive. "ABC" with min 1 and max 2 fails on max, but a later range with
        // min 3 lets it pass.
        if (valueToken.length() < min.intValue()) {
          isMinPassed = false;
        }
      }
      if (maxString != null) {
        Integer max = new Integer(maxString);
        if (valueToken.length() > max.intValue()) {
          isMaxPassed = false;
        }
      }
      // The first range that fits returns. The flags are reset for each range, so a failure in one
      // range does not count against the next.
      if (isMinPassed == true && isMaxPassed == true) {
        return;
      }
    }
    // This holds only when no ranges were listed.
    if (isMinPassed == true && isMaxPassed == true) {
      return;
    }
    throw new PatternSyntaxException(attrVector.toString(), valueToken, 0);
  }
}
