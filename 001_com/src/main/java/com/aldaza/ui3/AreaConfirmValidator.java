/*
 * Acts on a ConfirmDialog result: once the user confirms, it clears the missing-object dirty flag
 * for the owner panel's current area, disables the panel's controls and hides the panel.
 */
package com.aldaza.ui3;

import com.aldaza.codec.Command;
import com.aldaza.data.AreaType;
import com.aldaza.ui.ConfirmDialog;

final class AreaConfirmValidator extends Command {
	private AreaEditorPanel owner;
	
	AreaConfirmValidator(AreaEditorPanel areaEditorPanel, Object obj) {
		super(obj);
		owner = areaEditorPanel;
	}
	
	@Override
	protected final int handle(Object o) {
		ConfirmDialog confirmdialog = (ConfirmDialog) o;
		if (confirmdialog.isConfirmed()) {
			owner.deviceState.channelDirty[AreaType.MISSING_OBJECT_AREA.ordinal()][owner.areaIndex] = false;
			owner.toggleControls(false);
			owner.setVisible(false);
		}
		return 0;
	}
}
