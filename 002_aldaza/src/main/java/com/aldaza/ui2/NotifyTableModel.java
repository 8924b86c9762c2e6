package com.aldaza.ui2;

import com.aldaza.settings.ControlFlag;
import com.aldaza.codec.AppContext;

public final class NotifyTableModel extends BaseSettingsTableModel
{
	/**
	 * Ids 0 to 6 pair with these names by position. The switches below use these ids, not the
	 * visible column index.
	 */
	private static final String[] itemNames = {
		"enabled", "switch", "dial_back", "e-mail", "sms", "led", "buzzer"
	};
	private static final byte[] itemValues = {
		0, 1, 2, 3, 4, 5, 6
	};

	public NotifyTableModel(AppContext au)
	{
		super(au);
		columns.setOptions(itemNames, itemValues);
		// Columns 4 and 5 share optionFlags[10], so they show or hide together; column 0 keeps the
		// state setOptions gave it.
		columns.setSelected(1, settings.optionFlags[1]);
		columns.setSelected(2, settings.optionFlags[2]);
		columns.setSelected(3, settings.optionFlags[3]);
		columns.setSelected(4, settings.optionFlags[10]);
		columns.setSelected(5, settings.optionFlags[10]);
		columns.setSelected(6, settings.optionFlags[4]);
	}

	/**
	 * A single row, so every cell object is built for row 0.
	 */
	public final int getRowCount()
	{
		return 1;
	}

	public final Object getValueAt(int rowIndex, int columnIndex)
	{
		// columnIndex counts visible columns only; getValue maps it back to an id, and ids outside
		// 0 to 6 fall through to an empty string.
		byte colID = columns.getValue(columnIndex);
		Object ret = "";
		switch (colID)
		{
		case 0:
			NumericCell nc = new NumericCell();
			nc.index = rowIndex;
			nc.device = context;
			nc.category = 11;
			ret = nc;
			break;
		case 1:
			SwitchCell sc = new SwitchCell();
			sc.index = rowIndex;
			sc.device = context;
			sc.category = 11;
			ret = sc;
			break;
		case 2:
			DefaultSettingsPanel dsp = new DefaultSettingsPanel();
			dsp.index = rowIndex;
			dsp.device = context;
			dsp.category = 11;
			ret = dsp;
			break;
		case 3:
			ScheduleRow psr = new ScheduleRow();
			psr.index = rowIndex;
			psr.device = context;
			psr.category = 11;
			ret = psr;
			break;
		case 4:
			BlockCell bc = new BlockCell();
			bc.index = rowIndex;
			bc.device = context;
			bc.category = 11;
			ret = bc;
			break;
		case 5:
			PlainSettingsCell psc = new PlainSettingsCell();
			psc.index = rowIndex;
			psc.device = context;
			psc.category = 11;
			ret = psc;
			break;
		case 6:
			EventRow er = new EventRow();
			er.index = rowIndex;
			er.device = context;
			er.category = 11;
			ret = er;
			break;
		}
		return ret;
	}

	/**
	 * Only id 0 reacts, and only by repainting the row; the value is not stored here.
	 */
	public final void setValueAt(Object value, int rowIndex, int columnIndex)
	{
		byte colID = columns.getValue(columnIndex);
		switch (colID)
		{
		case 0:
			fireTableRowsUpdated(rowIndex, rowIndex);
			break;
		}
	}

	public final Class getColumnClass(int columnIndex)
	{
		byte colID = columns.getValue(columnIndex);
		Class ret = String.class;
		switch (colID)
		{
		case 0:
			ret = NumericCell.class;
			break;
		case 1:
			ret = SwitchCell.class;
			break;
		case 2:
			ret = DefaultSettingsPanel.class;
			break;
		case 3:
			ret = ScheduleRow.class;
			break;
		case 4:
			ret = BlockCell.class;
			break;
		case 5:
			ret = PlainSettingsCell.class;
			break;
		case 6:
			ret = EventRow.class;
			break;
		}
		return ret;
	}

	public final boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// Visible column 0 is always editable; other columns use the category 11 flag for the row,
		// whatever the column.
		if (columnIndex == 0)
			return true;
		ControlFlag f = settings.eventMatrix.getParam(11, rowIndex);

		return f.isEditable();
	}

}
