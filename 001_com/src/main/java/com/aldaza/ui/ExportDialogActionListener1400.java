package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener1400 class
final class ExportDialogActionListener1400 implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener1400
	ExportDialogActionListener1400(AdvancedSettingDialog owner)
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
		// Passes the action event to AdvancedSettingDialog.irisDefaultButtonActionPerformed. It is the only listener shown that
		// routes to that handler.
		owner.irisDefaultButtonActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener1400 class
//}}} Event listener
