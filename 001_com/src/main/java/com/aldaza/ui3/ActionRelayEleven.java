package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent to the owning AreaEditorPanel's onclose.
 */
final class ActionRelayEleven implements ActionListener {
	private AreaEditorPanel owner;
	
	ActionRelayEleven(AreaEditorPanel areaEditorPanel) {
		owner = areaEditorPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		owner.onclose(actionevent);
	}
}
