/*
 * Passes every action event it receives straight to the PrivacyMaskPanel given at construction,
 * through its onDialogAction method.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImageViewDialogListener implements ActionListener
{
	private PrivacyMaskPanel target;

	ImageViewDialogListener(PrivacyMaskPanel self)
	{
		this.target = self;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		target.onDialogAction(event);
	}
}
