package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener1800A class
final class ExportDialogActionListener1800A implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener1800A
	ExportDialogActionListener1800A(AdvancedSettingDialog owner)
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
		// Sends the click to AdvancedSettingDialog.senseUpRadioActionPerformed. Listener 1800B shares this handler, so both
		// controls trigger the same action.
		owner.senseUpRadioActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener1800A class
//}}} Event listener
