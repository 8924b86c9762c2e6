package com.aldaza.ui2;

import com.aldaza.settings.ControlFlag;
import com.aldaza.codec.AppContext;

/**
 * Switch settings table model class.<br>
 * <br>
 * This class defines the columns and its contents for the switch settings table.
 *
 * @see BaseSettingsTableModel
 */
public final class SwitchSettingsTableModel extends BaseSettingsTableModel {
	/**
	 * Column keys in display order. Position n pairs with columnTypes[n], and setColumnVisible
	 * below refers to these same positions.
	 */
	private static final String[] columnNames = {
		"name",
		"enabled",
		"setting",
		"zone_type",
		"live",
		"recording",
		"switch",
		"dial_back",
		"e-mail",
		"sms",
		"ptz",
		"led",
		"buzzer"
	};
	/**
	 * Each byte picks the cell class in getValueAt and getColumnClass. Here the type equals the
	 * column position, which isCellEditable relies on when it tests col == 1.
	 */
	private static final byte[] columnTypes = {
		0, 1, 2, 3, 4,
		5, 6, 7, 8,
		9, 10, 11, 12
	};

	/**
	 * The constructor of switch settings table model class.
	 *
	 * @param context the global {@link AppContext} object
	 */
	public SwitchSettingsTableModel(AppContext context) {
		super(context);
		// Columns are registered first because the setColumnVisible calls below index into them.
		columns.setColumns(columnNames, columnTypes);
		// The zone_type column is shown only when the device reports this feature.
		boolean visible = settings.deviceInfo.hasFeature(131094);
		columns.setColumnVisible(3, visible);
		// The supportedActions indices do not follow column order: live uses index 6 while
		// recording uses 0.
		visible = settings.supportedActions[6];
		columns.setColumnVisible(4, visible);
		visible = settings.supportedActions[0];
		columns.setColumnVisible(5, visible);
		visible = settings.supportedActions[1];
		columns.setColumnVisible(6, visible);
		visible = settings.supportedActions[2];
		columns.setColumnVisible(7, visible);
		visible = settings.supportedActions[3];
		columns.setColumnVisible(8, visible);
		visible = settings.supportedActions[10];
		columns.setColumnVisible(9, visible);
		visible = settings.supportedActions[7];
		columns.setColumnVisible(10, visible);
		visible = settings.supportedActions[5];
		columns.setColumnVisible(11, visible);
		// The buzzer column needs action 4 and also the absence of feature 327719.
		visible = settings.supportedActions[4] && !settings.deviceInfo.hasFeature(327719);
		columns.setColumnVisible(12, visible);
	}

	/**
	 * Returns the number of rows in this table model.
	 * The number of rows is taken from the device information.
	 *
	 * @return the number of rows in this table model
	 */
	public final int getRowCount() {
		// One row per switch. A device with zero switches gives an empty table.
		return settings.deviceInfo.getSwitchCount();
	}

