package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener1600 class
final class ExportDialogActionListener1600 implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener1600
	ExportDialogActionListener1600(AdvancedSettingDialog owner)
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
		// Passes the action event to AdvancedSettingDialog.sharpnessDefaultButtonActionPerformed. It is the only listener shown that
		// routes to that handler.
		owner.sharpnessDefaultButtonActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener1600 class
//}}} Event listener
