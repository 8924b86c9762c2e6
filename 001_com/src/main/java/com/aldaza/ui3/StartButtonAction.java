package com.aldaza.ui3;

/**
 * Ends the cell edit when the PTZ preset dialog closes. A confirmed dialog stops the edit and any
 * other answer cancels it.
 */
final class StartButtonAction extends com.aldaza.codec.Command
{
	private MotionCellEditor editor;

	StartButtonAction(MotionCellEditor editor, Object source)
	{
		super(source);
		this.editor = editor;
	}

	@Override
	protected final int handle(Object context)
	{
		PtzPresetDialog dialog = (PtzPresetDialog) context;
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
