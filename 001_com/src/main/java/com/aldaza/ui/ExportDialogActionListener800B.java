package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener800B class
final class ExportDialogActionListener800B implements ActionListener
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener800B
	ExportDialogActionListener800B(AdvancedSettingDialog owner)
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
		// Shares AdvancedSettingDialog.flickerRadioActionPerformed with 800A and 800C. The event is forwarded as is,
		// together with the owning dialog.
		owner.flickerRadioActionPerformed(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener800B class
//}}} Event listener
