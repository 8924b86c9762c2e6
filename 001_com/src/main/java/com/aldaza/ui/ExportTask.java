/*
 * Command that ends an export: handle shows where the file was saved, then clears the active
 * transfer and open path and hides controller.owner.owner.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;

final class ExportTask extends Command {
    
    private BackupExportTask controller;
    
    ExportTask(BackupExportTask controller, Object argument) {
        super(argument);
        this.controller = controller;
    }

    @Override
    protected final int handle(Object argument) {
        MessageDialog messagedialog = new MessageDialog(controller.owner.owner.session, controller.owner.owner.strings.getString("export_file"), controller.owner.owner.strings.getString("the_export_file_has_been_saved_to") + controller.owner.owner.currentOpenPath, null);
        controller.owner.owner.session.dialogs.show(messagedialog);
        controller.owner.owner.deviceState.activeTransfer = null;
        // Cleared only after the message text is built, because that text reads currentOpenPath;
        // swapping these steps would report an empty path.
        controller.owner.owner.currentOpenPath = "";
        controller.owner.owner.setVisible(false);
        return 0;
    }
    
}
