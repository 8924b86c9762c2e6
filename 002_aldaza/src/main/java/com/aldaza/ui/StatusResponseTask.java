/*
 * Handles the answer to a status confirmation on the video settings panel. On decline, it hides
 * the detail button and rebuilds the frame rate choices. On confirm, it records the selected frame
 * rate as pending, sets the status to 4 and opens a BatchPanel through the navigator.
 */
package com.aldaza.ui;

final class StatusResponseTask extends com.aldaza.task.BackgroundTask {

    StatusResponseTask(final VideoSettingsPanel panel, Object arg) {
        super(arg);
        this.parent = panel;
    }

    @Override
    protected final int onResponse(Object result) {
        final com.aldaza.dialog.ConfirmDialog dialog;
        final com.aldaza.dialog.BatchPanel batchPanel;

        if (!(dialog = (com.aldaza.dialog.ConfirmDialog)result).isConfirmed()) {
            this.parent.detailButton.setVisible(false);
            this.parent.updateFrameRateOptions();
        } else {
            // The pending frame rate is captured before the status changes and the batch panel
            // opens, so it reflects the user's choice at the moment of confirming.
            this.parent.pendingFrameRate = this.parent.frameRateModel.getSelectedValue();
            VideoSettingsPanel.setStatus(this.parent, 4);
            batchPanel = new com.aldaza.dialog.BatchPanel(this.parent.context, null);
            this.parent.context.navigator.open(batchPanel);
        }

        return 0;
    }

    private VideoSettingsPanel parent;
}
