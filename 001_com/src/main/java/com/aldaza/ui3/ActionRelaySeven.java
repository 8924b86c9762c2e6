package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent to the owning AreaEditorPanel's oncancel.
 */
final class ActionRelaySeven implements ActionListener {
	private AreaEditorPanel owner;
	
	ActionRelaySeven(AreaEditorPanel areaEditorPanel) {
		owner = areaEditorPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		owner.oncancel(actionevent);
	}
}
