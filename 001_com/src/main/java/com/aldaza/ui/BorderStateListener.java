package com.aldaza.ui;

import java.awt.Color;

import javax.swing.BorderFactory;

import com.aldaza.codec.Command;

/**
 * Told by the bitrate field after each key release whether its text is invalid: an invalid value
 * gets a red border, a valid one the field's original border again.
 */
final class BorderStateListener extends Command {
	private StreamProfileDialog owner;

	BorderStateListener(StreamProfileDialog owner, Object target) {
		super(target);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object field, Object invalid) {
		if ((Boolean) invalid) {
			owner.bitrateField.setBorder(BorderFactory.createLineBorder(new Color(0xff, 0, 0), 3));
		} else {
			owner.bitrateField.setBorder(owner.originalBorder);
		}
		return 0;
	}
}
