/*
 * Command that, while the panel is reading, passes the device state's log buffer bytes to setBits
 * and flags the PendingRequest as rescheduled; always returns 0.
 */
package com.aldaza.ui4;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class SelectionHandler extends Command{

	private MaskGridPanel gridPanel;

	SelectionHandler(final MaskGridPanel ui, final Object caller){
		super(caller);
		this.gridPanel = ui;
	}

	@Override
	protected final int handle(Object device, Object data){
		if (gridPanel.reading){
			gridPanel.setBits(gridPanel.deviceState.logBuffer.bytes);
			((PendingRequest)data).rescheduled = true;
		}
		return 0;
	}

}
