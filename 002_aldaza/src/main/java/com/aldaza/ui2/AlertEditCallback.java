package com.aldaza.ui2;

import com.aldaza.task.BackgroundTask;

/**
 * Callback class for managing user input confirm on an input dialog.<br>
 * <br>
 * This class stops editing when the user accepts the dialog,
 * or cancels editing otherwise.
 *
 * @see NumberCellEditor
 * @see BackgroundTask
 */
final class AlertEditCallback extends BackgroundTask {
	private NumberCellEditor owner = null;

	AlertEditCallback(final NumberCellEditor source, final Object sender) {
		super(sender);
		owner = source;
	}

	/* (non-Javadoc)
	 * @see com.aldaza.task.BackgroundTask#onResult(java.lang.Object)
	 */
	protected final int onResult(final Object arg) {
		// The argument must be a DialogController. Accepting stops editing; any other outcome
		// cancels it, so the table never stays in edit mode.
		DialogController result = (DialogController) arg;
		if (result.isAccepted()) {
			owner.fireEditingStopped();
		} else {
			owner.fireEditingCanceled();
		}
		return 0;
	}
}// end alert edit callback
