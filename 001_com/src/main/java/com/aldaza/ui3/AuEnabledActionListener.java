package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owner's enableaudioButtonActionPerformed.
 */
final class AuEnabledActionListener implements ActionListener {
	private SpotAssociationDialog owner;
	
	AuEnabledActionListener(SpotAssociationDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.enableaudioButtonActionPerformed(e);
	}
}
