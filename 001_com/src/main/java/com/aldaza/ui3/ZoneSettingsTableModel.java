/*
 * Presents a VideoPushData object as an ItemSelectionModel with one item per camera. Selection
 * reads and writes the push data's flag at each index. Whether an item is enabled comes from the
 * device's active channel mask, fetched once at construction. The device settings come from
 * AppContext.current() when the object is created, not from the appContext argument.
 */
package com.aldaza.ui3;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.VideoPushData;
import com.aldaza.ui4.ItemSelectionModel;

final class ZoneSettingsTableModel extends Hosted implements
		ItemSelectionModel {

	private DeviceSettings device2 = AppContext.current().getDeviceSettings();
	private VideoPushData zoneSettings;
	private boolean[] enabledFlags;

	public ZoneSettingsTableModel(AppContext appContext, VideoPushData zoneSettings) {
		super(appContext);
		this.zoneSettings = zoneSettings;

		// isEnabled indexes this mask directly, so it needs at least getItemCount entries.
		enabledFlags = device2.getActiveChannelMask();
	}

	public final VideoPushData getZoneSettings() {
		return zoneSettings;
	}

	@Override
	public final int getItemCount() {
		// The item count comes from the device's camera count, not from the length of the mask or
		// of the push data.
		return device2.cameraCount.getCount();
	}

	@Override
	public final boolean isEnabled(int index) {
		return enabledFlags[index];
	}

	@Override
	public final boolean isSelected(int index) {
		return zoneSettings.getFlag(index);
	}

	@Override
	public final void setSelected(int index, boolean selected) {
		zoneSettings.setFlag(index, selected);
	}
}
