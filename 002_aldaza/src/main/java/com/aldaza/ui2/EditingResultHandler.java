/*
 * Background task that casts its source to an EditResult, then stops or cancels editing on the
 * owning CellEditorHost depending on isConfirmed. It returns 0 in both cases.
 */
package com.aldaza.ui2;

import com.aldaza.task.BackgroundTask;

final class EditingResultHandler extends BackgroundTask
{
	private CellEditorHost owner;
	
	EditingResultHandler(CellEditorHost owner, Object source)
	{
		super(source);
		
		this.owner = owner;
	}
	
	@Override
	protected final int process(Object source)
	{
		EditResult result = (EditResult)source;
		
		if (result.isConfirmed())
			this.owner.fireEditingStopped();
		else
			this.owner.fireEditingCanceled();
		
		return 0;
	}
}
