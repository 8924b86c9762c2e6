/*
 * Handles the end of a PTZ driver download for the PrivacyMaskPanel. On status 0 it loads the
 * driver from the response stream, caches that stream under the device's current PTZ protocol when
 * a cache exists, and detaches the stream from the response. On any other status it posts a
 * localized warning notice to the frame's notice queue. The server-info response is cleared
 * afterwards on both paths.
 */
package com.aldaza.ui;

import com.aldaza.dialog.NoticePanel;
import com.aldaza.stream.InputBuffer;
import com.aldaza.settings.StreamBuffer;
import com.aldaza.task.BackgroundTask;

final class PtzLoadTask extends BackgroundTask {
    private PrivacyMaskPanel owner;

    PtzLoadTask(PrivacyMaskPanel owner, Object confirm) {
        super(confirm);

        // assign from outer
        this.owner = owner;
    }

    @Override
    protected final int onComplete(Object trigger) {
        StreamBuffer response = null;
        InputBuffer stream = null;

        if ((response = (StreamBuffer) owner.serverInfo.response).status() == 0) {
            if (response.status() == 0) {
                stream = response.stream;
                owner.loadPtzDriver(stream);

                if (owner.ptzDriverCache != null) {
                    owner.ptzDriverCache.put(owner.deviceSettings.ptzProtocol.value, stream);
                }

                response.stream = null;
            }
        } else {
            NoticePanel notice = new NoticePanel(owner.frame, owner.strings.getString("warning"),
                    owner.strings.getString("ptz_driver_fail"), null);
            owner.frame.noticeQueue.post(notice);
        }

        owner.serverInfo.response = null;
        return 0;
    }
}
