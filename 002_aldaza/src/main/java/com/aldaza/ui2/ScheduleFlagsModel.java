/*
 * Presents a ScheduleRecord's per-channel flags as a Selection. Its size is the device's channel
 * count, and isSelected reports the enabled-channel array read from settings when the model is
 * built. isEnabled and setSelected work directly on the schedule record's flag bits.
 */
package com.aldaza.ui2;

import com.aldaza.listeners.Selection;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.ScheduleRecord;
import com.aldaza.codec.AppContext;
import com.aldaza.task.OverlayPanel;

final class ScheduleFlagsModel extends OverlayPanel implements Selection
{
	private DeviceSettings settings;
	private ScheduleRecord scheduleData;
	private boolean[] mask;
	
	public ScheduleFlagsModel(AppContext c, ScheduleRecord schedule)
	{
		super(c);
		
		this.settings = ButtonCell.currentSettings();
		
		this.scheduleData = schedule;
		
		this.mask = this.settings.getEnabledChannels();
	}
	
	public final ScheduleRecord getScheduleData()
	{
		return this.scheduleData;
	}
	
	@Override
	public final int size()
	{
		return settings.featureSupport.getChannelCount();
	}

	@Override
	public final boolean isSelected(int index)
	{
		// Comes from settings, not the record, so setSelected on an index leaves this result
		// unchanged.
		return this.mask[index];
	}

	@Override
	public final boolean isEnabled(int index)
	{
		return this.scheduleData.isFlagSet(index);
	}

	@Override
	public final void setSelected(int index, boolean value)
	{
		this.scheduleData.setFlag(index, value);
	}
}
