package com.aldaza.ui2;

import com.aldaza.task.BackgroundTask;

/**
 * Callback class for managing user input from motion settings dialog.<br>
 * <br>
 * This class stops editing when the user accepts the motion settings dialog,
 * or cancels editing otherwise.
 *
 * @see MotionCellEditor
 * @see BackgroundTask
 */
final class BoolEditCallback extends BackgroundTask {
	private MotionCellEditor owner = null;

	BoolEditCallback(final MotionCellEditor editor, final Object sender) {
		super(sender);
		owner = editor;
	}

	/* (non-Javadoc)
	 * @see com.aldaza.task.BackgroundTask#onResult(java.lang.Object)
	 */
	protected final int onResult(final Object arg) {
		// The argument must be a MotionSettingsDialog. Accepting stops editing; anything else
		// cancels, so edit mode always ends.
		MotionSettingsDialog result = (MotionSettingsDialog) arg;
		if (result.isAccepted()) {
			owner.fireEditingStopped();
		} else {
			owner.fireEditingCanceled();
		}
		return 0;
	}
}
