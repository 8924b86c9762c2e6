package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener2200 class
final class ExportDialogActionListener2200 implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener2200
	ExportDialogActionListener2200(AdvancedSettingDialog owner)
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
		// Passes the action event to AdvancedSettingDialog.wdrDefaultButtonActionPerformed. It is the only listener shown that
		// routes to that handler.
		owner.wdrDefaultButtonActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener2200 class
//}}} Event listener
