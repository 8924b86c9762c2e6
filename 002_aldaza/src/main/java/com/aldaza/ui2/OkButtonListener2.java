package com.aldaza.ui2;

import com.aldaza.dialog.ConfirmDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
 * Action listener for managing "OK" button on the {@link SecuritySwitchDialog} class.<br>
 * <br>
 * This listener prompts an "are you sure" message when "Associate with Switch 2"
 * is being newly enabled; the dialog is then closed by {@link ArmConfirmCallback}
 * once the user confirms. Otherwise the dialog is accepted and hidden at once.
 *
 * @see SecuritySwitchDialog
 */
final class OkButtonListener2 implements ActionListener {
	private SecuritySwitchDialog owner = null;

	OkButtonListener2(final SecuritySwitchDialog dialog) {
		owner = dialog;
	}

	/**
	 * Event op code indicating user clicks on the specified "OK" button.
	 *
	 * @param e  The {@link ActionEvent} object.
	 */
	public final void actionPerformed(final ActionEvent e) {
		// Any nonzero association counts as associated. save() writes 2 for a ticked box.
		boolean associated = owner.state.getAssociation() != 0;
		boolean changed = associated != owner.associateCheckBox.isSelected();
		// A confirmation is asked only when association is being switched on. The dialog then
		// stays open until ArmConfirmCallback sees the confirm accepted, and declining leaves it
		// open.
		if (changed && owner.associateCheckBox.isSelected()) {
			ResourceBundle strings = owner.appContext.getStrings();
			String message = strings.getString("enabling_arm_disarm_associate_switch_2_feature_will_disable_all_event_actions_on_the_switch_are_you_sure_");
			ConfirmDialog confirm = new ConfirmDialog(owner.appContext, message, new ArmConfirmCallback(owner, owner));
			owner.appContext.dialogHost.showDialog(confirm);
		} else {
			// Turning association off, or leaving it unchanged, is accepted without asking.
			owner.setAccepted(true);
			owner.setVisible(false);
		}
	}
}
