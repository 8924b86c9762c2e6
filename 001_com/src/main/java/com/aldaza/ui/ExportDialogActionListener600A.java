package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//{{{ Event listener
//{{{ ExportDialogActionListener600A class
final class ExportDialogActionListener600A implements ActionListener
{
	//{{{ Private members
	private ExportDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogActionListener600A
	ExportDialogActionListener600A(ExportDialog owner)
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
		// Forwards the click to ExportDialog.access$600. Listeners 600B and 600C route there too,
		// so one handler serves several controls.
		ExportDialog.access$600(owner, event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogActionListener600A class
//}}} Event listener
