package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent to the owning AreaEditorPanel's onclear.
 */
final class ActionRelayNine implements ActionListener {
	private AreaEditorPanel owner;
	
	ActionRelayNine(AreaEditorPanel areaEditorPanel) {
		owner = areaEditorPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		owner.onclear(actionevent);
	}
}
