/*
 * Hands each change event, with the arm/disarm panel it holds, to the static
 * ArmDisarmPanel.onModeChanged handler.
 */
package com.aldaza.ui3;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SelectionChangeListener implements ChangeListener
{
	private ArmDisarmPanel owner;
	SelectionChangeListener(ArmDisarmPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public final void stateChanged(ChangeEvent e) {ArmDisarmPanel.onModeChanged(owner, e);}
}
