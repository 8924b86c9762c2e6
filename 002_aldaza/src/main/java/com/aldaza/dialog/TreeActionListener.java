/*
 * Forwards every action event, together with its FourthSegmentFocus owner, to the static
 * FourthSegmentFocus.access$100; it keeps no other state.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TreeActionListener implements ActionListener {
	private FourthSegmentFocus owner;

	TreeActionListener(FourthSegmentFocus fourthsegmentfocus) {
		this.owner = fourthsegmentfocus;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		FourthSegmentFocus.access$100(owner, arg0);
	}
}
