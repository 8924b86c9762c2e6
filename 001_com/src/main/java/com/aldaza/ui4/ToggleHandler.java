/*
 * Command that, while the panel is writing, reloads its cells and flags the PendingRequest in data
 * as rescheduled; handle always returns 0.
 */
package com.aldaza.ui4;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class ToggleHandler extends Command{

	private MaskGridPanel gridPanel;

	ToggleHandler(final MaskGridPanel ui, final Object caller){
		super(caller);
		this.gridPanel = ui;
	}

	@Override
	protected final int handle(Object device, Object data){
		if (this.gridPanel.writing){
			this.gridPanel.loadCells();
			((PendingRequest)data).rescheduled = true;
		}
		return 0;
	}

}
