/*
 * When run with a BaseDialog, ends the editor's edit: stopped if the dialog was accepted,
 * cancelled otherwise. It always returns 0.
 */
package com.aldaza.ui2;

import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.BaseDialog;

final class EditStopHandler extends BackgroundTask {

	private ChannelEditor editor;

	EditStopHandler(ChannelEditor editor, Object dialog) {
		super(dialog);
		this.editor = editor;
	}

	@Override
	protected final int execute(Object args) {
		final BaseDialog dialog = (BaseDialog) args;
		if (dialog.isAccepted()) {
			editor.fireEditingStopped();
		} else {
			editor.fireEditingCanceled();
		}
		return 0;
	}
}
