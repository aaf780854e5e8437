/*
 * Static Swing helpers that build image buttons, place and raise windows, toggle a wait cursor and
 * check a user's privilege for a named command. Images, colours, fonts and bounds come from
 * ResourceManager by property key. Window bounds reuse ResourceManager's rectangle and resolve its
 * SCREEN_END and SCREEN_CENTER sentinels against the current screen size.
 */
package com.samsung.nms.ui.common.application.util;

import com.samsung.nms.message.security.SessionHelper2;
import com.samsung.nms.swing.ImageButton;
import com.samsung.nms.ui.common.application.config.ApplicationInfo;
import com.samsung.nms.ui.common.application.config.ClientConfig;
import com.samsung.nms.ui.sap.session.SessionManager;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * AWT/Swing Component 와 관련된 유용한 기능을 제공하는 클래스이다.
 */
public class SwingUtil {
    static final String spaceText = "          ";

    public static JButton getImageButton(String imagePath) {
        return  (JButton) getImageButton(new ImageButton(), imagePath);
    }

    /**
     * Each resource is looked up by a key derived from imagePath, e.g. "save" also reads
     * "save.rollover", "save.click", "save.disable", "save.fgcolor" and "save.font". A missing
     * colour or font keeps the button's current one. The normal image must load, because its size
     * becomes the preferred size and a null icon would throw there.
     */
    public static AbstractButton getImageButton(AbstractButton button, String imagePath) {
        button.setBorderPainted(false);

        ImageIcon normalImg = ResourceManager.getImage(imagePath);
        ImageIcon rolloverImg = ResourceManager.getImage(imagePath + ".rollover");
        ImageIcon clickImg = ResourceManager.getImage(imagePath + ".click");
        ImageIcon disableImg = ResourceManager.getImage(imagePath + ".disable");
        Color fgColor = ResourceManager.getColorFromProperty(imagePath + ".fgcolor");
        if (fgColor != null) button.setForeground(fgColor);
        Font font = ResourceManager.getFontFromProperty(imagePath + ".font");
        if (font != null) button.setFont(font);
        button.setIcon(normalImg);
        button.setRolloverIcon(rolloverImg);
        button.setPressedIcon(clickImg);
        button.setDisabledIcon(disableImg);
        button.setContentAreaFilled(false);
        button.setVerticalTextPosition(SwingConstants.CENTER);
        button.setHorizontalTextPosition(SwingConstants.CENTER);
        button.setMargin(new Insets(0, 0, 0, 0));
        button.setOpaque(false);
        button.setPreferredSize(new Dimension(normalImg.getIconWidth(), normalImg.getIconHeight()));
        return button;
    }

    /**
     * For a 1920x1080 screen and an 800x600 window this gives (560, 240); a window larger than the
     * screen gets negative coordinates.
     */
    public static Point getCenterPointOnScreen(final int width, final int height) {

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        int screenWidth = screenSize.width;
        int screenHeight = screenSize.height;

        return new Point((screenWidth - width) / 2, (screenHeight - height) / 2);
    }

