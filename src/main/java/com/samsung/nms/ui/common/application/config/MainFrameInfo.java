/*
 * Describes the main window's size, title-bar height, resizability, decoration and layout name.
 * Width and height start at the screen size and are then overridden by String setters that parse
 * text. Unparsable text leaves the current value unchanged.
 */
package com.samsung.nms.ui.common.application.config;

import com.samsung.nms.ui.common.application.util.ResourceManager;

import java.awt.Dimension;

public class MainFrameInfo {
  int width, height;

  int titleHeight = 34;

  boolean resizable = false;

  boolean undecorated = true;

  String layout = "";

  /**
   * The screen size is read at construction, so a width or height absent from the configuration
   * still fills the screen.
   */
  public MainFrameInfo() {
    Dimension screenSize = ResourceManager.getScreenSize();
    width = screenSize.width;
    height = screenSize.height;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(String height) {
    try {
      // On parse failure the screen height taken in the constructor remains.
      this.height = Integer.parseInt(height);
    } catch (Exception e) {
    }
  }

  public boolean isResizable() {
    return resizable;
  }

  public void setResizable(String resizable) {
    // Any text other than exactly "true" makes the window non-resizable.
    if ("true".equals(resizable))
      this.resizable = true;
    else
      this.resizable = false;
  }

  public boolean isUndecorated() {
    return undecorated;
  }

  public void setUndecorated(String undecorated) {
    if ("true".equals(undecorated))
      this.undecorated = true;
    else
      this.undecorated = false;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(String width) {
    try {
      this.width = Integer.parseInt(width);
    } catch (Exception e) {
    }
  }

  public String getLayout() {
    return layout;
  }

  public void setLayout(String layout) {
    this.layout = layout;
  }

  public int getTitleHeight() {
    return titleHeight;
  }

  public void setTitleHeight(String titleHeight) {
    try {
      this.titleHeight = Integer.parseInt(titleHeight);
    } catch (Exception e) {
    }
  }
}
