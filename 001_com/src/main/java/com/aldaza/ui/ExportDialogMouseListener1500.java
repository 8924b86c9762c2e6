package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//{{{ ExportDialogMouseListener1500 class
final class ExportDialogMouseListener1500 extends MouseAdapter
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogMouseListener1500
	ExportDialogMouseListener1500(AdvancedSettingDialog owner)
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
		// Only mouse releases reach AdvancedSettingDialog.sharpnessSliderMouseReleased. Presses, clicks and moves use
		// MouseAdapter's empty defaults and are ignored.
		owner.sharpnessSliderMouseReleased(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogMouseListener1500 class
