package com.samsung.nms.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * MyOutputStream Class
 * 
 * 
 */
class MyOutputStream extends OutputStream {

  /**
   * iff stream is err
   * 
   */
  private boolean isErr = false;

  /**
   * constructor
   * 
   * @param isErr - if its err
   */
  public MyOutputStream(boolean isErr) {
    this.isErr = isErr;
  }

  /**
   * Write
   * 
   * @param b - byte[]
   *          
   * @throws IOException If an IO exception occurred
   */
  public void write(byte[] b) throws IOException {
    // Each write call becomes one log record, so a line written in chunks yields several records;
    // the error stream logs at WARNING, the other at INFO.
    if (isErr) {
      // Bytes are decoded with the platform default charset.
      LogUtil.warning(new String(b));
    } else {
      LogUtil.info(new String(b));
    }
  }

  /**
   * Write
   * 
   * @param b - byte b
   * @param off - off
   * @param len - len
   *          
   * @throws IOException If an IO exception occurred
   */
  public void write(byte[] b, int off, int len) throws IOException {
    if (isErr) {
      LogUtil.warning(new String(b, off, len));
    } else {
      LogUtil.info(new String(b, off, len));
    }
  }

  /**
   * Write
   * 
   * @param b - b integer
   *          
   * @throws IOException If an IO exception occurred
   */
  public void write(int b) throws IOException {
    if (isErr) {
      // A single byte is logged as its character, e.g. 65 as "A".
      LogUtil.warning(new String(new byte[] { (byte) b }));
    } else {
      LogUtil.info(new String(new byte[] { (byte) b }));
    }
  }
}
