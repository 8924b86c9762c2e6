package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.SmallFlagSet;
import com.aldaza.ui4.ItemSelectionModel;

/**
 * Camera selection of a recording action: bit i of the flag set is camera i.
 */
final class BooleanBitModel extends Hosted implements ItemSelectionModel {
	private DeviceSettings siteConfig = host.getDeviceSettings();
	private SmallFlagSet selection;
	private boolean[] enabledFlags;

	public BooleanBitModel(AppContext session, SmallFlagSet selection) {
		super(session);
		this.selection = selection;
		enabledFlags = siteConfig.getActiveChannelMask();
	}

	public final SmallFlagSet getSource() {
		return selection;
	}

	@Override
	public final int getItemCount() {
		return siteConfig.cameraCount.getCount();
	}

	@Override
	public final boolean isEnabled(int index) {
		return enabledFlags[index];
	}

	@Override
	public final boolean isSelected(int index) {
		return selection.isFlagSet(index);
	}

	@Override
	public final void setSelected(int index, boolean value) {
		selection.setFlag(index, value);
	}
}
