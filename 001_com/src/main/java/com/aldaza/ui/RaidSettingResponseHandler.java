/*
 * Command run when the RAID setting reply arrives; it logs to standard output and then branches on
 * raidSettingRequest.status in the owning dialog's settings. Status 1 shows a restart message,
 * status 0 shows a dialog with red HTML error text, and any other status shows nothing.
 */
package com.aldaza.ui;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;

final class RaidSettingResponseHandler extends Command
{
	private RaidSettingDialog owner;

// Constructors --------------------------------------------------------------

	RaidSettingResponseHandler(RaidSettingDialog owner, Object parent)
	{
		super(parent);
		
		this.owner = owner;
	}

// Command Methods -----------------------------------------------------------

	@Override
	protected final int handle(Object connectionObj, Object pendingRequestObj)
	{
		System.out.println("Received raid setting response");

		if (owner.settings.raidSettingRequest.status == 1)
		{
			System.out.println("success");
			owner.session.showMessage(owner.bundle.getString("information"), owner.bundle.getString("server_is_restarting_please_close_the_browser"));
		}
		else if (owner.settings.raidSettingRequest.status == 0)
		{
			// errorCode indexes this array: 0 gives hdd_busy, 1 not_enough_hdd and 2
			// not_enough_disk_size; a code outside 0 to 2 throws ArrayIndexOutOfBoundsException.
			String[] error = {
				owner.bundle.getString("hdd_busy"),
				owner.bundle.getString("not_enough_hdd"),
				owner.bundle.getString("not_enough_disk_size")
			};	
			
			System.out.println("failed");
			MessageDialog dialog = new MessageDialog(owner.session,
				owner.bundle.getString("information"),
				AppContext.toHtml("<font color =  \"#ff0000\">" + error[owner.settings.raidSettingRequest.errorCode] + "</font>\n"),
				new Command(this));

			owner.session.dialogs.show(dialog);
		}

		return 0;
	}
}
