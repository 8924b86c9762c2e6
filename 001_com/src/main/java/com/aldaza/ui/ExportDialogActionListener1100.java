package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener1100 class
final class ExportDialogActionListener1100 implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener1100
	ExportDialogActionListener1100(AdvancedSettingDialog owner)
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
		// Passes the action event to AdvancedSettingDialog.openRadioActionPerformed. It is the only listener shown that
		// routes to that handler.
		owner.openRadioActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener1100 class
//}}} Event listener
