/*
 * A Command whose handle clears the dialog's activeTransfer and fetches the request scheduler from
 * the session on first use. It then queues an ImportFinishedHandler request for uploadTarget,
 * flushes mainControl.channel, writes that channel to the connection, and returns 0.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;

final class RefreshTask extends Command {

    final ImportSettingDialog owner;

    RefreshTask(final ImportSettingDialog owner, final Object source) {
        super(source);

        this.owner = owner;
    }

    @Override
    protected final int handle()  {
        ImportSettingDialog dlg;

        dlg = this.owner;

        dlg.deviceState.activeTransfer = null;

        if (dlg.requestScheduler == null)
            dlg.requestScheduler = dlg.session.getRequestScheduler();

        dlg.requestScheduler.addRequest(new ImportFinishedHandler(this, this), dlg.deviceState.uploadTarget, 9999999, null, null);

        dlg.mainControl.channel.flush();

        dlg.connection.write(dlg.mainControl.channel);

        return 0;
    }
}
