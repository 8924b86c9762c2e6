package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that stops editing of its cell editor.
 *
 * @see FlagCellEditor
 */
final class EditStopListener3 implements ActionListener {
	private FlagCellEditor owner = null;

	EditStopListener3(FlagCellEditor editor) {
		owner = editor;
	}

	/**
	 * Event op code indicating the user acted on the editor component.
	 *
	 * @param e  The <code>ActionEvent</code> object.
	 */
	public final void actionPerformed(final ActionEvent e) {
		// Every action event ends editing, without checking the event's source or command.
		owner.fireEditingStopped();
	}
}// end stop listener
