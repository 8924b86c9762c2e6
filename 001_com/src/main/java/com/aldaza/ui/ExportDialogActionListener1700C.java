package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener1700C class
final class ExportDialogActionListener1700C implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener1700C
	ExportDialogActionListener1700C(AdvancedSettingDialog owner)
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
		// One of four listeners routing to AdvancedSettingDialog.dayNightRadioActionPerformed. The handler receives the same
		// event object the control fired.
		owner.dayNightRadioActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener1700C class
//}}} Event listener
