package com.aldaza.ui2;

final class ReloadConfirmCallback extends com.aldaza.codec.Command {
	private SettingsPanel owner;	
	ReloadConfirmCallback(SettingsPanel owner, Object confirmDialog){
		super(confirmDialog);
		this.owner = owner;
	}
	@Override
	protected final int handle(Object confirmDialog) {
		final com.aldaza.ui.ConfirmDialog confirmDialog2 = (com.aldaza.ui.ConfirmDialog)confirmDialog;
		// Declining loads nothing; confirming always loads exactly one page, 0 or 27.
		if (confirmDialog2.isConfirmed()) {
			final boolean hasIntelli = owner.deviceSettings.cameraCount.isChannelSet(589894);
			// The loading message is shown before the page load begins.
			owner.session.showMessage(owner.strings.getString("information"),
                  owner.strings.getString("loading"));
            //page 27 only when the capability is present and the default page is not requested
            if (hasIntelli)
                owner.session.dialogs.resetAndRequest(owner.deviceSettings.showFullMenu ? 0 : 27);
            else
                owner.session.dialogs.resetAndRequest(0);
		}
		return 0;
	}
}
