/*
 * Warns that input must lie within 0 to 255 by showing a localized message with " 0 ~ 255"
 * appended. The dialog gets a PollTimeTask as its callback, and handle always returns 0.
 */
package com.aldaza.ui3;

import com.aldaza.codec.Command;
import com.aldaza.ui.MessageDialog;

final class RangeValidator extends Command {

	final OverHeatDialog owner;

	RangeValidator(OverHeatDialog inOwner, Object sender, String command) {
		super(sender, command);
		this.owner = inOwner;
	}

	@Override
	protected final int handle(Object sender, Object args) {
		String message = this.owner.bundle.getString("please_input_within_the_range");

		message = message + " 0 ~ 255";
		MessageDialog dialog = new MessageDialog(this.owner.session, this.owner.bundle.getString("warning"), message, new PollTimeTask(this, this));
		this.owner.session.dialogs.show(dialog);
		return 0;
	}

}
