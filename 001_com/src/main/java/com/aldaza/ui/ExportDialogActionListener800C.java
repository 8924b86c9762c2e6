package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener800C class
final class ExportDialogActionListener800C implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener800C
	ExportDialogActionListener800C(AdvancedSettingDialog owner)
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
		// The third listener routing to AdvancedSettingDialog.flickerRadioActionPerformed. The owner is the dialog given
		// when the listener was created.
		owner.flickerRadioActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener800C class
//}}} Event listener
