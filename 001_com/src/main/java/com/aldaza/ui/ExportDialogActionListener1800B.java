package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener1800B class
final class ExportDialogActionListener1800B implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener1800B
	ExportDialogActionListener1800B(AdvancedSettingDialog owner)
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
		// Shares AdvancedSettingDialog.senseUpRadioActionPerformed with 1800A. The event is forwarded unchanged, together
		// with the owning dialog, to that handler.
		owner.senseUpRadioActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener1800B class
//}}} Event listener
