package com.samsung.nms.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Configuration files (XML, properties) and the reflection that fills objects from them.
 */
public class ConfigUtil {

    /**
     * The root element of an XML file, or of a document at an "http..." URL; null when it
     * cannot be read. External entities and DTDs are not resolved.
     */
    public static Element loadXml(String xmlFile) {
        try {
            SAXBuilder builder = new SAXBuilder(false);
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document doc = xmlFile.startsWith("http") ? builder.build(new URL(xmlFile))
                    : builder.build(new File(xmlFile));
            return doc.getRootElement();
        } catch (Exception e) {
            LogUtil.warning(e);
            return null;
        }
    }

    public static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            LogUtil.warning(e);
            return null;
        }
    }

    /** The value of a field of the bean, through its getter (getX or isX) or the field itself. */
    public static Object getValue(Object bean, String name) {
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String prefix : new String[] { "get", "is" }) {
            try {
                return bean.getClass().getMethod(prefix + suffix).invoke(bean);
            } catch (Exception e) {
            }
        }
        try {
            return bean.getClass().getField(name).get(bean);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether a boolean field of the bean is true (isX, getX or the field). */
    public static boolean isValue(Object bean, String name) {
        return Boolean.TRUE.equals(getValue(bean, name));
    }

    public static Properties loadProperty(String fileName) {
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(fileName)) {
            properties.load(in);
        } catch (Exception e) {
        }
        return properties;
    }

    public static void saveProperty(Properties properties, String fileName) {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            properties.store(out, null);
        } catch (Exception e) {
            LogUtil.warning(e);
        }
    }

    /**
     * Sets each attribute of the element through the bean's setter of the same name, converting
     * the text to the parameter's type (String, int, long, boolean, double).
     */
    public static void setObjectFromElement(Object bean, Element element) {
        for (Iterator i = element.getAttributes().iterator(); i.hasNext();) {
            Attribute attr = (Attribute) i.next();
            String name = attr.getName();
            String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            try {
                for (Method m : bean.getClass().getMethods()) {
                    if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
                        m.invoke(bean, convert(m.getParameterTypes()[0], attr.getValue()));
                        break;
                    }
                }
            } catch (Exception e) {
                LogUtil.warning(e);
            }
        }
    }

    private static Object convert(Class type, String text) {
        text = text.trim();
        if (type == int.class || type == Integer.class)
            return Integer.valueOf(text);
        if (type == long.class || type == Long.class)
            return Long.valueOf(text);
        if (type == boolean.class || type == Boolean.class)
            return Boolean.valueOf(text);
        if (type == double.class || type == Double.class)
            return Double.valueOf(text);
        return text;
    }
}
