/*
 * Ends editing on the given MotionModeCellEditor whenever its source fires an action, whatever the
 * event holds.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditStopListener2 implements ActionListener
{
	private MotionModeCellEditor editor;
	
	EditStopListener2(MotionModeCellEditor editor)
	{
		this.editor = editor;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		this.editor.fireEditingStopped();
	}
}
