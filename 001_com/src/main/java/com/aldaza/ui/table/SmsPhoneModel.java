/*
 * A one-row table model showing the SMS phone numbers from the device settings. Column 0 gives the
 * localized row label, and the other columns give the phone text.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.AppContext;
import com.aldaza.data.IndexedRecordMap;
import com.aldaza.data.TextBlock;

public final class SmsPhoneModel
	extends
		DetailTableModel
{
	// constructor
	/**
	 * Create the table model
	 *
	 * @param context the application context
	 */
	public SmsPhoneModel(AppContext context)
	{
		super(context);
	}
	
	// instance variables
	/** rowKeys */
	private String[] rowKeys =
	{
		"sms_phone"
	};
	
	// tablemodel impl
	@Override
	public final int getRowCount()
	{
		return rowKeys.length;
	}
	
	
	@Override
	public final Object getValueAt(int row, int col)
	{
		String result = null;
		if (col == 0)
		{
			return bundle.getString(rowKeys[row]);
		}

		switch (row)
		{
			case 0:
				String phones = "";
				// When this channel bit is set, the phones are read from five text blocks;
				// otherwise they come from a single stored value.
				if (deviceSettings.cameraCount.isChannelSet(327723))
				{
				    IndexedRecordMap smsContacts = deviceSettings.eventIndependentAction;
					for (int i = 0; i < 5; i++)
					{
					    TextBlock contact = smsContacts.getTextBlock(i);
					    String phone = contact.getText();
						// Empty entries and the literal text "null" are skipped, so "111", "",
						// "222" gives "111, 222".
						if (!phone.equals("") &&
							!phone.equals("null"))
							phones += (phones.equals("") ? "" : ", ") + phone;
					}
				}
				else
				{
					phones = deviceSettings.eventSmsPhone.value;
				}
				
				result = phones;
				break;

			default:
				result = "";
				break;
		}

		// An empty result is shown as the localized not-available label.
		if (result.equals(""))
		{
			result = bundle.getString("n_a");
		}
		
		return result;
	}
}
