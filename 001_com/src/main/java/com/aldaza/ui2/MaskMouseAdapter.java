package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MaskMouseAdapter extends MouseAdapter {
	
	private ServerInfoPanel owner;

	MaskMouseAdapter(ServerInfoPanel owner) {
		this.owner = owner;
	}

	/**
	 * Every click goes to ServerInfoPanel.versionLabelClicked together with its event.
	 */
	@Override
	public final void mouseClicked(MouseEvent arg) {
		ServerInfoPanel.versionLabelClicked(this.owner, arg);
	}
}
