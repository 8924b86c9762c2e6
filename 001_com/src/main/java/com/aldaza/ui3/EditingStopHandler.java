package com.aldaza.ui3;

import com.aldaza.codec.Command;

/**
 * Ends the edit of the given editor when the dialog passed to handle closes. It always returns 0.
 */
final class EditingStopHandler extends Command {
	private AreaCellEditor editor;
	
	@Override
	protected final int handle(final Object object) {
		// stop or cancel editing depending on how the dialog was closed
		final NetworkCheckDialog checkDialog = (NetworkCheckDialog) object;
		if (checkDialog.isDone()) {
			editor.stopCellEditing();
		} else {
			editor.cancelCellEditing();
		}
		
		return 0;
	}
	
	EditingStopHandler(final AreaCellEditor editor, final Object parent) {
		super(parent);

		this.editor = editor;
	}
}
