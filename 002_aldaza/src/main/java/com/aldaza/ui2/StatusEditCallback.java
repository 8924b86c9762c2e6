package com.aldaza.ui2;

import com.aldaza.task.BackgroundTask;

/**
 * Callback class for managing user input confirm on zone configuration dialog.<br>
 * <br>
 * This class stops editing when the user accepts the zone configuration dialog,
 * or cancels editing otherwise.
 *
 * @see ConfigCellEditor
 * @see BackgroundTask
 */
final class StatusEditCallback extends BackgroundTask {
	private ConfigCellEditor owner = null;

	StatusEditCallback(final ConfigCellEditor renderer, final Object sender) {
		super(sender);
		owner = renderer;
	}

	/* (non-Javadoc)
	 * @see com.aldaza.task.BackgroundTask#onResult(java.lang.Object)
	 */
	protected final int onResult(final Object arg) {
		// The argument must be a ZoneEditorDialog. Accepting stops editing; anything else cancels,
		// so edit mode always ends.
		ZoneEditorDialog result = (ZoneEditorDialog) arg;
		if (result.isAccepted()) {
			owner.fireEditingStopped();
		} else {
			owner.fireEditingCanceled();
		}
		return 0;
	}
}
