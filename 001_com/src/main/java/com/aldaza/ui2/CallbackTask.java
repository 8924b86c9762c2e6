package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class CallbackTask extends Command {

	private EmailActionPanel panel;
	
	CallbackTask(EmailActionPanel panel, Object taskListener, String handleMethod) {
		super(taskListener, handleMethod);
		
		this.panel = panel;
	}

	/**
	 * The argument must be an IterationFlag. Sets vetoed when EmailActionPanel.validateAddresses returns
	 * false, never clears it, and always returns 0.
	 */
	@Override
	protected final int handle(Object arg) {
		IterationFlag flag = (IterationFlag) arg;
		if (!this.panel.validateAddresses(false)) {
			flag.vetoed = true;
		}

		return 0;
	}
}
