/*
 * Provides the application's single main window: getInstance creates it once, and construction
 * reads the main-frame configuration, picks the configured layout provider, falling back to
 * MDILayoutProvider, sizes the frame and installs the layout's panel. Afterwards resize events
 * pass the client-area size back to the layout, closing the window goes through a logout
 * confirmation, and focus loss or state changes close any open menu.
 */
package com.samsung.nms.ui.common.application.mainframe;

import com.samsung.nms.ui.common.application.config.ClientConfig;
import com.samsung.nms.ui.common.application.config.MainFrameInfo;
import com.samsung.nms.ui.common.application.panel.PanelManager;
import com.samsung.nms.ui.common.application.swing.MessageDialogFactory;
import com.samsung.nms.ui.common.application.util.SwingUtil;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.sap.UiSap;
import com.samsung.nms.util.ConfigUtil;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowStateListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.MenuSelectionManager;

public class CommonMainFrame extends JFrame {
    /**
     * Lazily created by getInstance; the panels reach the frame through getInstance rather than
     * holding a reference.
     */
    private static CommonMainFrame commonMainFrame = null;

    AbstractLayoutProvider layout = null;

    MainFrameInfo frameInfo = null;
    private static final String MAINFRAME_NAME = "mainframe";

    /**
     * Protected so that instances come from getInstance, although subclasses can still construct
     * one.
     */
    protected CommonMainFrame() {
        initGUI();
    }

    public static CommonMainFrame getInstance() {
        if (commonMainFrame == null) {
            commonMainFrame = new CommonMainFrame();
        }
        return commonMainFrame;
    }

    /**
     * Only a YES answer ends the session and exits the JVM; any other answer leaves the frame
     * open, which is why the close operation below is DO_NOTHING_ON_CLOSE.
     */
    public void logout() {
        int result = MessageDialogFactory.showConfirmDialog(commonMainFrame, MyI18N.getString("common.message.logout"),
                true);

        if (result == JOptionPane.YES_OPTION) {
            UiSap.logout();
            setVisible(false);
            dispose();
            System.exit(0);
        }
    }

    /**
     * Used to convert between the full frame height and the height given to the layout when the
     * frame is decorated.
     */
    final int getTitleHeight() {
        return frameInfo.getTitleHeight();
    }

    private void initGUI() {

        frameInfo = ClientConfig.getInstance().getMainFrameInfo();

        String layoutName = frameInfo.getLayout();

        // An empty layout name skips reflection entirely; a non-empty name that yields null also
        // ends in the MDI default below.
        if (!layoutName.equals("")) {
            layout = (AbstractLayoutProvider) ConfigUtil.newInstance(layoutName);
        }

        if (layout == null) {
            layout = new MDILayoutProvider();
        }

        int width = frameInfo.getWidth();
        int height = frameInfo.getHeight();

        // The configured size is only the starting point; the returned rectangle supplies both
        // position and size, and its width and height are what the layout receives.
        Rectangle rect = SwingUtil.getBoundOfFrame(new Dimension(width, height), "mainframe.bounds");

        width = rect.width;
        height = rect.height;

        JPanel contentPanel = layout.getPanel(width, height);

        // The title bar is added after building the panel so the layout gets the client height;
        // for example a 768 bound with a 30 title height makes a 798 frame.
        if (!frameInfo.isUndecorated()) {
            rect.height += getTitleHeight();
        }

        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout(0, 0));
        contentPane.add(contentPanel);

        this.setBounds(rect);

        this.setResizable(frameInfo.isResizable());

        this.setUndecorated(frameInfo.isUndecorated());

        // Closing is handled by the windowClosing listener, which asks before logging out instead
        // of letting Swing close the frame.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        setTitle(MyI18N.getString(MAINFRAME_NAME));

        java.awt.Image windowImage = SwingUtil.getWindowIcon(MAINFRAME_NAME);
        if (windowImage != null) {
            this.setIconImage(windowImage);
        }

        // Dropping the menu selection when focus leaves prevents an open popup menu from staying
        // on screen over other windows.
        addWindowFocusListener(new WindowFocusListener() {

            public void windowLostFocus(WindowEvent evt) {
                MenuSelectionManager.defaultManager().clearSelectedPath();
            }

            public void windowGainedFocus(WindowEvent evt) {
            }
        });

        addWindowStateListener(new WindowStateListener() {
            public void windowStateChanged(WindowEvent evt) {
                MenuSelectionManager.defaultManager().clearSelectedPath();
            }
        });

        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                logout();
            }
        });

        // Reverses the title-height adjustment made in initGUI: in the example above a 798 frame
        // height becomes 768 for applyLayout.
        addComponentListener(new ComponentAdapter() {

            public void componentResized(ComponentEvent evt) {

                Dimension size = evt.getComponent().getSize();

                LogUtil.info("* " + evt.getComponent().getSize());

                int height = size.height;

                if (!frameInfo.isUndecorated()) {
                    height -= getTitleHeight();
                }

                layout.applyLayout(size.width, height);
            }
        });
    }

    /**
     * Builds the tree panel only on first use, then reuses it; PanelManager supplies the frame
     * that hosts it.
     */
    public void showTreeViewer() {
        if (CommonTree.getInstance().getTreePanel() == null) {
            CommonTree.getInstance().buildTreePanel();
        }

        JFrame frame = PanelManager.getFrame("treeviewer", CommonTree.getInstance().getTreePanel());
        SwingUtil.showFrame(frame);
    }
}
