package com.aldaza.ui3;

/**
 * Ends the cell edit when the video analytics panel closes. A confirmed panel stops the edit and
 * any other answer cancels it.
 */
final class AnalyticAreaEditorTask extends com.aldaza.codec.Command
{
	private AnalyticAreaCellEditor editor;

	AnalyticAreaEditorTask(AnalyticAreaCellEditor editor, Object source)
	{
		super(source);
		this.editor = editor;
	}

	@Override
	protected final int handle(Object context)
	{
		VideoAnalyticsPanel panel = (VideoAnalyticsPanel) context;
		if (panel.isDone())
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
