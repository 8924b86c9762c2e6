/*
 * Command that rebuilds the session's menu tree through the owning LicenseSettingPanel whenever it
 * is handled, ignoring both arguments and returning 0.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class TreeRefreshCallback extends Command {
	
	private LicenseSettingPanel owner;

	TreeRefreshCallback(LicenseSettingPanel owner, Object optional) {
		super(optional);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object arg1, Object arg2) { 
		System.out.println("Tree refreshed due to licnese added");
		this.owner.session.menuTree.buildMenu();
		return 0;
	}
}
