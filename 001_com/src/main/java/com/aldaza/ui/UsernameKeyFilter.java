/*
 * Key listener for the username combo editor. When the text has 28 or more characters, every typed
 * key is consumed; below that, backspace and delete are consumed and other keys pass through.
 */
package com.aldaza.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class UsernameKeyFilter implements KeyListener {
	private InputPanel dialog;

	UsernameKeyFilter(InputPanel dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void keyTyped(KeyEvent event) {
		var keyChar = event.getKeyChar();
		if (dialog.usernameCombo.getEditor().getItem().toString().length() < 28) {
			if (keyChar == '\b' || keyChar == '\u007F') {
				event.consume();
				return;
			}
		} else
			event.consume();
	}

	@Override
	public final void keyPressed(KeyEvent event) {
	}

	@Override
	public final void keyReleased(KeyEvent event) {

	}

}
