package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener600A class
final class ExportDialogActionListener600A implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener600A
	ExportDialogActionListener600A(AdvancedSettingDialog owner)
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
		// Forwards the click to AdvancedSettingDialog.whiteBalanceRadioActionPerformed. Listeners 600B and 600C route there too,
		// so one handler serves several controls.
		owner.whiteBalanceRadioActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener600A class
//}}} Event listener
