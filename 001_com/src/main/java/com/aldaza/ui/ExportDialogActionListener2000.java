package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener2000 class
final class ExportDialogActionListener2000 implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener2000
	ExportDialogActionListener2000(AdvancedSettingDialog owner)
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
		// Passes the action event to AdvancedSettingDialog.wdrOnRadioActionPerformed. It is the only listener shown that
		// routes to that handler.
		owner.wdrOnRadioActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener2000 class
//}}} Event listener
