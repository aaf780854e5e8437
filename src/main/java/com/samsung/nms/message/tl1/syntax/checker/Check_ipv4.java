/*
 * Checks that each token of an item's value is a dotted IPv4 address of four decimal parts, each
 * from 0 to 255. With the multiple flag "true", the value is split on '&' first, and the type's
 * attribute vector plays no part in the test.
 */
package com.samsung.nms.message.tl1.syntax.checker;

import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.syntax.MessageModel;

import java.util.Map;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

public class Check_ipv4 implements SyntaxChecker {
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
    // The regex "\\." splits on a literal dot. An unescaped "." would match every character.
    String str[] = valueToken.split("\\.");

    // "10.0.1" gives three parts and is rejected here.
    if (str.length != 4) {
      throw new PatternSyntaxException("IPv4 Address (ddd.ddd.ddd.ddd)", valueToken, 0);
    }
    
    for (int i = 0; i < str.length; i++) {
      int ip = Integer.parseInt(str[i]);

      // "-1" parses and fails the lower test, and "256" fails the upper one. A part that is not an
      // integer makes parseInt throw NumberFormatException first.
      if (ip > 255 || ip < 0) {
        throw new PatternSyntaxException("d.d.d.d (d is 0~255)", valueToken, 0);
      }
    }
  }
}
