/*
 * Handles an auto-activation reply by reading the status byte in the owner panel's resource
 * holder. A 0 runs a LicenseActivationTask, and a 1 queues the panel's license status callback
 * again. Any other value shows a red error with the code and reloads the panel.
 */
package com.aldaza.ui2;

import java.awt.Color;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class AutoActivationResponse extends Command
{
	AutoActivationResponse(LicenseSettingPanel settings, Object param1, String param2)
	{
		super(param1, param2);
		this.owner = settings;
	}
	@Override
	protected int handle(Object data,Object param)
	{
		byte result = owner.resourceHolder.cloudState.value;
		
		owner.updating = false;
		switch(result)
		{
		case 0:
			new LicenseActivationTask(this, this, "OnSuccess").invoke(data, param);
			break;
		case 1:
			// Status 1 requires param to be a PendingRequest, or this cast throws
			// ClassCastException.
			PendingRequest pending = (PendingRequest)param;
			pending.rescheduled = true;
			System.out.println("License Auto activation in Process...");
			owner.scheduler.addRequest(
					owner.licenseStatusCallback, 
					null,
					1000,
					null, null
					);
			break;
		default:
			System.out.println("License Auto activationothers error..."+result);
			owner.updating = true;
			owner.errorLabel.setForeground(Color.red);
			owner.errorLabel.setText(owner.strings.getString("update_fail_please_try_again_later") + "(" + result + ")" );							
			owner.load();
			break;
		}
		
		return 0;
	}
	
	final LicenseSettingPanel owner;
}
