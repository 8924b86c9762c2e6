package com.aldaza.listeners;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listener class for IP adress panel used to enable right and left arrow based navigation within the control
 */
final class CellKeyNavigator extends KeyAdapter {
	private IpAddressPanel owner;

	CellKeyNavigator(IpAddressPanel owner) {
		this.owner = owner;
	}

	/**
	 * left arrow or backspace at the start of a segment moves to the end of the previous segment,
	 * right arrow at the end of a segment moves to the next segment
	 */
	@Override
	public final void keyPressed(KeyEvent event) {
		// Finds which segment produced the key by identity against the owner's segment array.
		int index = -1;
		for (int looper = 0; looper < this.owner.segments.length; looper++) {
			if (this.owner.segments[looper] == event.getSource()) {
				index = looper;
				break;
			}
		}
		// 37 is KeyEvent.VK_LEFT and 8 is KeyEvent.VK_BACK_SPACE. Either one moves back only when
		// the caret is already at position 0.
		if ((event.getKeyCode() == 37) || (event.getKeyCode() == 8)) {
			if (index > 0) {
				if (this.owner.segments[index].getCaretPosition() == 0) {
					this.owner.segments[(index - 1)].requestFocus();
					this.owner.segments[(index - 1)]
							.setCaretPosition(this.owner.segments[(index - 1)]
									.getText().length());
				}
			}
		} else if (event.getKeyCode() == 39)
			if (index < this.owner.segments.length - 1) {
				if (this.owner.segments[index].getCaretPosition() == this.owner.segments[index]
						.getText().length())
					this.owner.segments[(index + 1)].requestFocus();
			}
	}
}
