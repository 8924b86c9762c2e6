package com.aldaza.settings;

// ━━━ Runnable that fires the owner's signal ━━━
final class CallbackRunner implements Runnable {

	// ━━━ Construct the object with owner ━━━
	CallbackRunner( EventRelay owner ) {
		this.owner = owner;
	}

	// ━━━ Fire the signal ━━━
	@Override
	public final void run() {
		owner.session.signal.fire();
	}

	private EventRelay owner;

}
