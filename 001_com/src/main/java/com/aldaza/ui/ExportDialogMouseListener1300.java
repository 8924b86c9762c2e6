package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//{{{ ExportDialogMouseListener1300 class
final class ExportDialogMouseListener1300 extends MouseAdapter
{
	//{{{ Private members
	private AdvancedSettingDialog owner = null;
	//}}}

	//{{{ Constructors
	//{{{ ExportDialogMouseListener1300
	ExportDialogMouseListener1300(AdvancedSettingDialog owner)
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
		// Only mouse releases reach AdvancedSettingDialog.irisSensitivitySliderMouseReleased. Other mouse events use
		// MouseAdapter's empty defaults and are ignored.
		owner.irisSensitivitySliderMouseReleased(event);
	}
	//}}}
	//}}}
}
//}}} ExportDialogMouseListener1300 class
