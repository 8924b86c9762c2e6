/*
 * Routes each item state change to comboItemStateChanged on the license plate setting panel it
 * holds, with the event unchanged.
 */
package com.aldaza.ui3;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PlateItemListener implements ItemListener
{
	private LicensePlateSettingPanel owner;
	PlateItemListener(LicensePlateSettingPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public final void itemStateChanged(ItemEvent e) {owner.comboItemStateChanged(e);}
}
