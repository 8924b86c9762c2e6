package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener1200 class
final class ExportDialogActionListener1200 implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener1200
	ExportDialogActionListener1200(AdvancedSettingDialog owner)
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
		// Passes the action event to AdvancedSettingDialog.autoIrisRadioActionPerformed. It is the only listener shown that
		// routes to that handler.
		owner.autoIrisRadioActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener1200 class
//}}} Event listener
