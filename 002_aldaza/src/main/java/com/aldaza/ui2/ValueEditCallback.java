package com.aldaza.ui2;

import com.aldaza.task.BackgroundTask;

/**
 * Callback class for managing user input confirm on setting dialog.<br>
 * <br>
 * This class stops editing when the user accepts the dialog,
 * or cancels editing otherwise.
 *
 * @see CheckCellEditor
 * @see BackgroundTask
 */
final class ValueEditCallback extends BackgroundTask {
	private CheckCellEditor owner = null;

	ValueEditCallback(final CheckCellEditor editor, final Object sender) {
		super(sender);
		owner = editor;
	}

	/* (non-Javadoc)
	 * @see com.aldaza.task.BackgroundTask#onResult(java.lang.Object)
	 */
	protected final int onResult(final Object arg) {
		// The argument must be an EditResult. Exactly one of stopped or canceled fires, so the
		// table always leaves edit mode.
		EditResult result = (EditResult) arg;
		if (result.isAccepted()) {
			owner.fireEditingStopped();
		} else {
			owner.fireEditingCanceled();
		}
		return 0;
	}
}
