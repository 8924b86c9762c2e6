/*
 * Forwards the same way as the other mouse adapter: a press calls onMouseDownAction and a release
 * calls onMouseUpAction on the stored PrivacyMaskPanel, and other events do nothing.
 */
package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ImageViewMouseForwarderAlt extends MouseAdapter
{
	private PrivacyMaskPanel target;

	ImageViewMouseForwarderAlt(PrivacyMaskPanel self)
	{
		this.target = self;
	}

	@Override
	public final void mousePressed(MouseEvent event)
	{
		target.onMouseDownAction(event);
	}

	@Override
	public final void mouseReleased(MouseEvent event)
	{
		target.onMouseUpAction(event);
	}
}
