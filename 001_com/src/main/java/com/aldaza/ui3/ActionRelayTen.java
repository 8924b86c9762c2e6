package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent to the owning AreaEditorPanel's onapply.
 */
final class ActionRelayTen implements ActionListener {
	private AreaEditorPanel owner;
	
	ActionRelayTen(AreaEditorPanel areaEditorPanel) {
		owner = areaEditorPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		owner.onapply(actionevent);
	}
}
