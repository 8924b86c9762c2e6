/*
 * Forwards each item state change, unchanged, to itemStateChanged on the license plate setting
 * panel given at construction.
 */
package com.aldaza.ui3;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemStateListener implements ItemListener
{
	private LicensePlateSettingPanel owner;
	ItemStateListener(LicensePlateSettingPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public final void itemStateChanged(ItemEvent e) {owner.itemStateChanged(e);}
}
