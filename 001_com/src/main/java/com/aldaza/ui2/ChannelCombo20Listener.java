package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's channelComboActionPerformed.
 */
final class ChannelCombo20Listener implements ActionListener {
	private RecordingSettingsPanel owner;
    ChannelCombo20Listener(RecordingSettingsPanel owner){this.owner = owner;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	RecordingSettingsPanel.channelComboActionPerformed(owner, event);}
}
