/*
 * Loads images, fonts, colours and screen bounds named by keys, resolving each key through MyI18N
 * to a file name or a comma-separated value, and caches the results in two static hashtables.
 * Images are cached under their trimmed file name; fonts, colours and rectangles share
 * resourceBank keyed by property key, so one key must not name two kinds of resource or the cast
 * on lookup fails. A failed font or colour parse is logged and not cached, so it is retried on the
 * next call.
 */
package com.samsung.nms.ui.common.application.util;

import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * 사용자 인터페이스의 리소스(이미지, 폰트, 색상, 영역)를 관리하는 클래스이다.
 *
 */
public class ResourceManager {
	
    /**
     * These paths are computed once when the class loads; if nms.home is unset, string
     * concatenation makes them begin with "null", and reassigning NMS_HOME later leaves the other
     * paths unchanged.
     */
    public static String NMS_HOME = System.getProperty("nms.home");	
	public static String IMG_PATH = NMS_HOME + "/data/images/";
	public static String XML_PATH = NMS_HOME + "/data/xml/";
	public static String PROPERTY_PATH = NMS_HOME + "/data/properties/";	
	
	/**
		String name이 이미 로드 된 ImageIcon이 저장된 경우에는 그 이미지 아이콘을 반환한다.
		로드되지 않은 경우에는 String name 을 이름으로 가진 파일을 Default Directory 에서 찾아 반환한다. 
	**/	
	static Hashtable imageBank = new Hashtable();
	/**
	 * Hashtable synchronizes each get and put, but the lookup-then-load steps below are not
	 * atomic, so two threads may load the same resource and the later put wins.
	 */
	static Hashtable resourceBank = new Hashtable();
	/**
	 * Negative sentinels stored in a rectangle's x or y for SwingUtil.getBoundOfFrame to resolve;
	 * a property coordinate of -1 or -2 parses to the same values.
	 */
	public static final int SCREEN_END = -1;
	public static final int SCREEN_CENTER = -2;

	public static ImageIcon getImage(String imgName) {
		return getImageByPath(MyI18N.getString(imgName), true);
	}

	public static ImageIcon getImage(String imgName, boolean store) {
		return getImageByPath(MyI18N.getString(imgName), store);
	}

	public static ImageIcon getImageByPath(String imgName) {
		return getImageByPath(imgName, true);
	}

    public static Dimension getScreenSize() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

	public static ImageIcon getImageByPath(String imgName, boolean store) {
		
		if (imgName == null) {
			return null;
		}
		
		imgName = imgName.trim();
		if (imgName.equals("")) {
			return null;
		}

		ImageIcon image = (ImageIcon)imageBank.get(imgName);

		if (image == null) {
			try {
				image = new ImageIcon(IMG_PATH + imgName);
				// if image load fails, null is returned
				if (image.getImageLoadStatus() == MediaTracker.COMPLETE) {
					// A name that fails to load is never cached, so each call retries the file;
					// with store false even a loaded image is returned uncached.
					if (store) {
						imageBank.put(imgName, image);
					}
				} else {
					image = null;
				}
			} catch (Exception e) {
				LogUtil.warning(e);
				image = null;
			}
		}
		
		return image;
	}
	
	public static Font getFontFromProperty(String fontName) {
		return getFontFromProperty(fontName, true);
	}
	
	/**
	 * The resolved value has the form name,style,size, e.g. "Arial,BOLD,13" gives bold 13-point
	 * Arial; with fewer than three fields or a non-numeric size the exception is logged and null
	 * is returned.
	 */
	public static Font getFontFromProperty(String fontName, boolean store) {
		Font font = (Font)resourceBank.get(fontName);
		
		if (font == null) {
			String value = MyI18N.getString(fontName);
			if ("".equals(value)) {
				return null;
			}
			
			try {
				String[] attr = value.split(",");
				font = new Font(attr[0], getFontStyle(attr[1]), Integer.parseInt(attr[2]));
				if (store) {
					resourceBank.put(fontName, font);
				}
			} catch (Exception e) {
				LogUtil.warning(e);
			}
		}
		
		return font;
	}
	
	/**
	 * Only the exact strings BOLD and ITALIC are recognised; anything else, including lowercase
	 * forms, gives PLAIN, and bold-italic cannot be expressed.
	 */
	private static int getFontStyle(String fontStyle) {
		int style = Font.PLAIN;
		if ("BOLD".equals(fontStyle)) {
			style = Font.BOLD;
		} else if ("ITALIC".equals(fontStyle)) {
			style = Font.ITALIC;
		}
		
		return style;
	}

	public static Color getColorFromProperty(String colorName) {
		return getColorFromProperty(colorName, true);
	}
	
	public static Color getColorFromProperty(String colorName, boolean store) {
		Color color = (Color)resourceBank.get(colorName);
		
		if (color == null) {
			String value = MyI18N.getString(colorName);
			if ("".equals(value)) {
				return null;
			}
			
			try {
				// A value with a comma after its first character is read as decimal r,g,b, e.g.
				// "58,94,131"; otherwise it is read as hex, so "3a5e83" gives the same colour.
				// Components outside 0 to 255 throw, are logged, and null is returned.
				if (value.indexOf(",") > 0) {
					String[] rgb = value.split(",");
					color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
				} else {
					color = new Color(Integer.parseInt(value, 16));
				}
				if (store) {
					resourceBank.put(colorName, color);
				}
			} catch (Exception e) {
				LogUtil.warning(e);
			}
		}
		
		return color;
	}
	
	public static Rectangle getBoundsFromProperty(String property) {
		return getBoundsFromProperty(property, true);
	}
	
	/**
	 * Text that is neither a keyword nor a number maps to 0, the same as top or left.
	 */
	private static int getLocationValue(String value) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		
		if ("top".equals(value) || "left".equals(value)) {
			return 0;
		}
		
		if ("bottom".equals(value) || "right".equals(value)) {
			return SCREEN_END;
		}
		
		if ("middle".equals(value) || "center".equals(value)) {
			return SCREEN_CENTER;
		}
		
		try {
    		return Integer.parseInt(value);
    	} catch (Exception e) {
    	}
    	return 0;
	}
	
	private static int getSizeValue(String value, boolean isWidth) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		if ("-".equals(value)) {
			if (isWidth) {
				return screenSize.width;
			} else {
				return screenSize.height;
			}
		}

		try {
    		return Integer.parseInt(value);
    	} catch (Exception e) {
    	}
    	return 0;
	}
	
	/**
	 * The value has the form x,y,width,height, e.g. "center,top,800,-" on a 1920x1080 screen gives
	 * x -2, y 0, width 800 and height 1080. An empty value returns an uncached zero rectangle,
	 * while a short list leaves the remaining fields 0 and is still cached. The cached instance
	 * itself is returned, so a caller's changes to its fields are seen by later calls for the same
	 * key.
	 */
	public static Rectangle getBoundsFromProperty(String property, boolean store) {
		Rectangle rectangle = (Rectangle)resourceBank.get(property);
		
		if (rectangle == null) {
			rectangle = new Rectangle();
			String value = MyI18N.getString(property);
			if ("".equals(value)) {
				return rectangle;
			}
			
			String[] rect = value.split(",");
			
			try {
				rectangle.x = getLocationValue(rect[0]);
				rectangle.y = getLocationValue(rect[1]);
				rectangle.width = getSizeValue(rect[2], true);
				rectangle.height = getSizeValue(rect[3], false);
			} catch (Exception e) {
				
			}
			if (store) {
				resourceBank.put(property, rectangle);
			}
		}
		
		return rectangle;
	}

}
