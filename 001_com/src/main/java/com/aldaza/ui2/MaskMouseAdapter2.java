package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MaskMouseAdapter2 extends MouseAdapter {
	
	private CameraModeListener owner;

	MaskMouseAdapter2(CameraModeListener owner) {
		this.owner = owner;
	}

	/**
	 * A press goes to access$000 and a release to access$100 of the owner, each with its event.
	 */
	@Override
	public final void mousePressed(MouseEvent arg) {
		CameraModeListener.access$000(this.owner, arg);
	}

	@Override
	public final void mouseReleased(MouseEvent arg) {
		CameraModeListener.access$100(this.owner, arg);
	}
}
