/*
 * Selection listener for a PrivacyMaskPanel's mask table. Once the selection settles on a row, it
 * prompts the user to draw, records that row as the selected mask and shows the mask for the
 * current camera.
 */
package com.aldaza.ui2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class MaskTableSelectionListener implements ListSelectionListener {
	
	private PrivacyMaskPanel owner;

	private MaskTableSelectionListener(PrivacyMaskPanel owner, byte marker) {
		this.owner = owner;
	}

	@Override
	public final void valueChanged(ListSelectionEvent event) {
		// Events that arrive while the selection is still changing are skipped, so showPrivacyMask runs
		// once per change.
		if (event.getValueIsAdjusting())
			return;
		int i;
		// The lead index is -1 when nothing is selected, and the panel is then left untouched.
		if ((i = this.owner.maskTablePanel.getTable().getSelectionModel().getLeadSelectionIndex()) >= 0) {
			this.owner.statusLabel.setText(this.owner.strings.getString("draw_privacy_mask_on_the_screen"));
			System.out.println("Mask table selected row number = " + i);
			this.owner.selectedMask = i;
			this.owner.showPrivacyMask(this.owner.selectedCamera, this.owner.selectedMask);
		}
	}

	MaskTableSelectionListener(PrivacyMaskPanel owner) {
		this(owner, (byte) 0);
	}
}
