package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's playbackEnableRadioActionPerformed.
 */
final class PlaybackEnableRadioListener implements ActionListener {
	private RecordingSettingsPanel owner;
    PlaybackEnableRadioListener(RecordingSettingsPanel owner){this.owner = owner;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	RecordingSettingsPanel.playbackEnableRadioActionPerformed(owner, event);}
}
