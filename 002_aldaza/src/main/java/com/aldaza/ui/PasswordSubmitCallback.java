/*
 * Background check run when a password is submitted: if the port panel reports the password
 * unconfirmed, it warns the user and sets enabled on the SettingsHolder passed as the second
 * target. Otherwise nothing changes.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class PasswordSubmitCallback extends BackgroundTask {
	
	private PortSettingPanel owner;
	
	PasswordSubmitCallback(PortSettingPanel owner, 
			Object target, String name) {
		super(target, name);
		this.owner = owner;
	}
	
	@Override
	protected final int execute(Object target1, Object target2) {
		SettingsHolder holder = (SettingsHolder) target2;
		
		if (!owner.isPasswordConfirmed()) {
			owner.warnPasswordMismatch();
			holder.enabled = true;
		}
		return 0;
	}

}
