/*
 * Ends the editor's edit when the command delivers an AssociateCameraPanel: stopCellEditing if the
 * panel reports done, cancelCellEditing otherwise, and always returns 0.
 */
package com.aldaza.ui3;

final class CellEditorCallback extends com.aldaza.codec.Command {
	private CheckBoxCellEditor4 editor;
	
	CellEditorCallback(CheckBoxCellEditor4 editor, Object data) {
		super(data);
		this.editor = editor;
	}
	
	@Override
	protected final int handle(Object obj) {
		AssociateCameraPanel areaAssociatePanel = (AssociateCameraPanel) obj;
		if (areaAssociatePanel.isDone()) {
			editor.stopCellEditing();
		} else {
			editor.cancelCellEditing();
		}

		return 0;
	}
}
