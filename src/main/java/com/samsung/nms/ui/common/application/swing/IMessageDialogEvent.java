/*
 * Callback that receives the option value chosen in a non-blocking message dialog.
 */
package com.samsung.nms.ui.common.application.swing;

public interface IMessageDialogEvent {
	public void processMessageResult(int result);
}
