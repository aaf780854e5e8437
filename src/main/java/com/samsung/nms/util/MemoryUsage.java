package com.samsung.nms.util;

/**
 * MemoryUsage class
 * 
 * 
 */
public class MemoryUsage {

  /**
   * margin memory
   */
  private static String marginMemory;

  /**
   * margin bytes
   */
  private static long marginBytes;

  static {
    // Default margin is 10% of the maximum heap, computed once at class load.
    if (marginMemory == null) {
      setMarginMemory("10%");
    }
  }

  /**
   * Is overloaded
   * 
   * @return true if overloaded
   */
  public static synchronized boolean isOverloaded() {
    // Overloaded when available memory is at or below the margin.
    if (getAvailableMemory() > marginBytes) {
      return false;
    }

    return true;
  }

  /**
   * Set margin memory
   * 
   * @param marginMemory - margin memory
   */
  public static void setMarginMemory(String marginMemory) {
    if (marginMemory == null) {
      // A null margin means zero bytes.
      marginMemory = "0";
    }

    if (marginMemory.endsWith("%")) {
      String marginPercent = marginMemory.substring(0, marginMemory.length() - 1);
      // E.g. "10%" with a 1024 MB maximum heap gives about 102 MB; non-numeric text throws
      // NumberFormatException.
      marginBytes = (new Long(marginPercent)).longValue() * Runtime.getRuntime().maxMemory() / 100;
    } else {
      marginBytes = (new Long(marginMemory)).longValue();
    }

    MemoryUsage.marginMemory = marginMemory;
  }

  /**
   * Get margin memory
   * 
   * @return margin memory
   */
  public static String getMarginMemory() {
    return marginMemory;
  }

  /**
   * Get available memory
   * 
   * @return available memory
   */
  public static long getAvailableMemory() {
    // Ungrown part of the heap plus free space in the current heap.
    long availableMemory = Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory()
        + Runtime.getRuntime().freeMemory();

    return availableMemory;
  }
}
