/*
 * A background task that ends a CheckEditor's edit. A confirmed LiveAssociationDialog stops
 * editing, so the value is taken; otherwise editing is canceled. It returns 0.
 */
package com.aldaza.ui2;

import com.aldaza.task.BackgroundTask;

final class EditStopAction extends BackgroundTask {
	private CheckEditor owner;
	EditStopAction(CheckEditor owner, Object dialog) {
		super(dialog);
		this.owner = owner;
	}
	@Override
	protected final int handleResult(final Object dialog) {
		LiveAssociationDialog list = (LiveAssociationDialog)dialog;
		if(list.isConfirmed()) {
			owner.fireEditingStopped();
		} else {
			owner.fireEditingCanceled();
		}
		return 0;
	}
}
