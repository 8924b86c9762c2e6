/*
 * Ends editing on the given AccessCheckBoxEditor whenever an action event arrives.
 */
package com.aldaza.ui.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopEditingListener implements ActionListener {
	private AccessCheckBoxEditor editor;

	StopEditingListener(AccessCheckBoxEditor editor) {
		this.editor = editor;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		editor.stopCellEditing();
	}
}
