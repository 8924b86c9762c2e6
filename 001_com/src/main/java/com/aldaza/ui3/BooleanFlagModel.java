package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.TinyFlagSet;
import com.aldaza.ui4.ItemSelectionModel;

/**
 * Camera selection of a spot association: bit i of the flag set is camera i.
 */
final class BooleanFlagModel extends Hosted implements ItemSelectionModel {
	private DeviceSettings siteConfig = host.getDeviceSettings();
	private TinyFlagSet selection;
	private boolean[] enabledFlags;

	public BooleanFlagModel(AppContext session, TinyFlagSet selection) {
		super(session);
		this.selection = selection;
		enabledFlags = siteConfig.getActiveChannelMask();
	}

	public final TinyFlagSet getSource() {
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
