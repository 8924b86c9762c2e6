package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MaskMouseAdapter extends MouseAdapter {
	
	private ServerInfoPanel owner;

	MaskMouseAdapter(ServerInfoPanel owner) {
		this.owner = owner;
	}

	/**
	 * Every click goes to ServerInfoPanel.access$000 together with its event.
	 */
	@Override
	public final void mouseClicked(MouseEvent arg) {
		ServerInfoPanel.access$000(this.owner, arg);
	}
}
