/*
 * Routes each action event to clearButtonActionPerformed on the license plate setting panel it
 * holds, passing the event unchanged.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlateClearActionListener implements ActionListener
{
	private LicensePlateSettingPanel owner;
	PlateClearActionListener(LicensePlateSettingPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {owner.clearButtonActionPerformed(e);}
}
