/*
 * Edits a checkbox that switches the event matrix record view for a row index and channel on or
 * off. getTableCellEditorComponent loads the current state into the single shared checkbox and
 * stores the row object. Each click runs actionPerformed, which may switch off a conflicting
 * setting and show a localized dialog, then ends editing so that getCellEditorValue writes the
 * checkbox state back to the same record view. A conflict is resolved only when a capability bit
 * in cameraCount is set and the box has just been checked.
 */
package com.aldaza.ui3;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import com.aldaza.data.DeviceSettings;
import com.aldaza.data.RecordView;

public final class AlarmEnableCellEditor extends BaseCellEditor implements
		ActionListener {

	/**
	 * The row being edited, replaced on every getTableCellEditorComponent call and read by both
	 * actionPerformed and getCellEditorValue.
	 */
	private MotionSettingRow cellValue;
	private JCheckBox enableCheckBox = new JCheckBox();

	public AlarmEnableCellEditor() {
		enableCheckBox.addActionListener(this);
	}

	/**
	 * Every branch requires the box to be selected, so unchecking never changes any other setting.
	 */
	public final void actionPerformed(ActionEvent e) {
		// The row index chooses the setting that conflicts with the one being enabled. Rows 3 to 6
		// and any higher rows go to default and only end editing.
		switch (cellValue.rowIndex) {
		case 0: {
			if (cellValue.device.getDeviceSettings().cameraCount
					.isChannelSet(196641)
					&& enableCheckBox.isSelected()) {
				// Aux setting 0 is switched off only when the settings view mode is 0, aux setting
				// 0 is active and its extra value is 0. Otherwise it stays on and no dialog
				// appears.
				if (cellValue.device.getDeviceSettings().eventMatrix.getSettingsView()
						.getMode() == 0
						&& cellValue.device.getDeviceSettings()
								.eventMatrix.getAuxSettings(0)
								.isActive()) {
					if (cellValue.device.getDeviceSettings()
							.eventMatrix.getAuxSettings(0)
							.getExtra() == 0) {
						cellValue.device.getDeviceSettings()
								.eventMatrix.getAuxSettings(0)
								.setActive(false);
						JOptionPane.showMessageDialog(
								cellValue.device.dialogs.getContainer(),
								cellValue.device.getStrings()
										.getString(
												"alarm_1_disabled_due_to_hw_arm_disarm_enabled"));
					}
				}
			}

			break;
		}

		case 1: {
			if (cellValue.device.getDeviceSettings().cameraCount
					.isChannelSet(196642)
					&& enableCheckBox.isSelected()) {
				if (cellValue.device.getDeviceSettings()
						.eventMatrix.getAuxSettings(1)
						.isActive()) {
					cellValue.device.getDeviceSettings().eventMatrix.getAuxSettings(1)
							.setActive(false);
					JOptionPane.showMessageDialog(
							cellValue.device.dialogs.getContainer(),
							cellValue.device.getStrings()
									.getString(
											"alarm_2_disabled_due_to_security_switch_enabled"));
				}
			}
			break;
		}

		case 2: {
			// For row 2 the channel chooses the conflicting setting: channel 0 the settings view,
			// 1 the camera view, 2 the aux view and 3 the status flags. Other channel values
			// change nothing.
			if (cellValue.channelId == 0) {
				if (cellValue.device.getDeviceSettings().cameraCount
						.isChannelSet(196641)
						&& enableCheckBox.isSelected()) {
					// Mirrors row 0 from the other side: channelId is 0 here, so the extra value
					// checked belongs to aux setting 0.
					if (cellValue.device.getDeviceSettings()
							.eventMatrix.getSettingsView()
							.isActive()) {
						if (cellValue.device.getDeviceSettings()
								.eventMatrix.getSettingsView()
								.getMode() == 0) {
							if (cellValue.device.getDeviceSettings().eventMatrix
									.getAuxSettings(
											cellValue.channelId)
									.getExtra() == 0) {
								cellValue.device.getDeviceSettings()
										.eventMatrix.getSettingsView()
										.setActive(
												false);
								JOptionPane.showMessageDialog(
										cellValue.device.dialogs.getContainer(),
										cellValue.device.getStrings()
												.getString(
														"arm_disarm_disabled_due_to_alarm_sensor_1_enabled"));
							}
						}
					}
				}
			} else if (cellValue.channelId == 1) {
				if (cellValue.device.getDeviceSettings().cameraCount
						.isChannelSet(196642)
						&& enableCheckBox.isSelected()) {
					if (cellValue.device.getDeviceSettings()
							.eventMatrix.getCameraView()
							.isActive()) {
						cellValue.device.getDeviceSettings()
								.eventMatrix.getCameraView()
								.setActive(false);
						JOptionPane.showMessageDialog(
								cellValue.device.dialogs.getContainer(),
								cellValue.device.getStrings()
										.getString(
												"security_switch_disabled_due_to_alarm_sensor_2_enabled"));
					}
				}
			} else if (cellValue.channelId == 2) {
				// Uses the same capability bit as row 8. Enabling either side switches off the
				// other: row 8 clears aux setting 2, and this branch clears the aux view.
				if (cellValue.device.getDeviceSettings().cameraCount
						.isChannelSet(196643)
						&& enableCheckBox.isSelected()) {
					if (cellValue.device.getDeviceSettings()
							.eventMatrix.getAuxView()
							.isActive()) {
						cellValue.device.getDeviceSettings()
								.eventMatrix.getAuxView()
								.setActive(false);
						JOptionPane.showMessageDialog(
								cellValue.device.dialogs.getContainer(),
								cellValue.device.getStrings()
										.getString(
												"power_failure_disabled_due_to_alarm_sensor_3_enabled"));
					}
				}
			} else if (cellValue.channelId == 3) {
				// Uses the same capability bit as row 7. Enabling either side switches off the
				// other: row 7 clears aux setting 3, and this branch clears the status flags.
				if (cellValue.device.getDeviceSettings().cameraCount
						.isChannelSet(196644)
						&& enableCheckBox.isSelected()) {
					if (cellValue.device.getDeviceSettings()
							.eventMatrix.getStatusFlags()
							.isActive()) {
						cellValue.device.getDeviceSettings()
								.eventMatrix.getStatusFlags()
								.setActive(false);
						JOptionPane.showMessageDialog(
								cellValue.device.dialogs.getContainer(),
								cellValue.device.getStrings()
										.getString(
												"system_tamper_disabled_due_to_alarm_sensor_4_enabled"));
					}
				}
			}
			break;
		}

		case 7: {
			if (cellValue.device.getDeviceSettings().cameraCount
					.isChannelSet(196644)
					&& enableCheckBox.isSelected()) {
				if (cellValue.device.getDeviceSettings()
						.eventMatrix.getAuxSettings(3)
						.isActive()) {
					cellValue.device.getDeviceSettings().eventMatrix.getAuxSettings(3)
							.setActive(false);
					JOptionPane.showMessageDialog(
							cellValue.device.dialogs.getContainer(),
							cellValue.device.getStrings()
									.getString(
											"alarm_4_disabled_due_to_system_tamper_enabled"));
				}
			}
			break;
		}

		case 8: {
			if (cellValue.device.getDeviceSettings().cameraCount
					.isChannelSet(196643)
					&& enableCheckBox.isSelected()) {
				if (cellValue.device.getDeviceSettings()
						.eventMatrix.getAuxSettings(2)
						.isActive()) {
					cellValue.device.getDeviceSettings().eventMatrix.getAuxSettings(2)
							.setActive(false);
					JOptionPane.showMessageDialog(
							cellValue.device.dialogs.getContainer(),
							cellValue.device.getStrings()
									.getString(
											"alarm_3_disabled_due_to_power_failure_enabled"));
				}
			}
			break;
		}

		default:
			break;
		}
		// Ending editing on every click makes the table read getCellEditorValue immediately, so
		// the new state is committed without waiting for focus to leave the cell.
		fireEditingStopped();
	}

	public final Component getTableCellEditorComponent(JTable table,
			Object cellValue, boolean isSelected, int row, int column) {

		this.cellValue = (MotionSettingRow) cellValue;

		DeviceSettings deviceSettings = this.cellValue.device.getDeviceSettings();

		boolean enable = deviceSettings.eventMatrix
				.getRecordView(this.cellValue.rowIndex,
						this.cellValue.channelId)
				.isActive();

		// The checkbox is made opaque and given the table's selection background, so the cell
		// being edited looks selected.
		enableCheckBox.setOpaque(true);
		enableCheckBox.setBackground(table.getSelectionBackground());

		enableCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
		enableCheckBox.setSelected(enable);

		return enableCheckBox;
	}

	public final Object getCellEditorValue() {
		DeviceSettings deviceSettings = cellValue.device.getDeviceSettings();

		RecordView recordView = deviceSettings.eventMatrix
				.getRecordView(cellValue.rowIndex,
						cellValue.channelId);

		// Only this record view is written here. Any conflicting setting was already cleared in
		// actionPerformed before editing stopped.
		recordView.setActive(enableCheckBox.isSelected());

		return cellValue;
	}
}
