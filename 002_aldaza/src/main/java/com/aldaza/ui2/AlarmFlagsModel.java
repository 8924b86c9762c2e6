/*
 * Adapts an AlarmRecord's per-channel flags to the Selection interface. size comes from the
 * current device's feature support, isSelected reads the enabled-channel array taken from settings
 * at construction, and isEnabled and setSelected read and write the record's flag bits.
 */
package com.aldaza.ui2;

import com.aldaza.listeners.Selection;
import com.aldaza.settings.AlarmRecord;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.codec.AppContext;
import com.aldaza.task.OverlayPanel;

final class AlarmFlagsModel extends OverlayPanel implements Selection
{
	private DeviceSettings settings;
	private boolean[] mask;
	private AlarmRecord alarmData;
	
	public AlarmFlagsModel(AppContext c, AlarmRecord alarm)
	{
		super(c);
		
		this.settings = ButtonCell.currentSettings();
		
		this.alarmData = alarm;
		
		this.mask = this.settings.getEnabledChannels();
	}
	
	public final AlarmRecord getAlarmData()
	{
		return this.alarmData;
	}
	
	@Override
	public final int size()
	{
		return settings.featureSupport.getChannelCount();
	}

	@Override
	public final boolean isSelected(int index)
	{
		// Reads the channel array from settings, not the record, so setSelected never changes what
		// this returns.
		return this.mask[index];
	}

	@Override
	public final boolean isEnabled(int index)
	{
		return this.alarmData.isFlagSet(index);
	}

	@Override
	public final void setSelected(int index, boolean value)
	{
		this.alarmData.setFlag(index, value);
	}
}
