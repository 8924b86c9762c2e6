/*
 * Forwards each action event to the owning TestPageView's onTypeSelected method and holds no other
 * state.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CmDeleteListener implements ActionListener
{
	CmDeleteListener(TestPageView owner)
	{
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		this.owner.onTypeSelected(e);
	}
	private TestPageView owner;
}
