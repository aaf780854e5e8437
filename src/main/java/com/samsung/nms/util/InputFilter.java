package com.samsung.nms.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilter {

  /**
   * Returns true if the string contains a match of the regular expression
   * stored under the MyI18N key common.special.character.
   */
  public static boolean isSpecialCharacter(String need_filter_str) {
    return isSpecialCharacter("common.special.character", need_filter_str);
  }

  /**
   * Returns true if the string contains a match of the regular expression
   * stored under the given MyI18N key.
   */
  public static boolean isSpecialCharacter(String input_filter_key, String need_filter_str) {
    Pattern p;
    Matcher m;
    boolean b;

    String re = MyI18N.getString(input_filter_key);
    // Compiled on every call. A stored value that is not a valid regex throws
    // PatternSyntaxException, and a null string throws NullPointerException.
    p = Pattern.compile(re);
    m = p.matcher(need_filter_str);
    b = m.find();
    return b;
  }
}
