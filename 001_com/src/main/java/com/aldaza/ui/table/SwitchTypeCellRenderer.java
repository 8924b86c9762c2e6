/*
 * Renders a switch setting as a combo box whose choices depend on the column: column 1 uses
 * trigger modes, 2 contact modes and 3 input sources. For each cell a new ChoiceComboModel gets
 * the column's localized labels. Choices that the per-switch bit masks in the device settings do
 * not allow are marked unselected. Then the entry matching this row's byte in the cell's
 * ByteArrayState is chosen. The panel and its combo are reused for every cell, and only the model
 * is swapped.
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

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Cell render for Switch type tab.
 */
public final class SwitchTypeCellRenderer
	extends
		JPanel
	implements
		TableCellRenderer
{
	// constructor
	/**
	 * Init the table cell renderer.
	 */
	public SwitchTypeCellRenderer(AppContext context)
	{
		// The context must be non-null, because the logger is taken from it here.
		this.context = context;
		logger = this.context.getLogger();
		initComponents();
	}
	
	
	
	// INSTANCE FIELDS
	/**
	 * Switch state.
	 */
	private ByteArrayState switchState;
	/**
	 * Current row index.
	 */
	private int currentRow = -1;
	/**
	 * Application context.
	 */
	private AppContext context;
	/**
	 * Device settings.
	 */
	private DeviceSettings settings;
	/**
	 * Logger instance.
	 */
	private Logger2 logger = null;
	/**
	 * View instance, type combo.
	 */
	private JComboBox typeCombo;
	
	
	
	/**
	 * Creates the combo box and the layout.
	 */
	private void initComponents()
	{
		typeCombo = new JComboBox();
		
		typeCombo.setModel(new DefaultComboBoxModel(
			new String[]
				{
					"Item 1",
					"Item 2",
					"Item 3",
					"Item 4"
				}
			)
		);
		
		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(typeCombo, 0, 101, Short.MAX_VALUE)
				
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(
					typeCombo,
					GroupLayout.PREFERRED_SIZE,
					GroupLayout.DEFAULT_SIZE,
					GroupLayout.PREFERRED_SIZE)
					
		);
	}
	
	
	
	/**
	 * Render the cell with passed value and column index.
	 */	
	@Override
	public final Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column
	)
	{
		// The table row is also the switch index into every settings byte array, so those arrays
		// need at least as many entries as the table has rows.
		switchState = (ByteArrayState) value;
		currentRow = row;
		// Settings are read again for each cell, so a repaint picks up the latest device values.
		settings = context.getDeviceSettings();
		final ChoiceComboModel choices = new ChoiceComboModel(context);
		
		switch (column)
		{
			case 2:
				choices.setLocalizedLabels(DeviceState.CONTACT_MODES, null);
				
				// Masks apply only when the switch options are known and the switch is of camera
				// type; otherwise every contact mode stays available.
				if (settings.switchOptionsKnown &&
					settings.switchOnBroadOrExt.bytes[currentRow] == SwitchType.kSwitchCamera.code)
				{
					if (settings.switchNcnoOptions.bytes[currentRow] == 0) // Not Set
					{
						logger.logWarning(
							"SwitchTypeRender - "
							+ "Normal State Option shouldn't be 0, "
							+ "Switch:" + currentRow);
					}
	
					for (int j = 0; j < DeviceState.CONTACT_MODES.length; j++)
					{
						// Bit j allows mode j; for example, mask 0b101 keeps modes 0 and 2 and
						// clears mode 1.
						if ((settings.switchNcnoOptions.bytes[currentRow] & (1 << j)) == 0)
							choices.getChoices().setSelected(j, false);
						
					}
				}
				
				break;
				
			case 3:
	
				choices.setLocalizedLabels(DeviceState.INPUT_SOURCES, null);
				
				// disable some items from combobox
				for (int j = 0; j < DeviceState.INPUT_FLAGS.length; j++)
				{
					// Here bit j clears the choice at INPUT_FLAGS[j] rather than at j, and there
					// is no known-options check.
					if ((settings.switchSupportBroad.bytes[currentRow] & (1 << j)) == 0)
						choices.getChoices().setSelected(
							DeviceState.INPUT_FLAGS[j],
							false
						);
				}
				
				break;
			
			case 1:
				choices.setLocalizedLabels(DeviceState.TRIGGER_MODES, DeviceState.PRESET_CODES);
				
				if (settings.switchOptionsKnown &&
					settings.switchOnBroadOrExt.bytes[currentRow] == SwitchType.kSwitchCamera.code)
				{
					// A zero mask only logs a warning, and the loop below then clears every
					// trigger mode.
					if (settings.switchTypeOptions.bytes[currentRow] == 0) // Not Set
					{
						logger.logWarning(
							"SwitchTypeRender - "
							+ "Type Option shouldn't be 0,"
							+ " Switch:" + currentRow
						);
					}
					
					for (int j = 0; j < DeviceState.TRIGGER_MODES.length; j++)
					{
						if ((settings.switchTypeOptions.bytes[currentRow] & (1 << j)) == 0)
							choices.getChoices().setSelected(j, false);
					}
				}
				
				break;
			
			default:
				break;
		}
		
		
		// The value is selected after filtering; columns other than 1 to 3 get no labels before
		// this call.
		choices.selectByValue(switchState.bytes[currentRow]);
		// Each call puts a new model on the shared combo.
		typeCombo.setModel(choices);
		
		return this;

	}
}
