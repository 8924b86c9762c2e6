/*
 * Background task that ends an ItemCellEditor's edit once its DialogContext is ready: a confirmed
 * context stops editing, and any other context cancels it.
 */
package com.aldaza.ui2;

import com.aldaza.task.BackgroundTask;

final class CheckEditTask extends BackgroundTask {
	
	private ItemCellEditor owner;
	
	CheckEditTask(ItemCellEditor editor, Object argument) {
		super(argument);
		owner = editor;
	}

	@Override
	protected final int execute(Object argument) {
		 DialogContext context = (DialogContext)argument;
		 if(context.isConfirmed()) {
		    owner.fireEditingStopped();
		 } else {
		    owner.fireEditingCanceled();
		 }

		 return 0;
	}
	
}
