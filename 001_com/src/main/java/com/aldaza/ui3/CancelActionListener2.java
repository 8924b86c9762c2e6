/*
 * Stops editing on the alarm action cell editor it was given whenever its control fires, which in
 * Swing commits the edited value.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener2 implements ActionListener
{
	private AlarmActionCellEditor editor;
	CancelActionListener2(AlarmActionCellEditor editor)
	{
		this.editor = editor;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {editor.stopCellEditing();}
}
