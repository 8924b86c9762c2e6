/*
 * Reads the confirm dialog result. Only a confirmed answer reloads the video settings panel; a
 * declined one changes nothing. It always returns 0.
 */
package com.aldaza.ui;

final class RefreshResponseTask extends com.aldaza.task.BackgroundTask {

    RefreshResponseTask(final VideoSettingsPanel panel, Object arg) {
        super(arg);
        this.parent = panel;
    }

    @Override
    protected final int onResponse(Object result) {
        final com.aldaza.dialog.ConfirmDialog dialog;

        if ((dialog = (com.aldaza.dialog.ConfirmDialog)result).isConfirmed()) {
            VideoSettingsPanel.reloadSettings(this.parent);
        }

        return 0;
    }

    private VideoSettingsPanel parent;
}
