package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's playbackEnableRadioActionPerformed.
 */
final class PlaybackEnableRadioListener implements ActionListener {
	private RecordingSettingsPanel T;
    PlaybackEnableRadioListener(RecordingSettingsPanel T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	RecordingSettingsPanel.playbackEnableRadioActionPerformed(T, event);}
}
