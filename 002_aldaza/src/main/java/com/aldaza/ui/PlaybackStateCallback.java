/*
 * Applies a confirm dialog's answer to the playback setting. Confirming turns playbackEnabled on
 * and refreshes the app's player when one exists; declining turns it off without touching the
 * player.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;
import com.aldaza.dialog.ConfirmDialog;

final class PlaybackStateCallback extends BackgroundTask {

	private PlaybackSwitchCallback owner;

	PlaybackStateCallback(PlaybackSwitchCallback owner, Object target) {
		super(target);
		this.owner = owner;
	}

	@Override
	protected final int execute(Object target) {
		ConfirmDialog dlg = (ConfirmDialog) target;

		if (dlg.isConfirmed()) {
			owner.owner.settings.playbackEnabled.value = true;
			if (owner.owner.app.player != null) {
				owner.owner.app.player.refresh();
			}
		} else {
			owner.owner.settings.playbackEnabled.value = false;
		}
		return 0;
	}

}
