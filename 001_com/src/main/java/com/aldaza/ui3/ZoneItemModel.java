package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;
import com.aldaza.data.DeviceFlags;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui4.ItemSelectionModel;

final class ZoneItemModel extends Hosted implements ItemSelectionModel {
	private DeviceSettings info;
	private boolean[] flags;
	private DeviceFlags model;
	
	public ZoneItemModel(AppContext context, DeviceFlags map) {
		super(context);
		info = AppContext.current().getDeviceSettings();
		model = map;
		// isEnabled indexes this mask directly, so a column beyond its length throws
		// ArrayIndexOutOfBoundsException.
		flags = info.getActiveChannelMask();
	}
	
	public final DeviceFlags getModel() {
		return model;
	}

	@Override
	public final int getItemCount() {
		// The item count comes from the camera count, not from the mask length.
		return info.cameraCount.getCount();
	}
	
	@Override
	public final boolean isEnabled(int column) {
		return flags[column];
	}

	@Override
	public final boolean isSelected(int column) {
		return model.getBit(column);
	}

	@Override
	public final void setSelected(int column, boolean state) {
		model.setBit(column, state);
	}
}
