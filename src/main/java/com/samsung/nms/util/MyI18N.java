/*
 * Resolves message keys through ResourceBundle, using one shared default locale and a class loader
 * built lazily on first use. The three shorter getString forms all fall back to the four-argument
 * one. Each of them either supplies DEFAULT_BUNDLE or the shared locale, or both.
 * getStringWithDefault builds on that single path.
 */
package com.samsung.nms.util;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Message lookup in resource bundles (name.properties, name_ko.properties, ...) found on the
 * classpath or in ${nms.home}/data/properties. A key or bundle that is not found gives "".
 */
public class MyI18N {

    /** The bundle of the one-key lookups. */
    public static final String DEFAULT_BUNDLE = "resources";

    /**
     * Used by every lookup that passes no locale or a null one; setLocale changes it for all
     * callers at once.
     */
    private static Locale locale = Locale.getDefault();

    /**
     * Built once by getLoader and then kept, so a later change to nms.home is not seen.
     */
    private static ClassLoader loader;

    public static void setLocale(Locale l) {
        locale = l;
    }

    public static String getString(String key) {
        return getString(locale, DEFAULT_BUNDLE, key);
    }

    public static String getString(String bundle, String key) {
        return getString(locale, bundle, key);
    }

    public static String getString(Locale l, String key) {
        return getString(l, DEFAULT_BUNDLE, key);
    }

    public static String getString(Locale l, String bundle, String key) {
        try {
            // Any failure ends in the catch, whether the bundle is missing, the key is missing, or
            // the key is null.
            return ResourceBundle.getBundle(bundle, l == null ? locale : l, getLoader()).getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getStringWithDefault(String key, String defaultValue) {
        String value = getString(key);
        // An empty value counts as missing, so a key that maps to "" also returns the default.
        return value.length() > 0 ? value : defaultValue;
    }

    /**
     * Synchronized so concurrent first lookups build only one loader.
     */
    private static synchronized ClassLoader getLoader() {
        if (loader == null) {
            loader = MyI18N.class.getClassLoader();
            String home = System.getProperty("nms.home");
            // Without nms.home, only the class's own loader is searched.
            if (home != null) {
                try {
                    URL dir = new File(home, "data/properties").toURI().toURL();
                    // The URLClassLoader asks its parent first, so a bundle on the classpath hides
                    // a directory bundle of the same name; if the URL cannot be formed, the catch
                    // keeps the plain loader.
                    loader = new URLClassLoader(new URL[] { dir }, loader);
                } catch (Exception e) {
                }
            }
        }
        return loader;
    }
}
