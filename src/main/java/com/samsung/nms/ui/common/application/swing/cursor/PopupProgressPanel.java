/*
 * Builds a white panel with a progress bar, a timeout caption and an optional close button, and
 * shows it as a Popup centered over the owner's window. The constructor lays out the components
 * and prepares a resize listener. show() creates a fresh Popup at the computed center and
 * registers that listener, hide() disposes the popup and removes the listener, and relocation()
 * re-centers by hiding and showing again. processing() updates the bar value and text, and the bar
 * maximum is the timeout, so the bar fills as the count reaches it.
 */
package com.samsung.nms.ui.common.application.swing.cursor;

import com.samsung.nms.ui.common.application.util.SwingUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.text.MessageFormat;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class PopupProgressPanel extends JPanel implements IProgressComponent {
    JProgressBar progressBar = null;

    Component owner = null;

    Popup progressPopup = null;

    /**
     * Upper bound of the bar; the constructor sets it to the timeout, so with 10 the bar is full
     * at value 10.
     */
    int maxValue = 100;

    /**
     * True between show() and hide(); relocation() re-shows the popup only while this is set.
     */
    boolean isShow = false;

    /**
     * Always this panel; show() passes it as the popup's content.
     */
    PopupProgressPanel progressPanel = null;

    /**
     * Unit word appended after the number in the bar text, looked up once in the constructor.
     */
    String secsStr = null;

    /**
     * Re-centers the popup whenever the owner is resized; it is added in show() and removed in
     * hide().
     */
    ComponentAdapter resizeListener = null;

    public PopupProgressPanel(Component owner, int maxValue, Action action) {
        this.owner = owner;
        progressPanel = this;

        setLayout(new BorderLayout(0, 0));

        // progress status
        progressBar = new JProgressBar();
        progressBar.setStringPainted(true);
        progressBar.setBackground(Color.white);

        progressBar.setBorderPainted(false);
        progressBar.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        progressBar.setMinimum(0);
        // Must run after the progress bar is created, because setMaxValue also writes the bar's
        // maximum.
        setMaxValue(maxValue);
        progressBar.setPreferredSize(new Dimension(300, 15));

        Color lineColor = new Color(132, 169, 188);

        JPanel borderPanel = new JPanel(new BorderLayout());
        borderPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createEmptyBorder(3, 3, 3, 3), BorderFactory
                .createLineBorder(lineColor)));
        borderPanel.setBackground(Color.white);
        borderPanel.add(progressBar, BorderLayout.CENTER);

        // show status
        JLabel progressStatus = new JLabel();
        // The timeout is put into a fixed caption pattern, so for a timeout of 10 the label reads
        // "Processing [ timeout : 10 secs ]".
        String[] args = { "" + maxValue };
        String formatStr = MessageFormat
                .format("Processing [ timeout : {0} secs ]", args);
        progressStatus.setText(formatStr);
        progressStatus.setForeground(new Color(57, 90, 132));
        progressStatus.setHorizontalAlignment(SwingConstants.CENTER);
        progressStatus.setVerticalAlignment(SwingConstants.CENTER);

        // main panel
        JPanel northPanel = new JPanel(new BorderLayout(0, 0));
        northPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        northPanel.add(borderPanel, BorderLayout.CENTER);

        setOpaque(true);
        setBackground(Color.white);

        // The panel is 60 pixels high without a cancel button and 78 with one, leaving room for
        // the button row.
        int height = 60;
        if (action != null) {
            FlowLayout layout = new FlowLayout(FlowLayout.RIGHT, 0, 0);
            JPanel buttonPanel = new JPanel(layout);
            buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

            JButton cancelButton = SwingUtil
                    .getImageButton("image.close.button");
            // The action supplies the click handler; ProgressCursor passes a cancel wrapper here
            // that hides the cursor before running the caller's action.
            cancelButton.setAction(action);
            buttonPanel.add(cancelButton);
            buttonPanel.setBackground(Color.white);
            buttonPanel.setPreferredSize(new Dimension(80, 16));
            northPanel.add(buttonPanel, BorderLayout.NORTH);
            northPanel.setPreferredSize(new Dimension(80, 40));
            height = 78;
        }

        add(northPanel, BorderLayout.NORTH);
        add(progressStatus, BorderLayout.CENTER);
        setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createCompoundBorder(BorderFactory.createLineBorder(lineColor),
                        BorderFactory.createEmptyBorder(1, 1, 1, 1)),
                BorderFactory.createCompoundBorder(BorderFactory
                        .createLineBorder(lineColor), BorderFactory
                        .createEmptyBorder(0, 0, 0, 0))));

        setPreferredSize(new Dimension(300, height));
        secsStr = MyI18N.getStringWithDefault("processing.secs", "secs");
        // Starts the bar at 0, with the text "0" followed by the unit word.
        processing(0);

        resizeListener = new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                relocation();
            }
        };
    }

    /**
     * Sets the bar value and its "value unit" text, then queues a direct repaint of the bar on the
     * event thread. Any exception is swallowed, including the one raised when getGraphics returns
     * null because the bar is not displayable.
     */
    public void processing(int value) {
        try {
            progressBar.setValue(value);
            progressBar.setString(value + " " + secsStr);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    try {
                        progressBar.paint(progressBar.getGraphics());
                    } catch (Exception ex) {
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Centers the panel's preferred size over the owner's window in screen coordinates; a 300x60
     * panel over an 800x600 window at (100,50) lands at (100+250, 50+270) = (350,320). The window
     * must be showing on screen, because getLocationOnScreen throws otherwise.
     */
    private Point getComponentLocation() {
        int width = this.getPreferredSize().width;
        int height = this.getPreferredSize().height;

        Point p = null;
        Window w = null;

        if (owner instanceof Window)
            w = (Window) owner;
        else
            w = SwingUtilities.getWindowAncestor(owner);

        p = w.getLocationOnScreen();

        Point point = new Point(p.x + (w.getWidth() - width) / 2, p.y
                + (w.getHeight() - height) / 2);

        return point;
    }

    /**
     * A Popup has no way to be moved, so the panel is re-centered by disposing the current popup
     * and creating a new one.
     */
    public void relocation() {
        if (isShow) {
            hide();
            show();
        }
    }

    /**
     * Each call gets a new Popup from the shared factory at the centered point. The listener is
     * removed before it is added, so repeated show() calls leave only one registration.
     */
    public void show() {
        Point point = getComponentLocation();
        progressPopup = PopupFactory.getSharedInstance().getPopup(owner,
                progressPanel, point.x, point.y);

        progressPopup.show();
        isShow = true;
        owner.removeComponentListener(resizeListener);
        owner.addComponentListener(resizeListener);
    }

    /**
     * Requires an earlier show(), because progressPopup is only created there.
     */
    public void hide() {
        progressPopup.hide();
        isShow = false;
        owner.removeComponentListener(resizeListener);
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Updates both the stored bound and the bar's maximum; the caption text set in the constructor
     * is not rebuilt.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        progressBar.setMaximum(this.maxValue);
    }
}
