package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener2100 class
final class ExportDialogActionListener2100 implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener2100
	ExportDialogActionListener2100(AdvancedSettingDialog owner)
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
		// Passes the action event to AdvancedSettingDialog.wdrOffRadioActionPerformed. It is the only listener shown that
		// routes to that handler.
		owner.wdrOffRadioActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener2100 class
//}}} Event listener
