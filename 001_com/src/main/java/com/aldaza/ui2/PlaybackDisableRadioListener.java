package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's playbackDisableRadioActionPerformed.
 */
final class PlaybackDisableRadioListener implements ActionListener {
	private RecordingSettingsPanel T;
    PlaybackDisableRadioListener(RecordingSettingsPanel T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	RecordingSettingsPanel.playbackDisableRadioActionPerformed(T, event);}
}
