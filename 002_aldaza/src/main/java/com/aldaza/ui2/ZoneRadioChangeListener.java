/*
 * Each change event goes unchanged to radioButtonStateChanged on the AlarmSettingPanel that was
 * passed to the constructor.
 */
package com.aldaza.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 状態変化を AlarmSettingPanel へ送るリスナ
 */
final class ZoneRadioChangeListener implements ChangeListener {
	private AlarmSettingPanel owner;
	ZoneRadioChangeListener(AlarmSettingPanel owner) {
		this.owner = owner;
	}
	public final void stateChanged(final ChangeEvent e) {
		owner.radioButtonStateChanged(e);
	}

}
