package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to SpotAssociationDialog.cancelButtonActionPerformed.
 */
final class SpotAssociationCancelListener implements ActionListener {
	private SpotAssociationDialog owner;
	
	SpotAssociationCancelListener(SpotAssociationDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		SpotAssociationDialog.cancelButtonActionPerformed(owner, e);
	}
}
