package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class CallbackTask extends Command {

	private EmailActionPanel panel;
	
	CallbackTask(EmailActionPanel panel, Object taskListener, String handleMethod) {
		super(taskListener, handleMethod);
		
		this.panel = panel;
	}

	/**
	 * The argument must be an IterationFlag. Sets vetoed when EmailActionPanel.access$200 returns
	 * false, never clears it, and always returns 0.
	 */
	@Override
	protected final int handle(Object arg) {
		IterationFlag flag = (IterationFlag) arg;
		if (!EmailActionPanel.access$200(this.panel, false)) {
			flag.vetoed = true;
		}

		return 0;
	}
}
