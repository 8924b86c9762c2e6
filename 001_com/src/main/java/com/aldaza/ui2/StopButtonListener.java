package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's stopButtonActionPerformed.
 */
final class StopButtonListener implements ActionListener {
	private RecordingSettingsPanel owner;
    StopButtonListener(RecordingSettingsPanel owner){this.owner = owner;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	RecordingSettingsPanel.stopButtonActionPerformed(owner, event);}
}
