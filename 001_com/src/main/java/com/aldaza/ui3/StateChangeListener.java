/*
 * Sends each change event, along with its arm/disarm panel, to the static
 * ArmDisarmPanel.onModeChanged handler, as ValueChangeListener does.
 */
package com.aldaza.ui3;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class StateChangeListener implements ChangeListener
{
	private ArmDisarmPanel owner;
	StateChangeListener(ArmDisarmPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public final void stateChanged(ChangeEvent e) {ArmDisarmPanel.onModeChanged(owner, e);}
}
