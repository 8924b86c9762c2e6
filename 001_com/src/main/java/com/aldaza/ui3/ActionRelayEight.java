package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent to the owning AreaEditorPanel's ongo.
 */
final class ActionRelayEight implements ActionListener {
	private AreaEditorPanel owner;
	
	ActionRelayEight(AreaEditorPanel areaEditorPanel) {
		owner = areaEditorPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		owner.ongo(actionevent);
	}
}
