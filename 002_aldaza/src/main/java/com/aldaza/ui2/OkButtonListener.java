/*
 * Each action event goes unchanged to okButtonActionPerformed on the AlarmSettingPanel that was
 * passed to the constructor.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * アクションを AlarmSettingPanel へ送るリスナ。
 */
final class OkButtonListener implements ActionListener {
	private AlarmSettingPanel owner;
	OkButtonListener(AlarmSettingPanel owner) {
		this.owner = owner;
	}
	public final void actionPerformed(final ActionEvent e) {
		owner.okButtonActionPerformed(e);
	}

}
