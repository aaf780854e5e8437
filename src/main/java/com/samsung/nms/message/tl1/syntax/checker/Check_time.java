/*
 * Checks an item's value as a time of day. The type name in the info map selects a list of
 * SimpleDateFormat patterns, and each token must parse and reformat to identical text under every
 * pattern. With the multiple flag "true", the value is split on '&' first, and a token holding TL1
 * delimiters has its enclosing characters removed before checking.
 */
package com.samsung.nms.message.tl1.syntax.checker;

import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.syntax.MessageModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

public class Check_time implements SyntaxChecker{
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

    // Values containing TL1 delimiters are quoted; strip the quotes
    if (valueToken.indexOf(':') != -1 || valueToken.indexOf(',') != -1 ||
        valueToken.indexOf('=') != -1 || valueToken.indexOf(';') != -1) {
      // This assumes the token is wrapped in quotes and drops its first and last characters, so
      // "\"12:30:00\"" becomes 12:30:00.
      valueToken = valueToken.substring(1, valueToken.length()-1);
    }
    // ValueToken must round-trip through every format in AttrVectors
    for (int i = 0; i < attrVector.size(); i++) {
      String format = (String) attrVector.get(i);
      try {
        SimpleDateFormat formatter;
        formatter= new SimpleDateFormat(format);
        Date date=formatter.parse(valueToken);
        String dateString = formatter.format(date);
        // Parsing ignores the pattern's padding, so "9:5:0" parses under "HH:mm:ss". It formats as
        // "09:05:00", differs, and is rejected.
        if (!valueToken.equals(dateString)) {
          throw new Exception("");
        }
      }
      catch (Exception e) {
        // The list of allowed patterns, plus a legend for H, m and s, becomes the description, and
        // the token becomes the pattern field.
        throw new PatternSyntaxException(attrVector.toString()+" H:hour,m:minute,s:second"
                                          , valueToken, 0);
      }
    }
  }
}
