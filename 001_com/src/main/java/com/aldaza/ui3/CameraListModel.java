package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.ExtendedFlagSet;
import com.aldaza.ui4.ItemSelectionModel;

/**
 * Camera selection of a live association. One flag set holds two lists, and alternate picks the
 * one this model shows.
 */
final class CameraListModel extends Hosted implements ItemSelectionModel {
	private DeviceSettings siteConfig = host.getDeviceSettings();
	private ExtendedFlagSet selection;
	private boolean alternate;
	private boolean[] enabledFlags;

	public CameraListModel(AppContext session, ExtendedFlagSet selection, boolean alternate) {
		super(session);
		this.selection = selection;
		this.alternate = alternate;
		enabledFlags = siteConfig.getActiveChannelMask();
	}

	public final ExtendedFlagSet getFlags() {
		return selection;
	}

	/**
	 * Number of cameras ticked in the list this model shows.
	 */
	public final int getSelectedCount() {
		int count = 0;
		for (int i = 0; i < getItemCount(); i++) {
			if (isSelected(i)) {
				count++;
			}
		}
		return count;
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
		return selection.isFlagSet(index, alternate);
	}

	@Override
	public final void setSelected(int index, boolean value) {
		selection.setFlag(index, value, alternate);
	}
}
