package com.samsung.nms.util;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * MyPrintStream Class
 * 
 * 
 */
class MyPrintStream extends PrintStream {

  /**
   * Constructor
   *
   * @param outputStream - Output Stream
   */
  public MyPrintStream(OutputStream outputStream) {
    // Created without automatic flushing.
    super(outputStream);
  }
}
