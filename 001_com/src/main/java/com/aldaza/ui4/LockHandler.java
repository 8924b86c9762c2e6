/*
 * Command that, while the panel is reading, reloads its cells and marks the pending request for
 * rescheduling, so data must then be a PendingRequest; handle always returns 0.
 */
package com.aldaza.ui4;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class LockHandler extends Command{

	private MaskGridPanel gridPanel;

	LockHandler(final MaskGridPanel ui, final Object caller, final String policyDescription){
		super(caller, policyDescription);
		this.gridPanel = ui;
	}

	@Override
	protected final int handle(Object device, Object data){
		if (this.gridPanel.reading){
			this.gridPanel.loadCells();
			((PendingRequest)data).rescheduled = true;
		}
		return 0;
	}

}
