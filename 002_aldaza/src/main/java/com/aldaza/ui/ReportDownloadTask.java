/*
 * Runs in the background to report the result of a report download. It reads the downloader status
 * through the callback's owner, shows an information notice with the saved path or a failure
 * message, and then clears the held report.
 */
package com.aldaza.ui;

import com.aldaza.dialog.NoticePanel;
import com.aldaza.task.BackgroundTask;

final class ReportDownloadTask extends BackgroundTask {
    private SetupFileCallback panel;

    ReportDownloadTask(SetupFileCallback panel, Object data) {
        super(data);
        this.panel = panel;
    }

    @Override
    protected final int doInBackground(Object data) {
        String message = null;
        // Only status 0 counts as success, and it also copies the saved path into the path field;
        // any other status shows the cannot-be-downloaded text.
        switch (panel.owner.downloader.getStatus()) {
        case 0: // download succeeded
            message = panel.owner.messages.getString("the_report_has_been_saved_to") + ' ' + panel.owner.savedPath;
            panel.owner.pathField.setText(panel.owner.savedPath);
            break;
        default:
            message = panel.owner.messages.getString("the_report_cannot_be_downloaded");
            break;
        }
        NoticePanel notice = new NoticePanel(panel.owner.context, panel.owner.messages.getString("information"), message, null);
        panel.owner.context.dialogs.show(notice);
        // The report is cleared on both outcomes, after the notice is shown.
        panel.owner.reportHolder.report = null;
        return 0;
    }
}
