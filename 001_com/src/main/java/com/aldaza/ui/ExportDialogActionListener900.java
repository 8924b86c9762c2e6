package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener900 class
final class ExportDialogActionListener900 implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener900
	ExportDialogActionListener900(AdvancedSettingDialog owner)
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
		// Passes the action event to AdvancedSettingDialog.flickerDefaultButtonActionPerformed. It is the only listener shown that
		// routes to that handler.
		owner.flickerDefaultButtonActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener900 class
//}}} Event listener
