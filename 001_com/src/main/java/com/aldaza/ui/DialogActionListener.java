/*
 * Hands each action event, unchanged, to defaultButtonActionPerformed on the StreamProfileDialog
 * given at construction, so all the handling stays in that dialog.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogActionListener implements ActionListener
{
	private StreamProfileDialog owner;

// Constructors --------------------------------------------------------------

	DialogActionListener(StreamProfileDialog owner)
	{
		this.owner = owner;
	}

// ActionListener Methods ----------------------------------------------------

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		owner.defaultButtonActionPerformed(event);
	}
}
