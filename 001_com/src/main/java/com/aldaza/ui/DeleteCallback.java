package com.aldaza.ui;

import com.aldaza.codec.Command;
import com.aldaza.ui4.ChoiceComboModel;

/**
 * Restores the camera edit form to its default values, but only if the user confirmed the prompt.
 */
final class DeleteCallback extends Command {
	private InputPanel owner;

	DeleteCallback(InputPanel owner, Object target, String method) {
		super(target, method);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object target) {
		var dialog = (ConfirmDialog) target;
		if (dialog.isConfirmed()) {
			System.out.println("cp 2" + owner.camConfig.cameraType);
			System.out.println("cp 2" + owner.camConfig.serviceType);
			// Views4 becomes the selected view mode, and the other view radios are cleared so only
			// one stays on.
			owner.ipField.clearFields();
			owner.portField.setValue(1024L);
			var comboModel = (ChoiceComboModel) owner.typeCombo.getModel();
			comboModel.selectByValue((byte) 0);
			owner.usernameCombo.setSelectedItem("<no username>");
			owner.passwordField.setText("123456");
			owner.allRadio.setSelected(true);
			owner.singleRadio.setSelected(false);
			owner.views4Radio.setSelected(true);
			owner.views8Radio.setSelected(false);
			owner.views12Radio.setSelected(false);
			owner.views16Radio.setSelected(false);
			// Values are saved only after every field has been reset.
			owner.saveSettings();
		}
		return 0;

	}

}
