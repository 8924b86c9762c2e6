/*
 * Reports the result of a serial number check by reading a status byte from the
 * ptzZoomLevelAckReply field of the owner panel's resource holder. For codes 0 to 3 it shows an
 * information dialog with a localized message, and it then calls the panel's access$1500 hook.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.MessageDialog;

final class SerialCheckResponse extends Command 
{
    SerialCheckResponse(LicenseSettingPanel settings, Object value)
	{
		super(value);
		this.settings = settings;
	}
	
	@Override
	protected int handle(Object param)
	{
		
		// A code outside 0 to 3 matches no case, so no dialog appears, but the panel hook below
		// still runs.
		switch(settings.resourceHolder.ptzZoomLevelAckReply.value)
		{
		case 0:
			MessageDialog message = new MessageDialog(this.settings.session, 
					settings.strings.getString("information"), 
					settings.strings.getString("success"), 
					null);
				
			this.settings.session.dialogs.show(message);
			break;
		case 1:
			MessageDialog message1 = new MessageDialog(this.settings.session, 
					settings.strings.getString("information"), 
					settings.strings.getString("not_valid_serial_number"), 
					null);
				
			this.settings.session.dialogs.show(message1);
			break;
		case 2:
			MessageDialog message2 = new MessageDialog(this.settings.session,
					settings.strings.getString("information"), 
					settings.strings.getString("already_used"), 
					null);
				
			this.settings.session.dialogs.show(message2);
			break;
		case 3:
			MessageDialog message3 = new MessageDialog(this.settings.session,
					settings.strings.getString("information"), 
					settings.strings.getString("expired"), 
					null);
				
			this.settings.session.dialogs.show(message3);
			break;
		}
		// Runs for every code, after any dialog has been handed to the session's dialogs.
		LicenseSettingPanel.access$1500(settings);
		return 0;
	}
	
	private LicenseSettingPanel settings;
}
