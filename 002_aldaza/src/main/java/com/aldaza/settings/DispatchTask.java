package com.aldaza.settings;

import com.aldaza.task.Task;

// ━━━ Task object for event handler calling ━━━
final class DispatchTask extends Task {

	// ━━━ Create the task object ━━━
	DispatchTask( EventRelay owner , Object obj , Object message ) {
		super( obj , message );
		this.owner = owner;
	}

	// ━━━ Calls the callback handler ━━━
	@Override
	public final void run() {
		owner.session.listener.onMessage( obj , message );
	}

	private EventRelay owner;

}
