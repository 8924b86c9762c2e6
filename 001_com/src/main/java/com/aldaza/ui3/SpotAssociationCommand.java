package com.aldaza.ui3;

/**
 * Commits the cell edit when the spot dialog is confirmed and cancels it otherwise.
 */
final class SpotAssociationCommand extends com.aldaza.codec.Command
{
	private ItemCellEditor editor;
	SpotAssociationCommand(ItemCellEditor editor, Object source)
	{
		super(source);
		this.editor = editor;
	}
	@Override
	protected final int handle(Object context)
	{
		// The context must be a SpotAssociationDialog, or the cast throws.
		SpotAssociationDialog dialog = (SpotAssociationDialog) context;
		if (dialog.isConfirmed())
		{
			this.editor.fireEditingStopped();
		}
		else
		{
			this.editor.fireEditingCanceled();
		}
		return 0;
	}
}
