package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse press and release to CameraModeListener's static handlers. Clicks, moves and
 * drags do nothing.
 */
final class CameraModeMouseListener extends MouseAdapter {
	private CameraModeListener owner;

	CameraModeMouseListener(CameraModeListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void mousePressed(MouseEvent event) {
		CameraModeListener.onPress(owner, event);
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		CameraModeListener.onRelease(owner, event);
	}

}
