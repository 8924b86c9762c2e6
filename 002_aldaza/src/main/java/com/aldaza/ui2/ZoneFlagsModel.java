/*
 * Wraps a SlotFlagRecord as a Selection for the camera grid. Its size is the device's channel
 * count, and isSelected reads the enabled-channel array taken from settings at construction.
 * isEnabled and setSelected read and write the record's flags, which CameraAssociationPanel
 * fetches through getZoneData.
 */
package com.aldaza.ui2;

import com.aldaza.listeners.Selection;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.SlotFlagRecord;
import com.aldaza.codec.AppContext;
import com.aldaza.task.OverlayPanel;

final class ZoneFlagsModel extends OverlayPanel implements Selection
{
	private DeviceSettings settings;
	private boolean[] mask;
	private SlotFlagRecord zoneData;
	
	public ZoneFlagsModel(AppContext c, SlotFlagRecord zone)
	{
		super(c);
		
		this.settings = ButtonCell.currentSettings();
		
		this.zoneData = zone;
		
		this.mask = this.settings.getEnabledChannels();
	}
	
	public final SlotFlagRecord getZoneData()
	{
		return this.zoneData;
	}
	
	@Override
	public final int size()
	{
		return settings.featureSupport.getChannelCount();
	}

	@Override
	public final boolean isSelected(int index)
	{
		// Reads settings, not the zone record, so grid changes made through setSelected never show
		// up here.
		return this.mask[index];
	}

	@Override
	public final boolean isEnabled(int index)
	{
		return this.zoneData.isFlagSet(index);
	}

	@Override
	public final void setSelected(int index, boolean value)
	{
		this.zoneData.setFlag(index, value);
	}
}
