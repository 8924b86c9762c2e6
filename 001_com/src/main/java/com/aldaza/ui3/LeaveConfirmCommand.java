package com.aldaza.ui3;

import com.aldaza.codec.Command;
import com.aldaza.data.AreaType;
import com.aldaza.ui.ConfirmDialog;

final class LeaveConfirmCommand extends Command {
	private LineCrossingPanel panel;
	
	LeaveConfirmCommand(LineCrossingPanel owner, Object sender) {
		super(sender);
		panel = owner;
	}
	
	@Override
	protected final int handle(Object data) {
		
		ConfirmDialog cd = (ConfirmDialog)data;
		
		// Only on confirmation is the current line-crossing area marked inactive and the panel
		// hidden. The result is 0 either way.
		if (cd.isConfirmed()) {
			
			int index = panel.cordonIndex;
			panel.session12.channelDirty[AreaType.LINE_CROSSING_LINE.ordinal()][index] = false;
			
			panel.done = false;
			panel.setVisible(false);
		}
		
		return 0;
	}
}
