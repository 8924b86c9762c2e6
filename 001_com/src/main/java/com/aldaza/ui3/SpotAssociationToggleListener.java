package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to SpotAssociationDialog.enableCheckActionPerformed.
 */
final class SpotAssociationToggleListener implements ActionListener {
	private SpotAssociationDialog owner;
	
	SpotAssociationToggleListener(SpotAssociationDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		SpotAssociationDialog.enableCheckActionPerformed(owner, e);
	}
}
