/*
 * Each action event goes unchanged to cancelButtonActionPerformed on the AlarmSettingPanel that
 * was passed to the constructor.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * アクションを AlarmSettingPanel へ送るリスナです。
 */
final class CancelButtonListener implements ActionListener {
	private AlarmSettingPanel owner;
	CancelButtonListener(AlarmSettingPanel owner) {
		this.owner = owner;
	}
	public final void actionPerformed(final ActionEvent e) {
		owner.cancelButtonActionPerformed(e);
	}

}
