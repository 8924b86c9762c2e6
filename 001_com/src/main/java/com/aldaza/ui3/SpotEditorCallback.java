package com.aldaza.ui3;

/**
 * Commits the cell edit when the spot dialog is confirmed and cancels it otherwise.
 */
final class SpotEditorCallback extends com.aldaza.codec.Command
{
	private ItemCellEditor editor;
	SpotEditorCallback(ItemCellEditor editor, Object source)
	{
		super(source);
		this.editor = editor;
	}
	@Override
	protected final int handle(Object context)
	{
		// The context must be a SpotAssociationDialog, or the cast throws.
		SpotAssociationDialog dialog = (SpotAssociationDialog) context;
		if (dialog.isDone())
		{
			this.editor.stopCellEditing();
		}
		else
		{
			this.editor.cancelCellEditing();
		}
		return 0;
	}
}