	/**
	 * Returns the contents of cell located at specific row and column.
	 *
	 * @param rowIndex The row index for specifying the cell.
	 * @param columnIndex The column index for specifying the cell.
	 *
	 * @return The object holding the contents of the cell.
	 */
	public final Object getValueAt(final int rowIndex, final int columnIndex) {
		// Unknown types yield an empty string, which matches the String.class fallback in
		// getColumnClass.
		Object result = "";
		// A new cell object is built on every call. The row index goes into its column field and
		// the fixed value 3 into its row field, the same 3 that isCellEditable passes to getFlag.
		final byte type = columns.getColumnType(columnIndex);
		switch (type) {
		case 1:
			NumericCell numeric = new NumericCell();
			numeric.column = rowIndex;
			numeric.device = context;
			numeric.row = 3;
			result = numeric;
			break;
		case 5:
			NumberCell number = new NumberCell();
			number.column = rowIndex;
			number.device = context;
			number.row = 3;
			result = number;
			break;
		case 2:
			TextCell text = new TextCell();
			text.column = rowIndex;
			text.device = context;
			text.row = 3;
			result = text;
			break;
		case 3:
			ChoiceCell choice = new ChoiceCell();
			choice.column = rowIndex;
			choice.device = context;
			choice.row = 3;
			result = choice;
			break;
		case 6:
			SwitchCell toggle = new SwitchCell();
			toggle.column = rowIndex;
			toggle.device = context;
			toggle.row = 3;
			result = toggle;
			break;
		case 9:
			BlockCell block = new BlockCell();
			block.column = rowIndex;
			block.device = context;
			block.row = 3;
			result = block;
			break;
		case 4:
			CheckColumn detection = new CheckColumn();
			detection.column = rowIndex;
			detection.device = context;
			detection.row = 3;
			result = detection;
			break;
		case 0:
			DateTimeColumn dateTime = new DateTimeColumn();
			dateTime.column = rowIndex;
			dateTime.device = context;
			dateTime.row = 3;
			result = dateTime;
			break;
		case 11:
			PlainSettingsCell plain = new PlainSettingsCell();
			plain.column = rowIndex;
			plain.device = context;
			plain.row = 3;
			result = plain;
			break;
		case 12:
			EventRow event = new EventRow();
			event.column = rowIndex;
			event.device = context;
			event.row = 3;
			result = event;
			break;
		case 10:
			CheckCell checkCell = new CheckCell();
			checkCell.column = rowIndex;
			checkCell.device = context;
			checkCell.row = 3;
			result = checkCell;
			break;
		case 8:
			ScheduleRow schedule = new ScheduleRow();
			schedule.column = rowIndex;
			schedule.device = context;
			schedule.row = 3;
			result = schedule;
			break;
		case 7:
			DefaultSettingsPanel defaultSettings = new DefaultSettingsPanel();
			defaultSettings.column = rowIndex;
			defaultSettings.device = context;
			defaultSettings.row = 3;
			result = defaultSettings;
			break;
		default:
		}
		return result;
	}

	/**
	 * Called as user completes editing on a cell; refreshes the row
	 * when the "enabled" column has been edited.
	 *
	 * @param value  The new value of the cell after editing.
	 * @param row  The row index of the cell.
	 * @param col  The column index of the cell.
	 */
	public final void setValueAt(final Object value, final int row, final int col) {
		// The value is not stored here. Only an edit in the type-1 "enabled" column redraws its
		// whole row.
		final byte type = columns.getColumnType(col);
		switch (type) {
		case 1:
			fireTableRowsUpdated(row, row);
			break;
		default:
		}
	}

	/**
	 * Gets the data class of cells in a particular column.
	 *
	 * @param c the column index of the cell
	 *
	 * @return the class of cells which data type is identified as the column index <code>c</code>
	 */
	public final Class getColumnClass(final int c) {
		final byte type = columns.getColumnType(c);
		// Keep this switch in step with getValueAt so that each type reports the class of the
		// object it returns.
		Class result = String.class;
		switch (type) {
		case 1:
			result = NumericCell.class;
			break;
		case 2:
			result = TextCell.class;
			break;
		case 3:
			result = ChoiceCell.class;
			break;
		case 6:
			result = SwitchCell.class;
			break;
		case 9:
			result = BlockCell.class;
			break;
		case 4:
			result = CheckColumn.class;
			break;
		case 0:
			result = DateTimeColumn.class;
			break;
		case 5:
			result = NumberCell.class;
			break;
		case 11:
			result = PlainSettingsCell.class;
			break;
		case 12:
			result = EventRow.class;
			break;
		case 10:
			result = CheckCell.class;
			break;
		case 8:
			result = ScheduleRow.class;
			break;
		case 7:
			result = DefaultSettingsPanel.class;
			break;
		default:
		}
		return result;
	}

	/**
	 * Returns whether a cell is editable (writable) or not.
	 *
	 * @param row  The row index of the cell.
	 * @param col  The column index of the cell.
	 *
	 * @return <code>true</code> if the cell is writable, <code>false</code> otherwise.
	 */
	public final boolean isCellEditable(final int row, final int col) {
		boolean result = false;
		// Column 1 is always editable. Every other column follows the switch config flag for (3,
		// row).
		if (col == 1) {
			result = true;
		} else {
			ControlFlag cf = settings.switchConfig.getFlag(3, row);
			result = cf.isEditable();
		}
		return result;
	}
}
