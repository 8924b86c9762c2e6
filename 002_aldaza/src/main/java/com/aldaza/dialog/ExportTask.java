/*
 * Runs when the export finishes: it shows a notice with the saved file's path, then clears the
 * server's current worker, empties the export path and hides the progress dialog, all through
 * owner.owner.progressDialog.
 */
package com.aldaza.dialog;

import com.aldaza.task.BackgroundTask;

final class ExportTask extends BackgroundTask {
   private SettingsExportTask owner;
   ExportTask(SettingsExportTask owner, Object shared) {
      super(shared);
      this.owner = owner;
   }

   @Override
   protected final int done(Object shared) {
      NoticePanel notice = new NoticePanel(this.owner.owner.progressDialog.appContext, this.owner.owner.progressDialog.messages.getString("export_file"), this.owner.owner.progressDialog.messages.getString("the_export_file_has_been_saved_to") + this.owner.owner.progressDialog.exportPath, null);
      this.owner.owner.progressDialog.appContext.panelManager.showPanel(notice);
      this.owner.owner.progressDialog.server.currentWorker = null;
      // The path is cleared only after the notice text is built, so the message still holds it.
      this.owner.owner.progressDialog.exportPath = "";
      this.owner.owner.progressDialog.setVisible(false);
      return 0;
   }
}
