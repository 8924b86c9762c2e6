package com.aldaza.ui;

import com.aldaza.codec.Command;

/**
 * Reports the saved export path, then resets the dialog's export state and hides it.
 */
final class ExportTask extends Command {
    
    private ExportController controller;
    
    ExportTask(ExportController controller, Object argument) {
        super(argument);
        this.controller = controller;
    }

    @Override
    protected final int handle(Object argument) {
        // Built before exportPath is cleared below, so the path appears in the message.
        MessageDialog messagedialog = new MessageDialog(controller.parent.dialog.owner, controller.parent.dialog.bundle.getString("export_file"), controller.parent.dialog.bundle.getString("the_export_file_has_been_saved_to") + controller.parent.dialog.exportPath, null);
        controller.parent.dialog.owner.dialogs.show(messagedialog);
        controller.parent.dialog.session.activeExport = null;
        controller.parent.dialog.exportPath = "";
        controller.parent.dialog.setVisible(false);
        return 0;
    }
    
}
