/*
 * Handles the result of the HDD enable or disable request started by HddToggleTask, reading the
 * success flag on the awaited field of the owning editor's access settings.
 */
package com.aldaza.ui.table;

import com.aldaza.dialog.NoticePanel;
import com.aldaza.task.BackgroundTask;

final class HddToggleCallback extends BackgroundTask {
    final HddToggleTask owner;
    HddToggleCallback(HddToggleTask task, Object obj) {
        super(obj);
        owner = task;
    }

    @Override
    protected final int onEnableResult(Object obj1, Object obj2) {
        // On success the restart notice replaces the waiting message. On failure the waiting
        // message is cleared and a notice panel with a RebootTask is shown.
        if (owner.owner.access.privacyMaskScreenHeight.succeeded) {
            System.out.println("Success Enable/Disable Hdd and restart");
                owner.owner.system.showMessage(
                        owner.owner.bundle.getString("information"),
                        owner.owner.bundle.getString("server_is_restarting_please_close_the_browser"));
        } else {
            System.out.println("Fail Enable/Disable Hdd and restart");
            owner.owner.system.clearMessage();
            NoticePanel notice = new NoticePanel(
                    owner.owner.system,
                    owner.owner.bundle.getString("information"),
                    owner.owner.bundle.getString("cannot_enable_disable_hdd"),
                    new RebootTask(this, this));
            owner.owner.system.popups.show(notice);
        }
        return 0;
    }
}
