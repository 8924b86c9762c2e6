/*
 * Key adapter tied to a PrivacyMaskPanel whose press and release handlers are empty, so key events
 * change nothing.
 */
package com.aldaza.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ImageViewKeyAdapter extends KeyAdapter
{
	private PrivacyMaskPanel target;

	ImageViewKeyAdapter(PrivacyMaskPanel self)
	{
		this.target = self;
	}

	@Override
	public final void keyPressed(KeyEvent event) {
	}

	@Override
	public final void keyReleased(KeyEvent event)
	{
	}
}
