package com.aldaza.ui;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.data.CameraInfo;
import com.aldaza.ui4.ChoiceComboModel;

/**
 * Fills the camera edit form from the entry picked in the network camera list. Nothing changes
 * unless that dialog finished with a choice.
 */
final class SearchCallback extends Command {
	private InputPanel owner;

	SearchCallback(InputPanel owner, Object target, String method) {
		super(target, method);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object target) {
		
			var dialog = (NetworkCameraListDialog) target;
			if (dialog.isDone()) {
				// The payload is the chosen row index into the systemState stores.
				int index = (int) dialog.payload;
				byte[] octets = new byte[4];
				AppContext.writeIpAddress(owner.systemState.shareCamIpArr.names[index], octets, 0);
				owner.ipField.setOctets(octets);
				owner.portField.setText("" + owner.systemState.shareCamPortArr.values[index]);

				// Any stored value other than 1 shows the no-username item. A value of 1 leaves
				// the current selection unchanged.
				if (owner.systemState.shareCamSecurityMode.bytes[index] != 1) {
					owner.usernameCombo.setSelectedItem("<no username>");
				}
				byte type = owner.systemState.shareCamTypeMode.bytes[index];
				var comboModel = (ChoiceComboModel) owner.typeCombo.getModel();
				comboModel.selectByValue(type);

				// All six flags come from the same access value.
				owner.multiViewAllowed = AppContext.decodeFlag1(owner.systemState.shareCamFeatures.bytes[index]);
				owner.unusedFlag1 = AppContext.decodeFlag2(owner.systemState.shareCamFeatures.bytes[index]);
				owner.unusedFlag2 = AppContext.decodeFlag3(owner.systemState.shareCamFeatures.bytes[index]);
				owner.unusedFlag3 = AppContext.decodeFlag4(owner.systemState.shareCamFeatures.bytes[index]);
				owner.unusedFlag4 = AppContext.decodeFlag5(owner.systemState.shareCamFeatures.bytes[index]);
				owner.unusedFlag5 = AppContext.decodeFlag6(owner.systemState.shareCamFeatures.bytes[index]);
				byte subType = 0;
				// Branches are checked in order, so the first matching pair of flags decides the
				// subType searched for. Within a branch the last matching camera wins.
				if (owner.multiViewAllowed || owner.unusedFlag2) {
					for (int i = 0; i < owner.systemState.modelInfoList.size(); i++) {
						if (((CameraInfo) owner.systemState.modelInfoList.get(i)).subType == 1)
							subType = ((CameraInfo) owner.systemState.modelInfoList.get(i)).index;
					}
				} else if (owner.unusedFlag1 || owner.unusedFlag3) {

					for (int i = 0; i < owner.systemState.modelInfoList.size(); i++) {
						if (((CameraInfo) owner.systemState.modelInfoList.get(i)).subType == 2)
							subType = ((CameraInfo) owner.systemState.modelInfoList.get(i)).index;
					}
				} else if (owner.unusedFlag4 || owner.unusedFlag5) {
					for (int i = 0; i < owner.systemState.modelInfoList.size(); i++) {
						if (((CameraInfo) owner.systemState.modelInfoList.get(i)).subType == 3)
							subType = ((CameraInfo) owner.systemState.modelInfoList.get(i)).index;
					}
				}
				// If no camera matches, subType stays 0 and the first item is selected.
				owner.subTypeCombo.setSelectedIndex(subType);
				
				// Selecting the type again re-runs its handler, which updates the view modes.
				owner.typeCombo.setSelectedIndex(owner.typeCombo.getSelectedIndex());
			}

			return 0;
		
	}

}
