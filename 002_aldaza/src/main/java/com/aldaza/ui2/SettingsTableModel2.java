/*
 * A table model with one row per channel and up to eleven feature columns, each shown or hidden by
 * device capability flags at construction. Each cell value is a fresh cell object of the column's
 * type, carrying the device, a fixed row of 4 and the table row as its column. Renderers and
 * editors read the setting from that object. getColumnClass returns the same types so the table
 * can choose renderers and editors by class.
 */
package com.aldaza.ui2;

import com.aldaza.codec.AppContext;

@SuppressWarnings("serial")
public final class SettingsTableModel2 extends BaseSettingsTableModel {

	/**
	 * These names are paired by position with columnIds. The id is what getValueAt, setValueAt and
	 * getColumnClass switch on.
	 */
	private final static String[] columnNames = {
		"name", "enabled", "live", "recording", "switch",
		"dial_back", "e-mail", "sms", "ptz", "led", "buzzer" };

	private static final byte[] columnIds = {
		0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };

	public SettingsTableModel2(AppContext c) {
		super(c);
		columns.define(columnNames, columnIds);

		// Indexes here are positions in the defined columns, so 2 is "live". The capability index
		// differs per column and is not in order; for example, column 7 uses capabilities[10].
		columns.setVisible(2, settings.capabilities[6]);

		// the recording column is hidden when feature 327720 is supported
		boolean enableRecordingColumn = settings.capabilities[0];
		// The column shows only when capabilities[0] is true and the feature test fails. If
		// capabilities[0] is false, the feature is not queried.
		if(enableRecordingColumn)
			enableRecordingColumn = !settings.featureSupport.supports(327720);
		columns.setVisible(3, enableRecordingColumn);

		columns.setVisible(4, settings.capabilities[1]);
		columns.setVisible(5, settings.capabilities[2]);
		columns.setVisible(6, settings.capabilities[3]);

		columns.setVisible(7, settings.capabilities[10]);
		columns.setVisible(8, settings.capabilities[7]);
		columns.setVisible(9, settings.capabilities[5]);
		columns.setVisible(10, settings.capabilities[4]);
	}

	// <editor-fold defaultstate="collapsed" desc="Table Model">

	@Override
	public final int getRowCount() {
		// There is one table row per channel reported by the feature support.
		return settings.featureSupport.getChannelCount();
	}

	@Override
	public final Object getValueAt(int rowIndex, int columnIndex) {
		// The switch works on the id from columns, not on the raw column index.
		byte id = columns.getId(columnIndex);
		// An id outside 0 to 10 leaves the empty string as the value.
		Object ret = "";
		switch(id) {
		case 0: {
			// Every branch builds a new object on each call. The table row becomes the object's
			// column and its row is always 4, so table row 2 gives column 2, row 4.
			DateTimeColumn s = new DateTimeColumn();
			s.column = rowIndex;
			s.device = device;
			s.row = 4;
			ret = s;
			break;
		}

		case 1: {
			NumericCell s = new NumericCell();
			s.column = rowIndex;
			s.device = device;
			s.row = 4;
			ret = s;
			break;
		}

		case 2: {
			CheckColumn s = new CheckColumn();
			s.column = rowIndex;
			s.device = device;
			s.row = 4;
			ret = s;
			break;
		}

		case 3: {
			NumberCell s = new NumberCell();
			s.column = rowIndex;
			s.device = device;
			s.row = 4;
			ret = s;
			break;
		}

		case 4: {
			SwitchCell s = new SwitchCell();
			s.column = rowIndex;
			s.device = device;
			s.row = 4;
			ret = s;
			break;
		}

		case 5: {
			DefaultSettingsPanel s = new DefaultSettingsPanel();
			s.column = rowIndex;
			s.device = device;
			s.row = 4;
			ret = s;
			break;
		}

		case 6: {
			ScheduleRow s = new ScheduleRow();
			s.column = rowIndex;
			s.device = device;
			s.row = 4;
			ret = s;
			break;
		}

		case 7: {
			BlockCell s = new BlockCell();
			s.column = rowIndex;
			s.device = device;
			s.row = 4;
			ret = s;
			break;
		}

		case 8: {
			CheckCell s = new CheckCell();
			s.column = rowIndex;
			s.device = device;
			s.row = 4;
			ret = s;
			break;
		}

		case 9: {
			PlainSettingsCell s = new PlainSettingsCell();
			s.column = rowIndex;
			s.device = device;
			s.row = 4;
			ret = s;
			break;
		}

		case 10: {
			EventRow s = new EventRow();
			s.column = rowIndex;
			s.device = device;
			s.row = 4;
			ret = s;
			break;
		}
		
		}
		return ret;
	}

	@Override
	public final void setValueAt(Object value, int rowIndex, int columnIndex) {
		// Nothing is stored here. For id 1 the whole row is redrawn, and other ids are ignored.
		byte id = columns.getId(columnIndex);
		switch(id) {
		case 1:
			fireTableRowsUpdated(rowIndex, rowIndex);
			break;
		}
	}

	@Override
	public final Class getColumnClass(int columnIndex) {
		byte id = columns.getId(columnIndex);
		switch(id) {
		case 0:
			return DateTimeColumn.class;

		case 1:
			return NumericCell.class;

		case 2:
			return CheckColumn.class;

		case 3:
			return NumberCell.class;

		case 4:
			return SwitchCell.class;

		case 5:
			return DefaultSettingsPanel.class;

		case 6:
			return ScheduleRow.class;

		case 7:
			return BlockCell.class;

		case 8:
			return CheckCell.class;
			
		case 9:
			return PlainSettingsCell.class;

		case 10:
			return EventRow.class;
		}
		// Any unknown id falls back to String.
		return String.class;
	}

	@Override
	public final boolean isCellEditable(int rowIndex, int columnIndex) {
		// Raw column index 1 is always editable. Any other cell is editable only while the flag at
		// row 4 for this channel in paramMap is enabled.
		if(columnIndex == 1)
			return true;

		return settings.paramMap.getParam(4, rowIndex).isEnabled();
	}

	// </editor-fold>

}
