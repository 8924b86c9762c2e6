/*
 * Adapts a TinyFlagSet to ItemSelectionModel: the item count follows the camera count, enablement
 * comes from the active-channel mask, and selections read and write the flag set directly.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;
import com.aldaza.data.TinyFlagSet;
import com.aldaza.data.DeviceSettings;
import com.aldaza.ui4.ItemSelectionModel;

final class ZoneItemModel extends Hosted implements ItemSelectionModel {
	private DeviceSettings info;
	private boolean[] flags;
	private TinyFlagSet model;
	
	public ZoneItemModel(AppContext context, TinyFlagSet map) {
		super(context);
		info = AppContext.current().getDeviceSettings();
		model = map;
		// The mask array is fetched once here; a column past its length makes isEnabled throw
		// ArrayIndexOutOfBoundsException.
		flags = info.getActiveChannelMask();
	}
	
	public final TinyFlagSet getModel() {
		return model;
	}

	@Override
	public final int getItemCount() {
		return info.cameraCount.getCount();
	}
	
	@Override
	public final boolean isEnabled(int column) {
		return flags[column];
	}

	@Override
	public final boolean isSelected(int column) {
		return model.isFlagSet(column);
	}

	@Override
	public final void setSelected(int column, boolean state) {
		model.setFlag(column, state);
	}
}
