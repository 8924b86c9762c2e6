package com.aldaza.ui;

import com.aldaza.codec.Command;
import com.aldaza.ui4.ChoiceComboModel;

/**
 * Runs after the confirm dialog closes. Only a confirmed answer copies the master rate to the
 * per-camera combos.
 */
final class ApplyToAllCallback extends Command {
	private FrameRateDialog owner;

	ApplyToAllCallback(FrameRateDialog owner, Object param) {
		super(param);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object dialogObj) {
		ConfirmDialog source = (ConfirmDialog) dialogObj;
		if (source.isConfirmed()) {
			// updatingRates stays true only while these combos are changed in bulk.
			owner.updatingRates = true;
			int numCameras = owner.settings.cameraCount.getCount();
			int numCombos = owner.camCombos.length;
			ChoiceComboModel masterModel = (ChoiceComboModel) owner.applyToAllCombo.getModel();
			byte selectedRate = masterModel.getSelectedValue();
			for (int i = 0; i < numCombos; i++) {
				// Only combos within the camera count whose camera is installed and
				// recording-enabled receive the rate.
				if (i < numCameras && owner.settings.camInstall.bytes[i] == 1 && owner.settings.frameRate.supportFlags[i] == 1) {
					ChoiceComboModel camModel = (ChoiceComboModel) owner.camCombos[i].getModel();
					camModel.selectByValue(selectedRate);
				}
			}
			owner.updatingRates = false;
		}
		return 0;
	}
}
