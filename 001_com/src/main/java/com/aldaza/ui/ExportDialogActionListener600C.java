package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener600C class
final class ExportDialogActionListener600C implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener600C
	ExportDialogActionListener600C(AdvancedSettingDialog owner)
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
		// The third listener routing to AdvancedSettingDialog.whiteBalanceRadioActionPerformed. The handler gets the same event
		// object the control fired.
		owner.whiteBalanceRadioActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener600C class
//}}} Event listener
