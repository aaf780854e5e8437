package com.samsung.nms.message.tl1.syntax.checker;

import com.samsung.nms.message.tl1.Item;

import java.util.Map;
import java.util.regex.PatternSyntaxException;

/**
 * This is a interface of SyntaxChecker
 */
public interface SyntaxChecker {
  /**
   * This method must implement a concrete syntax checker.
   * If the item's syntax is valid, then nothing dose. But if the syntax is
   * invalid, then this method throws an exception
   *
   * @param item is a item.
   * @throws PatternSyntaxException The syntax of an item is invalid
   */
  public abstract void check(Item item, Map info) throws PatternSyntaxException;
}
