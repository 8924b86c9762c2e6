package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's playbackDisableRadioActionPerformed.
 */
final class PlaybackDisableRadioListener implements ActionListener {
	private RecordingSettingsPanel owner;
    PlaybackDisableRadioListener(RecordingSettingsPanel owner){this.owner = owner;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	RecordingSettingsPanel.playbackDisableRadioActionPerformed(owner, event);}
}
