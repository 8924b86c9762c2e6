/*
 * Adapts a TinyFlagSet to ItemSelectionModel so a selector can toggle one flag per camera. The
 * item count comes from the camera count and the enabled state from the active-channel mask read
 * at construction. Selection reads and writes the given set directly.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.TinyFlagSet;
import com.aldaza.ui4.ItemSelectionModel;

final class ChannelSelection extends Hosted implements ItemSelectionModel {
	/**
	 * Field initializers run after super(session) returns, so host already holds what Hosted set
	 * up.
	 */
	private DeviceSettings siteConfig = host.getDeviceSettings();
	private TinyFlagSet selection;
	private boolean[] enabledFlags;
	
	public ChannelSelection(AppContext session, TinyFlagSet selection) {
		super(session);
		this.selection = selection;
		enabledFlags = siteConfig.getActiveChannelMask();
	}
	
	public final TinyFlagSet getSelection() {
		return selection;
	}
	
	/////////// ItemSelectionModel ///////////
	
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
