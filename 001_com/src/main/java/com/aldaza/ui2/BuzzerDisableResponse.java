/*
 * Responds by calling setAlarmMode(true, 0) on the owner panel's shared multi-packet and writing
 * that packet to the panel's connection; it always returns 0.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class BuzzerDisableResponse extends Command
{
	BuzzerDisableResponse(LicenseSettingPanel settings, Object param1, String param2)
	{
		super(param1, param2);
		this.settings = settings;
	}

	@Override
	protected int handle(Object data, Object param)
	{
		this.settings.mainControl.multiPacket.setAlarmMode(true, (byte) 0);
		this.settings.connection.write(this.settings.mainControl.multiPacket);
		return 0;
	}
	private LicenseSettingPanel settings;
}
