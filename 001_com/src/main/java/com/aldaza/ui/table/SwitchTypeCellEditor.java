/*
 * Edits one byte per row of a ByteArrayState through a combo box. Each edit rebuilds the combo
 * model for its column: trigger modes (1), contact modes (2) or input sources (3). Options the
 * device does not support are deselected using per-switch bit masks. getTableCellEditorComponent
 * must run before getCellEditorValue, since it sets the shared array and row. Picking an item
 * stops editing at once, and the chosen byte is then written back into that array.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Logger2;
import com.aldaza.data.ByteArrayState;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.DeviceState;
import com.aldaza.data.SwitchType;
import com.aldaza.ui4.ChoiceComboModel;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public final class SwitchTypeCellEditor extends AbstractCellEditor
implements ItemListener, TableCellEditor {
	/**
	 * Stays -1 until the first edit starts.
	 */
	private int editingRow = -1;
	/**
	 * Each instance owns its combo box, and its constructor adds this editor as the listener.
	 */
	private JComboBox typeComboBox = new JComboBox();
	private AppContext deviceContext;
	private ByteArrayState values;
	private DeviceSettings config;
	private Logger2 log = null;

	public SwitchTypeCellEditor(AppContext context) {
		super();
		
		deviceContext = context;
		typeComboBox.addItemListener(this);
		
		log = deviceContext.getLogger();
	}

	@Override
	public final Object getCellEditorValue() {
		// A negative selected value leaves the array unchanged. The array returned is the same
		// object handed in, changed in place.
		ChoiceComboModel model = (ChoiceComboModel) typeComboBox.getModel();
		byte value = model.getSelectedValue();
		
		if (value >= 0)
			values.bytes[editingRow] = value;
		
		return values;
	}

	@Override
	public final Component
	getTableCellEditorComponent(
		JTable table, Object value,
		boolean isSelected, int row, int column) {
		values = (ByteArrayState) value;
		editingRow = row;
		
		// Settings are fetched again for each edit, so the masks reflect the current device data.
		config = deviceContext.getDeviceSettings();

		ChoiceComboModel model = new ChoiceComboModel(deviceContext);
		switch (column) {
		case 1:
			model.setLocalizedLabels(DeviceState.TRIGGER_MODES, DeviceState.PRESET_CODES);
			
			// Masking applies only when the switch options are known and the switch's source is
			// the camera code.
			if (config.switchOptionsKnown &&
				config.switchOnBroadOrExt.bytes[editingRow] == SwitchType.kSwitchCamera.code) {
				
				// A zero mask is logged but not skipped, so every option then gets deselected.
				if (config.switchTypeOptions.bytes[editingRow] == 0)
					log.logWarning("SwitchTypeEditor - Type Option shouldn't be 0, Switch:" + editingRow);
				for (int k = 0; k < DeviceState.TRIGGER_MODES.length; k ++) {
					// Bit k enables option k. For example, a mask of 5 (binary 101) keeps options
					// 0 and 2 and deselects option 1.
					if ((config.switchTypeOptions.bytes[editingRow] & (1 << k)) == 0) {
						model.getChoices().setSelected(k, false);
					}
				}
			}
			break;
		case 2:
			model.setLocalizedLabels(DeviceState.CONTACT_MODES, null);
			
			if (config.switchOptionsKnown &&
				config.switchOnBroadOrExt.bytes[editingRow] == SwitchType.kSwitchCamera.code) {
				if (config.switchNcnoOptions.bytes[editingRow] == 0)
					log.logWarning("SwitchTypeEditor - Normal State Option shouldn't be 0, Switch:" + editingRow);
				for (int k = 0; k < DeviceState.CONTACT_MODES.length; k ++) {
					if ((config.switchNcnoOptions.bytes[editingRow] & (1 << k)) == 0) {
						model.getChoices().setSelected(k, false);
					}
				}
			}
			break;
		case 3:
			model.setLocalizedLabels(DeviceState.INPUT_SOURCES, null);
			// Here bit k maps to choice INPUT_FLAGS[k] rather than k, and it applies whether or
			// not the options are known.
			for (int k = 0; k < DeviceState.INPUT_FLAGS.length; k ++) {
				if ((config.switchSupportBroad.bytes[editingRow] & (1 << k)) == 0) {
					model.getChoices().setSelected(DeviceState.INPUT_FLAGS[k], false);
				}
			}
			break;
		}
		
		// The current byte is preselected before the model is installed, so the box opens on the
		// stored value.
		model.selectByValue(values.bytes[editingRow]);
		typeComboBox.setModel(model);
		
		return typeComboBox;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Each item event ends editing, so one pick commits without further confirmation.
		fireEditingStopped();
	}
}
