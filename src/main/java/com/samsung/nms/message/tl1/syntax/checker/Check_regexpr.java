/*
 * Checks that each token of an item's value fully matches at least one regular expression listed
 * for its type. With the multiple flag "true", the value is split on '&' and every part must match
 * some pattern.
 */
package com.samsung.nms.message.tl1.syntax.checker;

import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.syntax.MessageModel;

import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class Check_regexpr implements SyntaxChecker {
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
    // ValueToken must match with one of AttrVectors
    for (int i = 0; i < attrVector.size(); i++) {
      String pattern = (String) attrVector.get(i);
      
      // Each pattern is compiled anew for every token. An invalid pattern makes compile throw
      // PatternSyntaxException itself, the same type used for a rejected token.
      Pattern p = Pattern.compile(pattern);
      Matcher m = p.matcher(valueToken);
      // matches() needs the whole token to fit, so "[0-9]+" accepts "123" but not "12a".
      if (m.matches()) {
        return;
      }
    }
    // An empty pattern list rejects every token.
    throw new PatternSyntaxException(attrVector.toString(), valueToken, 0);
  }
}
