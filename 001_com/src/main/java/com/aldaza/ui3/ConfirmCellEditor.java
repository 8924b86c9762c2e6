package com.aldaza.ui3;

/**
 * Ends the cell edit when the alarm setting dialog closes. A confirmed dialog stops the edit and
 * any other answer cancels it.
 */
final class ConfirmCellEditor extends com.aldaza.codec.Command
{
	/** The editor. */
	private ItemCellEditor3 editor;

	/**
	 * Instantiates a new confirm cell editor.
	 * @param editor  the editor
	 * @param source  the source
	 */
	ConfirmCellEditor(ItemCellEditor3 editor, Object source)
	{
		super(source);
		this.editor = editor;
	}

	/* (non-Javadoc)
	 * @see com.aldaza.codec.Command#handle(java.lang.Object)
	 */
	/**
	 * Handle.
	 * @param context  the context
	 * @return the int
	 */
	@Override
	protected final int handle(Object context)
	{
		// The context must be an AlarmSettingDialog, or the cast throws.
		AlarmSettingDialog dialog = (AlarmSettingDialog) context;
		if (dialog.isDone())
		{
			editor.stopCellEditing();
		}
		else
		{
			editor.cancelCellEditing();
		}
		return 0;
	}
	
}
