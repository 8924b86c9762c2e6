/*
 * Background task that ends a table edit from a dialog session. finishEdit stops editing on the
 * schedule editor when the IpAddressDialog is valid, and cancels it otherwise.
 */
package com.aldaza.ui.table;

import com.aldaza.dialog.IpAddressDialog;
import com.aldaza.task.BackgroundTask;

final class EditCompletionHandler extends BackgroundTask {
	private ScheduleCellEditor editor;
	
	EditCompletionHandler(ScheduleCellEditor editor, Object session) {
		super(session);
		this.editor = editor;
	}
	
	@Override
	protected final int finishEdit(Object session) {
		IpAddressDialog dialog = (IpAddressDialog)session;
		if (dialog.isValid()) editor.fireEditingStopped();
		else editor.fireEditingCanceled();
		return 0;
	}
}
