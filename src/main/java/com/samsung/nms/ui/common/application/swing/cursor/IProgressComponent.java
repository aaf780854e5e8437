/*
 * Contract for a progress display that a progress cursor shows, hides and updates with the elapsed
 * tick count.
 */
package com.samsung.nms.ui.common.application.swing.cursor;

public interface IProgressComponent {
    public void processing(int value);

    public void show();

    public void hide();
}
