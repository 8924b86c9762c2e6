/*
 * Ends a SwitchCellEditor edit when an OverHeatDialog closes: a done dialog commits the edit, and
 * anything else cancels it.
 */
package com.aldaza.ui3;

import com.aldaza.codec.Command;

final class EditorStopValidator extends Command {
	private SwitchCellEditor editor;
	
	EditorStopValidator(SwitchCellEditor switchCellEditor, Object arg) {
		super(arg);
		editor = switchCellEditor;
	}
	
	@Override
	protected final int handle(Object o) {
		OverHeatDialog overheatdialog = (OverHeatDialog) o;
		if (overheatdialog.isDone()) {
			editor.stopCellEditing();
		}
		else {
			editor.cancelCellEditing();
		}
		return 0;
	}
}
