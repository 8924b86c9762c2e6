/*
 * Background task that fills the owning dialog's length field from the event-matrix length entry
 * at the selected cell's column.
 */
package com.aldaza.ui2;

import com.aldaza.settings.LengthEntry;
import com.aldaza.settings.ParamMap;
import com.aldaza.task.BackgroundTask;

final class LengthQueryTask extends BackgroundTask {
	
	private RangeValidator owner;
	
	LengthQueryTask(RangeValidator validator, Object argument) {
		super(argument);
		owner = validator;
	}

	@Override
	protected final int execute(Object argument) {
		// No selection and an invalid entry both show 0, so every path sets the field and no
		// earlier length is left in it.
		if(owner.dialog.selectedCell != null) {
		   ParamMap params = owner.dialog.context.getEnabledChannels().eventMatrix;
		   LengthEntry entry = params.getLengthEntry(owner.dialog.selectedCell.column);
		   if(!entry.isValid()) {
		      owner.dialog.lengthField.setValue(0L);
		   } else {

		       owner.dialog.lengthField.setValue(entry.getLength());
		   }
		} else {
		   owner.dialog.lengthField.setValue(0L);
		}

		return 0;
	}
	
}