    /**
     * The visibility check keeps repeated calls from redoing the cursor change. If the owner has
     * no root pane, getRootPane returns null, the resulting exception is logged, and the cursor is
     * set on the owner instead.
     */
    public static void setGlassPaneVisible(Component owner, boolean isVisible) {
        try {
            Component glassPane = SwingUtilities.getRootPane(owner).getGlassPane();
            if (isVisible) {
                if (!glassPane.isVisible()) {
                    glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    glassPane.setVisible(true);
                }
            } else if (glassPane.isVisible()) {
                glassPane.setVisible(false);
                glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        } catch (Exception e) {
            LogUtil.warning(e);
            if (isVisible) {
                owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            } else {
                owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    /**
     * Pads both sides with up to five spaces, e.g. ("OK", 2) gives "  OK  "; a negative count
     * makes substring throw.
     */
    public static String addSpaceToText(String text, int spaceCount) {
        if (spaceCount > 5) {
            spaceCount = 5;
        }

        String space = spaceText.substring(0, spaceCount);
        return new StringBuffer().append(space).append(text).append(space).toString();
    }

    /**
     * The format argument is a key whose resolved pattern goes to MessageFormat, e.g. the pattern
     * "{0} of {1}" with args 3 and 5 gives "3 of 5".
     */
    public static String getFormatStr(String format, Object[] args) {
        return MessageFormat.format(MyI18N.getString(format), args);
    }

    public static void showFrame(final JFrame frame) {
        frame.setVisible(true);
        // restore the frame if it is iconified
        if ((frame.getExtendedState() & Frame.ICONIFIED) != 0) {
            frame.setState(Frame.NORMAL);
        }
        frame.toFront();
    }

    /**
     * A width or height of 0 falls back to d, then the position sentinels are resolved against the
     * screen; e.g. "right,center,0,0" with d 400x300 on a 1920x1080 screen gives x 1520, y 390.
     * The rectangle changed here is ResourceManager's cached instance.
     */
    public static Rectangle getBoundOfFrame(Dimension d, String property) {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        Rectangle rectangle = ResourceManager.getBoundsFromProperty(property);

        if (rectangle.width == 0) {
            rectangle.width = d.width;
        }
        if (rectangle.height == 0) {
            rectangle.height = d.height;
        }

        if (rectangle.x == ResourceManager.SCREEN_END) {
            rectangle.x = screenSize.width - rectangle.width;
        } else if (rectangle.x == ResourceManager.SCREEN_CENTER) {
            rectangle.x = (screenSize.width - rectangle.width) / 2;
        }
        if (rectangle.y == ResourceManager.SCREEN_END) {
            rectangle.y = screenSize.height - rectangle.height;
        } else if (rectangle.y == ResourceManager.SCREEN_CENTER) {
            rectangle.y = (screenSize.height - rectangle.height) / 2;
        }

        return rectangle;
    }

    public static Image getWindowIcon(String windowName) {
        ImageIcon windowIcon = ResourceManager.getImage(windowName + ".windowicon");

        if (windowIcon == null) {
            windowIcon = ResourceManager.getImage("default.windowicon");
        }

        if (windowIcon == null) {
            return null;
        }

        return windowIcon.getImage();
    }

    /**
     * The privilege value for name is a comma-separated list of levels, compared with the level of
     * the first authenticated session in one of two ways chosen by the application's privilege
     * policy.
     */
    public static boolean hasPrivilege(String name) {
        String privileges = MyI18N.getString("privilege", name);
        int commandPrivilege = Integer.MAX_VALUE;

        String[] privilege = privileges.split(",");
        Map authSession = SessionManager.getFirstAuthSession();
        Integer userPrivilege = SessionHelper2.getUserPrivilege(authSession);
        ApplicationInfo appInfo = ClientConfig.getInstance().getApplicationInfo();

        // Under any policy other than include, the user passes only on an exact match, e.g. the
        // list "1,3" admits levels 1 and 3 but not 2.
        if (!"include".equals(appInfo.getPrivilegePolicy())) {
            int i = 0;
            for (i = 0; i < privilege.length; i++) {
                try {
                    commandPrivilege = Integer.parseInt(privilege[i]);
                } catch (Exception e) {
                    // No entry at all lets everyone pass, as under "include"; other
                    // non-numeric entries match no level.
                    if (privileges.trim().length() == 0) break;
                    continue;
                }

                if (userPrivilege.intValue() == commandPrivilege) {
                    break;
                }
            }
            // The loop ends early only on a match or an empty list, so reaching the end means no
            // entry matched.
            if (i == privilege.length) {
                return false;
            } else {
                return true;
            }
        } else {
            // Under include only the first entry counts, as the highest level allowed, e.g. "3"
            // admits levels up to 3 and refuses 4; a non-numeric entry leaves Integer.MAX_VALUE,
            // which admits everyone.
            try {
                commandPrivilege = Integer.parseInt(privilege[0]);
            } catch (Exception e) {
            }

            if (userPrivilege.intValue() > commandPrivilege) {
                return false;
            } else {
                return true;
            }
        }
    }
}
