package com.aldaza.ui2;

import com.aldaza.settings.ControlFlag;
import com.aldaza.codec.AppContext;

public final class SettingsTableModel extends BaseSettingsTableModel
{
	private final static String[] settingNames =
	{ 
		"enabled",
		"used_disk_space",
		"live",
		"switch",
		"dial_back",
		"e-mail",
		"sms",
		"ptz",
		"led",
		"buzzer"
	};
				
	private final static byte[] settingTypes =
	{
		0,
		1,
		2,
		3,
		4,
		5,
		6,
		7,
		8,
		9
	};		

	public SettingsTableModel(AppContext c)
	{
		super(c);

		this.columns.setColumns(SettingsTableModel.settingNames, SettingsTableModel.settingTypes);
		
		this.columns.setColumnVisible(2, this.settings.optionFlags[6]);
		this.columns.setColumnVisible(3, this.settings.optionFlags[1] );
		this.columns.setColumnVisible(4, this.settings.optionFlags[2]);
		this.columns.setColumnVisible(5, this.settings.optionFlags[3]);
		this.columns.setColumnVisible(6, this.settings.optionFlags[10]);
		this.columns.setColumnVisible(7, this.settings.optionFlags[7]);
		this.columns.setColumnVisible(8, this.settings.optionFlags[5]);
		this.columns.setColumnVisible(9, this.settings.optionFlags[4]);
	}	
	
	
	@Override
	public final int getRowCount()
	{
		return 1;
	}

	@Override
	public final Object getValueAt(int x, int y)
	{
		byte type = this.columns.getColumnType(y);
		
		Object value = "";
		
		switch (type)
		{
		case '\0':
			NumericCell b0;
			(b0 = new NumericCell()).column = x;
			b0.device = this.context;
			b0.row = 5;
			value = b0;
			break;
				
		case '\u0001':
			ButtonCell b1;
			(b1 = new ButtonCell()).column = x;
			b1.device = this.context;
			b1.row = 5;
			value = b1;
			break;
				
		case '\u0002':
			CheckColumn b2;
			(b2 = new CheckColumn()).column = x;
			b2.device = this.context;
			b2.row = 5;
			value = b2;
			break;
				
		case '\u0003':
			SwitchCell b3;
			(b3 = new SwitchCell()).column = x;
			b3.device = this.context;
			b3.row = 5;
			value = b3;
			break;
				
		case '\u0004':
			DefaultSettingsPanel b4;
			(b4 = new DefaultSettingsPanel()).column = x;
			b4.device = this.context;
			b4.row = 5;
			value = b4;
			break;
				
		case '\u0005':
			ScheduleRow b5;
			(b5 = new ScheduleRow()).column = x;
			b5.device = this.context;
			b5.row = 5;
			value = b5;
			break;
				
		case '\u0006':
			BlockCell b6;
			(b6 = new BlockCell()).column = x;
			b6.device = this.context;
			b6.row = 5;
			value = b6;
			break;
				
		case '\u0007':
			CheckCell b7;
			(b7 = new CheckCell()).column = x;
			b7.device = this.context;
			b7.row = 5;
			value = b7;
			break;
				
		case '\b':
			PlainSettingsCell b8;
			(b8 = new PlainSettingsCell()).column = x;
			b8.device = this.context;
			b8.row = 5;
			value = b8;
			break;
				
		case '\t':
			EventRow b9;
			(b9 = new EventRow()).column = x;
			b9.device = this.context;
			b9.row = 5;
			value = b9;
			break;
		}
		
		return value;	
	}

	@Override
	public final void setValueAt(Object source, int x, int y)
	{

		switch (this.columns.getColumnType(y))
		{
		case '\0':
			fireTableRowsUpdated(x, x);
		default:
		}
	}

	@Override
	public final Class getColumnClass(int x)
	{
		byte type = this.columns.getColumnType(x);
		
		Class c = String.class;
		
		switch (type)
		{
		case '\0':
			c = NumericCell.class;
			break;
		case '\u0001':
			c = ButtonCell.class;
			break;
		case '\u0002':
			c = CheckColumn.class;
			break;
		case '\u0003':
			c = SwitchCell.class;
			break;
		case '\u0004':
			c = DefaultSettingsPanel.class;
			break;
		case '\u0005':
			c = ScheduleRow.class;
			break;
		case '\u0006':
			c = BlockCell.class;
			break;
		case '\u0007':
			c = CheckCell.class;
			break;
		case '\b':
			c = PlainSettingsCell.class;
			break;
		case '\t':
			c = EventRow.class;
			break;
		}
		
		return c;
	}

	@Override
	public final boolean isCellEditable(int x, int y)
	{
		boolean value = false;

		if (y == 0)
		{
			value = true;
		}
		else
		{
			ControlFlag flag = this.settings.eventMatrix.getParam(5,x);
			
			if (flag.isEnabled())
				value = true;
		}
		
		return value;
	}
}
