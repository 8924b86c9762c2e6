package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent to the owning AreaEditorPanel's onok.
 */
final class ActionRelayFive implements ActionListener {
	private AreaEditorPanel owner;
	
	ActionRelayFive(AreaEditorPanel areaEditorPanel) {
		owner = areaEditorPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		owner.onok(actionevent);
	}
}
