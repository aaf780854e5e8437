package com.samsung.nms.message.tl1.syntax.checker;

import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.syntax.MessageModel;

import java.util.Map;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

public class Check_enum implements SyntaxChecker {
  /**
   * This method implement a enum type syntax checker.
   * If the syntax is valid, then nothing dose. But if the syntax is invalid,
   * this method throws an exception.
   * @param info has type information for a parameter and its name.
   * @throws PatternSyntaxException The message format is invalid
   */
  public void check(Item item, Map info) throws PatternSyntaxException {
    String typeString = (String) info.get(MessageModel.TYPE_KEY);
    Vector attrVector = (Vector) info.get(typeString);

    // Only "true", in any case, turns on splitting at "&"; a missing flag means the whole value is
    // one token.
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
    // ValueToken must match with one of AttrVectors
    for (int j = 0; j < attrVector.size(); j++) {
      String element = (String) attrVector.get(j);
      // The match is exact and case-sensitive.
      if (valueToken.equals(element)) {
        return; // target was found and is valid.
      }
    }
    // No matching element was found.
    throw new PatternSyntaxException(attrVector.toString(), valueToken, 0);
  }
}
