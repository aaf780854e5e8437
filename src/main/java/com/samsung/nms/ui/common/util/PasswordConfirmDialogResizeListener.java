/*
 * Component listener that PasswordConfirmDialog registers on itself; it keeps the dialog
 * reference, and its resize handler does nothing.
 */
package com.samsung.nms.ui.common.util;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PasswordConfirmDialogResizeListener extends ComponentAdapter {
	private final PasswordConfirmDialog dialog;

	PasswordConfirmDialogResizeListener(PasswordConfirmDialog dialog) {
		this.dialog = dialog;
	}

	public void componentResized(ComponentEvent e) {
	}
}
