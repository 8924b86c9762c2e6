/*
 * Runs after the HDD toggle confirmation dialog closes. If confirmed, it stores the checkbox state
 * on the selected device record, registers HddToggleCallback to wait for the result, sends an
 * enable or disable command and shows a waiting message.
 */
package com.aldaza.ui.table;

import com.aldaza.dialog.ConfirmDialog;
import com.aldaza.settings.DeviceRecord;
import com.aldaza.task.BackgroundTask;

final class HddToggleTask extends BackgroundTask {
    final RestartWarningEditor owner;
    HddToggleTask(RestartWarningEditor editor, Object obj) {
        super(obj);
        owner = editor;
    }

    @Override
    protected final int doInBackground(Object obj) {
        ConfirmDialog dlg = (ConfirmDialog) obj;
        if (dlg.isConfirmed()) {
            int idx = owner.item.index;
            DeviceRecord rec =
                    (DeviceRecord) owner.access.privacyMasks.items.get(idx);
            // Nothing is sent when the dialog was declined or when no record exists at the
            // editor's item index.
            if (rec != null) {
                rec.hddEnabled = RestartWarningEditor.checkBox.isSelected();
                owner.video.waitFor(
                        new HddToggleCallback(this, this),
                        owner.access.privacyMaskScreenHeight,
                        9999999,
                        null, null);
                int tp;
                if (rec.hddEnabled) {
                    tp = 3; //enable HDD
                } else {
                    tp = 4; //disable HDD
                }
                // The command carries 0, the enable or disable code and the record index. For
                // example, disabling index 2 gives (0, 4, 2).
                owner.recording.hddCommand.set((byte)0, (byte)tp, (byte)idx);
                owner.audio.send(owner.recording.hddCommand);
                owner.system.showMessage(
                        owner.bundle.getString("information"),
                        owner.bundle.getString("waiting_for_restart"));
            }
        }
        return 0;
    }
}
