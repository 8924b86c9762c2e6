package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener1700B class
final class ExportDialogActionListener1700B implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener1700B
	ExportDialogActionListener1700B(AdvancedSettingDialog owner)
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
		// Shares AdvancedSettingDialog.dayNightRadioActionPerformed with 1700A, 1700C and 1700D. The event is forwarded
		// unchanged, together with the owning dialog.
		owner.dayNightRadioActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener1700B class
//}}} Event listener
