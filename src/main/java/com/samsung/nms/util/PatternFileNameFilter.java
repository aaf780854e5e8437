package com.samsung.nms.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * PatternFileNameFilter class
 * 
 * 
 */
public class PatternFileNameFilter implements FilenameFilter {

  /**
   * pattern
   */
  private String pattern = "*";

  /**
   * Constructor
   * 
   * @param pattern - pattern
   */
  public PatternFileNameFilter(String pattern) {
    this.pattern = pattern;
  }

  /**
   * Override accept method
   * 
   * @param file - file 
   * @param name - string name
   */
  public boolean accept(File file, String name) {
    // The pattern is a regular expression that must match the whole name, e.g. ".*\.log" accepts
    // "a.log".
    return name.matches(pattern);
  };
}
