package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's stopButtonActionPerformed.
 */
final class StopButtonListener implements ActionListener {
	private RecordingSettingsPanel T;
    StopButtonListener(RecordingSettingsPanel T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	RecordingSettingsPanel.stopButtonActionPerformed(T, event);}
}
