/*
 * Background check: when the port panel reports an unconfirmed password, it warns the user and
 * marks the passed VetoFlag as vetoed. A matching password leaves the flag untouched.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class PasswordCheckCallback extends BackgroundTask {

	private PortSettingPanel owner;

	PasswordCheckCallback(PortSettingPanel owner, Object target,
			String name) {
		super(target, name);
		this.owner = owner;
	}

	@Override
	protected final int execute(Object target) {
		VetoFlag flag = (VetoFlag) target;
		if (!owner.isPasswordConfirmed()) {
			owner.warnPasswordMismatch();
			flag.vetoed = true;
		}
		return 0;
	}

}
