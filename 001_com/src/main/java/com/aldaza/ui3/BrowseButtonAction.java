package com.aldaza.ui3;

/**
 * Ends the cell edit when the motion setting view closes. A confirmed view stops the edit and any
 * other answer cancels it.
 */
final class BrowseButtonAction extends com.aldaza.codec.Command
{
	private ItemCellEditor2 editor;

	BrowseButtonAction(ItemCellEditor2 editor, Object source)
	{
		super(source);
		this.editor = editor;
	}

	@Override
	protected final int handle(Object context)
	{
		MotionSettingView view = (MotionSettingView) context;
		if (view.isDone())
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
