package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent to the owning AreaEditorPanel's onzoom.
 */
final class ActionRelaySix implements ActionListener {
	private AreaEditorPanel owner;
	
	ActionRelaySix(AreaEditorPanel areaEditorPanel) {
		owner = areaEditorPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		owner.onzoom(actionevent);
	}
}
