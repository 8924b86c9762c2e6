package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener1900 class
final class ExportDialogActionListener1900 implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener1900
	ExportDialogActionListener1900(AdvancedSettingDialog owner)
	{
		this.owner = owner;
	}
	//}}}
	//}}} Constructors

	//{{{ Methods
	//{{{ actionPerformed
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		// Passes the action event to AdvancedSettingDialog.senseUpDefaultButtonActionPerformed. It is the only listener shown that
		// routes to that handler.
		owner.senseUpDefaultButtonActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener1900 class
//}}} Event listener
