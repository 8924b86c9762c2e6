package com.aldaza.ui3;

import com.aldaza.ui.ConfirmDialog;

final class LeaveConfirmCallback extends com.aldaza.codec.Command {
	private IntrusionAreaDialog owner;
	
	LeaveConfirmCallback(IntrusionAreaDialog owner, Object data) {
		super(data);
		this.owner = owner;
	}
	
	@Override
	protected final int handle(Object obj) {
		ConfirmDialog confirmDialog = (ConfirmDialog) obj;
		
		if (confirmDialog.isConfirmed()) {
			owner.deviceState.channelDirty[com.aldaza.data.AreaType.INTRUSION_AREA.ordinal()][owner.areaIndex] = false;
			owner.done = false;
			owner.setVisible(false);
		}
		
		return 0;
	}
}
