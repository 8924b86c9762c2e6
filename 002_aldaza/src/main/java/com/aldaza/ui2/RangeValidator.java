/*
 * Task attached to the over-heat dialog's number field. handle builds a notice from the dialog's
 * bundle, gives it a LengthQueryTask created around this task, shows it on the dialog host and
 * returns 0.
 */
package com.aldaza.ui2;

import com.aldaza.dialog.NoticePanel;
import com.aldaza.task.BackgroundTask;

// Warns that the entered temperature is outside 0 ~ 255.
final class RangeValidator extends BackgroundTask
{
    final OverHeatDialog dialog;

    RangeValidator(OverHeatDialog overheatdialog, Object obj, String s)
    {
        super(obj, s);
        dialog = overheatdialog;
    }

    @Override
    protected final int handle(Object obj, Object obj1)
    {
        // Only the prefix comes from the bundle. The range text 0 ~ 255 is fixed in code.
        String s = dialog.bundle.getString("please_input_within_the_range") + " 0 ~ 255";
        NoticePanel noticepanel = new NoticePanel(dialog.context, dialog.bundle.getString("warning"), s, new LengthQueryTask(this, this));
        dialog.context.dialogHost.show(noticepanel);
        return 0;
    }
}
