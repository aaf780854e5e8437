package com.samsung.nms.util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * Property class
 * 
 * 
 */
public class Property {

  /**
   * property instance
   */
  private static Properties m_property;

  /**
   * property file
   */
  private static String m_propfile = "default.prop";

  /**
   * constructor
   */
  public Property() {
    // Each constructor replaces the shared static properties, so all static accessors see the file
    // of the most recently constructed Property.
    LogUtil.info("[Property] property file = " + m_propfile);
    makeProperty();
  }

  /**
   * constructor
   * 
   * @param propfile - property file
   */
  public Property(String propfile) {
    LogUtil.info("[Property] Input property file = " + propfile);
    // The file name stays set for later calls, including the no-argument constructor and store().
    m_propfile = propfile;
    makeProperty();
  }

  /**
   * make property
   */
  private void makeProperty() {
    // If loading fails, the current set is written out to create the file and loading is retried
    // once; if that also fails m_property is null.
    m_property = new Properties();

    try {
      loadAndClose(m_property, new FileInputStream(m_propfile));
      LogUtil.info("[Property] Make property file = " + m_propfile);
    } catch (Exception e) {
      LogUtil.warning("[Property] Property Exception" + e.getMessage());
      // Writes the properties loaded so far, normally none.
      store();

      try {
        loadAndClose(m_property, new FileInputStream(m_propfile));
        LogUtil.info("[Property] Retry Make property file = " + m_propfile);
      } catch (Exception re) {
        LogUtil.warning("[Property] Retry Properties Exception" + re.getMessage());
        m_property = null;
      }
    }
  }

  /**
   * load properties from a stream and close the stream
   * 
   * @param properties - properties to load into
   * @param in - input stream
   * 
   * @throws IOException If an IO exception occurred
   */
  private static void loadAndClose(Properties properties, InputStream in) throws IOException {
    try {
      properties.load(in);
    } finally {
      in.close();
    }
  }

  /**
   * get property
   * 
   * @param key -  key
   * 
   * @return String
   */
  public static final String getProperty(String key) {
    // All static accessors need a Property constructed first that loaded successfully; otherwise
    // m_property is null and they throw NullPointerException.
    return m_property.getProperty(key);
  }

  /**
   * get property
   * 
   * @param key -  key
   * @param def - default value
   * 
   * @return String
   */
  public static final String getProperty(String key, String def) {
    return m_property.getProperty(key, def);
  }

  /**
   * getProperty
   * 
   * @param key -  key
   * @param args - arguments
   * 
   * @return returns a string
   */
  public static final String getProperty(String key, Object[] args) {
    if (args == null) {
      return m_property.getProperty(key);
    }

    String value = m_property.getProperty(key);
    if (value == null) {
      return null;
    }

    // E.g. value "Host {0} port {1}" with args {"a", 80} gives "Host a port 80"; single quotes in
    // the value act as MessageFormat escapes.
    MessageFormat mf = new MessageFormat(value);

    return mf.format(args);
  }

  /**
   * getBooleanProperty
   * 
   * @param key - key
   * @param def - object to return
   * 
   * @return returns a boolean
   */
  public static final boolean getBooleanProperty(String key, boolean def) {
    String value = m_property.getProperty(key);

    if (value == null) {
      return def;
    }

    // Only these exact lower-case words count; "TRUE" or "1" fall back to def.
    if (value.equals("true") || value.equals("yes") || value.equals("on")) {
      return true;
    }

    if (value.equals("false") || value.equals("no") || value.equals("off")) {
      return false;
    }

    return def;
  }

  /**
   * getIntProperty
   * 
   * @param key - key
   * @param def - default value
   * 
   * @return returns an integer
   */
  public static final int getIntProperty(String key, int def) {
    String value = m_property.getProperty(key);

    if (value == null) {
      return def;
    }

    try {
      // A value with trailing spaces or outside the int range also returns def.
      return Integer.parseInt(value);
    } catch (NumberFormatException ex) {
      LogUtil.warning("[Property]" + ex);
      return def;
    }
  }

