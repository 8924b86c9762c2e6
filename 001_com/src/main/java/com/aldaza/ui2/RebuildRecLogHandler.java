package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Watches the rebuild-log status: once the device reports it, the progress dialog that
 * startRebuildRecordingLog opened is closed.
 */
final class RebuildRecLogHandler extends Command {
    private RecordingSettingsPanel owner;

    RebuildRecLogHandler(RecordingSettingsPanel owner, Object executor, String name) {
        super(executor, name);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object sender, Object detail) {
        System.out.println("Rebuild rec log status received");
        if (owner.progressDialog != null) {
            owner.progressDialog.cancel();
            owner.progressDialog = null;
        }
        return 0;
    }
}
