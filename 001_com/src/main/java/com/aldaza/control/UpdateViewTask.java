package com.aldaza.control;

import com.aldaza.codec.Command;

final class UpdateViewTask extends Command {
	private MainControl owner;

	UpdateViewTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle() {
		owner.state.mediaSink.write(
			owner.state.viewport.id,
			owner.state.position.x, 
			owner.state.position.y, 
			owner.state.viewport.size.width, 
			owner.state.viewport.size.height
		);

		return 0;
	}
}
