/*
 * Command that runs with a PasswordDialog2. Only a confirmed dialog queues a CreateTaskHandler on
 * the owner's taskRunner; handle returns 0 either way.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.PasswordDialog2;

final class ToggleCallback extends Command {
	final boolean enabled;
	final int index;
	final StorageManagementPanel owner;
	
	ToggleCallback(StorageManagementPanel owner, Object target, boolean enabled, int index) {
		super(target);
		this.owner = owner;
		this.enabled = enabled;
		this.index = index;
	}

	@Override
	protected final int handle(Object target) {
		PasswordDialog2 localPasswordDialog2;
		// The argument must be a PasswordDialog2; any other type fails the cast.
		if ((localPasswordDialog2 = (PasswordDialog2) target)
				.isConfirmed())
			this.owner.taskRunner.addRequest(new CreateTaskHandler(this, this),
					null, 0, null, null);
		return 0;
	}
}
