package com.aldaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;

/**
 * The Yes/No question used before restarts, restores and unsaved leaves: the answer reaches the
 * callback through isConfirmed.
 */
public class ConfirmDialogTest {

	private final AppContext context = new AppContext();
	private Object closed;
	private final Command callback = new Command(null) {
		@Override
		protected int handle(Object dialog) {
			closed = dialog;
			return 0;
		}
	};

	@Test
	public void yesConfirmsAndNoDeclines() {
		ConfirmDialog dialog = new ConfirmDialog(context, "warning", "restart?", callback);
		assertEquals("warning", dialog.label);

		StandIn.button(dialog, "yes").doClick();
		assertSame(dialog, closed);
		assertTrue(dialog.isConfirmed());

		closed = null;
		StandIn.button(dialog, "no").doClick();
		assertSame(dialog, closed);
		assertFalse(dialog.isConfirmed());
	}
}
