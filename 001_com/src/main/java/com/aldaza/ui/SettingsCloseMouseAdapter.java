/*
 * Passes each mouse release to jLabel5MouseReleased on the SettingsDialog supplied when the
 * adapter was built.
 */
package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SettingsCloseMouseAdapter extends MouseAdapter {
	private SettingsDialog owner;
	SettingsCloseMouseAdapter(SettingsDialog owner){
		super();
		this.owner=owner;
	}

	public final void mouseReleased(MouseEvent evt){
		owner.jLabel5MouseReleased(evt);
	}
}
