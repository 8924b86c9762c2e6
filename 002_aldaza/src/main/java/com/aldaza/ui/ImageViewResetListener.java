/*
 * Hands each action event to the PrivacyMaskPanel's onResetAction method; the panel is fixed when
 * the listener is built.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImageViewResetListener implements ActionListener
{
	private PrivacyMaskPanel target;

	ImageViewResetListener(PrivacyMaskPanel self)
	{
		this.target = self;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		target.onResetAction(event);
	}
}
