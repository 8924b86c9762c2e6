package com.aldaza.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that stops editing of its cell editor whenever the item state changes.
 *
 * @see CellEditorHost
 */
final class ComboEditorStopListener implements ItemListener {
	private CellEditorHost owner = null;

	ComboEditorStopListener(final CellEditorHost dialog) {
		owner = dialog;
	}

	public final void itemStateChanged(final ItemEvent e) {
		// Selection and deselection events alike stop editing, because e.getStateChange() is never
		// checked.
		owner.fireEditingStopped();
	}
}
