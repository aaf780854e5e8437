/*
 * Checks an item's quoted value as a date. The type name in the info map selects a list of
 * SimpleDateFormat patterns, and each token must parse and reformat to the very same text under
 * every pattern. When the multiple flag is "true", ignoring case, the value is first split on '&'
 * and each part is checked alone.
 */
package com.samsung.nms.message.tl1.syntax.checker;

import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.syntax.MessageModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

public class Check_date implements SyntaxChecker {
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
    // ValueToken must round-trip through every format in AttrVectors
    for (int i = 0; i < attrVector.size(); i++) {
      String format = (String) attrVector.get(i);
      try {
        SimpleDateFormat formatter;
        formatter= new SimpleDateFormat(format);
        Date date=formatter.parse(valueToken);
        String dateString = formatter.format(date);
        // Comparing the reformatted text rejects input that parse lets through, such as trailing
        // characters after the pattern, missing zero padding, or a day out of range that lenient
        // parsing rolls into the next month. The exception thrown here lands in the catch below,
        // so it gives the same PatternSyntaxException as a parse failure.
        if (!valueToken.equals(dateString)) {
          throw new Exception("");
        }
      }
      catch (Exception e) {
        throw new PatternSyntaxException(attrVector.toString()+" y:year,M:Month,d:day"
                                          , valueToken, 0);
      }
    }
  }
}
