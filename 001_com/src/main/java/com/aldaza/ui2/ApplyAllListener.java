/*
 * Adapts a RecordingSettingsPanel action to that panel's static applyAllComboActionPerformed,
 * which takes the owning panel as an explicit first argument instead of being called on an
 * instance.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyAllListener implements ActionListener
{
	private RecordingSettingsPanel owner;

	ApplyAllListener(RecordingSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Forwards the apply-to-all click to RecordingSettingsPanel.applyAllComboActionPerformed with its event.
		RecordingSettingsPanel.applyAllComboActionPerformed(owner, actionevent);
	}
}
