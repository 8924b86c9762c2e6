package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener600B class
final class ExportDialogActionListener600B implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener600B
	ExportDialogActionListener600B(AdvancedSettingDialog owner)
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
		// Same target as 600A and 600C: the click goes to AdvancedSettingDialog.whiteBalanceRadioActionPerformed with the
		// original event unchanged.
		owner.whiteBalanceRadioActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener600B class
//}}} Event listener
