/*
 * Command handler given a ConfirmDialog: it enables the owner's apply button only when both
 * selected indices are non-negative, and on confirmation resets camera displays, marks the owner
 * done and hides it.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;

final class CheckResultHandler extends Command {

	private BasePanel owner;

	CheckResultHandler(BasePanel view, Object data){
		super(data);
		this.owner = view;
	}

	@Override
	protected final int handle(Object dialogObj) {
		// dialogObj must be a ConfirmDialog, otherwise ClassCastException.
		ConfirmDialog dialog = (ConfirmDialog) dialogObj;
		owner.applyButton.setEnabled(owner.firstSelectedIndex>=0 && owner.secondSelectedIndex>=0);
		if(dialog.isConfirmed()){
			owner.resetCameraDisplays();
			BasePanel.markDone(owner, true);
			owner.setVisible(false);
		}
		return 0;
	}

}
