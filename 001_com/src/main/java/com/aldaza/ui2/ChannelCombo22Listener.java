package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's channelComboActionPerformed.
 */
final class ChannelCombo22Listener implements ActionListener {
	private RecordingSettingsPanel T;
    ChannelCombo22Listener(RecordingSettingsPanel T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	RecordingSettingsPanel.channelComboActionPerformed(T, event);}
}
