package com.aldaza.ui.table;

import com.aldaza.codec.Command;

/**
 * Command whose handle always returns 0. The owner argument is not kept.
 */
final class EditButtonCallback extends Command {
	EditButtonCallback(EditButtonRenderer owner, Object target) {
		super(target);
	}

	@Override
	protected final int handle(Object ctx) {
		int result = 0;
		
		return result;
	}
}
