/*
 * Hands each action event, with the arm/disarm panel it holds, to the static
 * ArmDisarmPanel.onOkAction handler.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener2 implements ActionListener
{
	private ArmDisarmPanel owner;
	ResetActionListener2(ArmDisarmPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {ArmDisarmPanel.onOkAction(owner, e);}
}
