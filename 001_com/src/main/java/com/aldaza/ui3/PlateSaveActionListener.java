/*
 * Routes each action event to saveButtonActionPerformed on the license plate setting panel it
 * holds, passing the event unchanged.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlateSaveActionListener implements ActionListener
{
	private LicensePlateSettingPanel owner;
	PlateSaveActionListener(LicensePlateSettingPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {owner.saveButtonActionPerformed(e);}
}
