package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//{{{ ExportDialogMouseListener1000 class
final class ExportDialogMouseListener1000 extends MouseAdapter
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogMouseListener1000
	ExportDialogMouseListener1000(AdvancedSettingDialog owner)
	{
		this.owner = owner;
	}
	//}}}
	//}}} Constructors

	//{{{ Methods
	//{{{ mouseReleased
	@Override
	public final void mouseReleased(MouseEvent event)
	{
		// Only mouse releases reach AdvancedSettingDialog.irisControlSliderMouseReleased. Presses, clicks and moves fall
		// through to MouseAdapter's empty defaults.
		owner.irisControlSliderMouseReleased(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogMouseListener1000 class
