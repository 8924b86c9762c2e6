/*
 * Forwards each action event it receives, unchanged, to configActionPerformed on the license plate
 * setting panel passed in at construction.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfigActionListener implements ActionListener
{
	private LicensePlateSettingPanel owner;
	ConfigActionListener(LicensePlateSettingPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {owner.configActionPerformed(e);}
}
