package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for managing "Cancel" button on the {@link SecuritySwitchDialog} class.<br>
 * <br>
 * This action listener always do nothing but hide the {@link SecuritySwitchDialog} object.
 *
 * @see SecuritySwitchDialog
 */
final class CancelButtonListener2 implements ActionListener {
	private SecuritySwitchDialog owner = null;

	CancelButtonListener2(final SecuritySwitchDialog dialog) {
		owner = dialog;
	}

	/**
	 * Event op code indicating user clicks on the specified "Cancel" button.
	 *
	 * @param e  The {@link ActionEvent} object.
	 */
	public final void actionPerformed(final ActionEvent e) {
		// The flag is cleared before hiding, so code reading it after the dialog closes sees a
		// cancel.
		owner.setAccepted(false);
		owner.setVisible(false);
	}
}