  /**
   * set property
   * 
   * @param key - key
   * @param value - value
   */
  public static final void setProperty(String key, String value) {
    // Changes stay in memory until store() is called.
    m_property.setProperty(key, value);
  }

  /**
   * set boolean property
   * 
   * @param key - key
   * @param value - value
   */
  public static final void setBooleanProperty(String key, boolean value) {
    m_property.setProperty(key, (value) ? "true" : "false");
  }

  /**
   * set int property
   * 
   * @param key - key
   * @param value - value
   */
  public static final void setIntProperty(String key, int value) {
    m_property.setProperty(key, String.valueOf(value));
  }

  /**
   * store
   */
  public static final void store() {
    try {
      // Overwrites the file; comments in the old file are lost.
      FileOutputStream out = new FileOutputStream(m_propfile);
      try {
        m_property.store(out, null);
      } finally {
        out.close();
      }
    } catch (Exception e) {
      LogUtil.warning("[Property] store properties Exception" + e);
    }
  }

  /**
   * getProperty
   * 
   * @param file - file name 
   * @param key - key
   * @param def - default
   *          
   * @return returns a String
   *          
   * @throws IOException If an IO exception occurred
   */
  public static final String getProperty(String file, String key, String def) throws IOException {
    // These file-based overloads read the file afresh on each call, leave the shared properties
    // untouched, and pass I/O errors to the caller.
    Properties properties = new Properties();

    loadAndClose(properties, new BufferedInputStream(new FileInputStream(file)));

    return properties.getProperty(key, def);
  }

  /**
   * getProperty
   * 
   * @param file - file name 
   * @param key - key
   * @param args - arguments
   *          
   * @return returns a String
   *          
   * @throws IOException If an IO exception occurred
   */
  public static final String getProperty(String file, String key, Object[] args) throws IOException {
    Properties properties = new Properties();

    loadAndClose(properties, new BufferedInputStream(new FileInputStream(file)));

    if (args == null) {
      return properties.getProperty(key);
    }

    String value = properties.getProperty(key);
    if (value == null) {
      return null;
    }

    return MessageFormat.format(value, args);
  }

  /**
   * getBooleanProperty
   * 
   * @param file - file name 
   * @param key - key
   * @param def - default
   *          
   * @return returns a boolean
   *          
   * @throws IOException If an IO exception occurred
   */
  public static final boolean getBooleanProperty(String file, String key, boolean def)
      throws IOException {
    Properties properties = new Properties();

    loadAndClose(properties, new BufferedInputStream(new FileInputStream(file)));

    String value = properties.getProperty(key);

    if (value == null) {
      return def;
    }

    if (value.equals("true") || value.equals("yes") || value.equals("on")) {
      return true;
    }

    if (value.equals("false") || value.equals("no") || value.equals("off")) {
      return false;
    }

    return def;
  }

  /**
   * getIntProperty
   * 
   * @param file - file name 
   * @param key - key
   * @param def - default
   *          
   * @return returns an int
   *          
   * @throws IOException If an IO exception occurred
   */
  public static final int getIntProperty(String file, String key, int def) throws IOException {
    Properties properties = new Properties();

    loadAndClose(properties, new BufferedInputStream(new FileInputStream(file)));

    String value = properties.getProperty(key);

    if (value == null) {
      return def;
    }

    try {
      return Integer.parseInt(value);
    } catch (NumberFormatException ex) {
      LogUtil.warning("[Property]" + ex);
      return def;
    }
  }

  /**
   * get system int property
   * 
   * @param key - key
   * @param def - default value
   * 
   * @return int
   */
  public static final int getSystemIntProperty(String key, int def) {
    // A missing or non-integer system property both yield def.
    try {
      String tmpProperty = System.getProperty(key);

      if (tmpProperty == null) {
        return def;
      } else {
        return Integer.parseInt(tmpProperty);
      }
    } catch (Exception e) {
      return def;
    }
  }
}
