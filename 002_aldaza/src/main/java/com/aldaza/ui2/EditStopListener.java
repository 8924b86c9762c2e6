/*
 * Ends editing on the CheckBoxCellEditor given at construction, calling its fireEditingStopped on
 * every action event it receives.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditStopListener implements ActionListener
{
	private CheckBoxCellEditor editor;

	EditStopListener(CheckBoxCellEditor ce)
	{
		editor = ce;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		editor.fireEditingStopped();
	}

}
