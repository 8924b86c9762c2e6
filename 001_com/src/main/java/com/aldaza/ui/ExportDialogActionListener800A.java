package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener800A class
final class ExportDialogActionListener800A implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener800A
	ExportDialogActionListener800A(AdvancedSettingDialog owner)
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
		// Sends the click to AdvancedSettingDialog.flickerRadioActionPerformed. Listeners 800B and 800C share this handler,
		// so their controls behave alike.
		owner.flickerRadioActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener800A class
//}}} Event listener
