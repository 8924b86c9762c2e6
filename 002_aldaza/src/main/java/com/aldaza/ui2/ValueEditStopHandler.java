/*
 * When run with a CameraAssociationPanel, ends the button editor's edit: stopped if the panel was
 * accepted, cancelled otherwise. It always returns 0.
 */
package com.aldaza.ui2;

import com.aldaza.task.BackgroundTask;

final class ValueEditStopHandler extends BackgroundTask {

	private ButtonCellEditor editor;

	ValueEditStopHandler(ButtonCellEditor editor, Object dialog) {
		super(dialog);
		this.editor = editor;
	}

	@Override
	protected final int execute(Object args) {
		final CameraAssociationPanel association = (CameraAssociationPanel) args;
		if (association.isAccepted()) {
			editor.fireEditingStopped();
		} else {
			editor.fireEditingCanceled();
		}
		return 0;
	}
}
