package com.aldaza.ui.table;

import com.aldaza.codec.Command;

/**
 * Command whose handle always returns 0. The owner argument is not kept.
 */
final class ZeroResultTask extends Command {
	ZeroResultTask(EditButtonRenderer2 owner, Object foreignCtx) {
		super(foreignCtx);
	}

	@Override
	protected final int handle(Object ctx) {
		int result = 0;
		
		return result;
	}
}
