/*
 * Command that, when handled, refreshes the LPR upload view for the current camera. It reads that
 * camera's list-update time string, prints it when the view's debug flag is set, shows it in the
 * update-time label and re-enables the upload button, then returns 0.
 */
package com.aldaza.ui3;

import com.aldaza.codec.Command;

final class LprUploadTask extends Command {
    private LprUploadCallback parent;

    LprUploadTask(
        final LprUploadCallback callback,
        final Object owner )
    {
        super( owner );
        parent = callback;
    }

    @Override
    protected final int handle() {
        // Every access walks parent.owner.listener.view, so that whole chain must be set, and
        // camIndex must be a valid index into the cameras array.
        final String lastTimeInStr =
            parent.owner.listener.view.deviceSettings.lprSettings.cameras[parent.owner.listener.view.camIndex]
                .getListUpdateTimeStr();

        // output log if debugging
        if (parent.owner.listener.view.debug) {
            System.out
                .println("LicensePlateRecognitionSettingViewG: onUploadBtnClicked, lpr data upload finished, cam "
                    + parent.owner.listener.view.camIndex
                    + ", lprListUpdateTimeInStr = "
                    + lastTimeInStr);
        }

        // update upload time display

        parent.owner.listener.view.updateTimeLabel.setText( lastTimeInStr );

        {
            parent.owner.listener.view.uploadButton.setEnabled(true);
        }

        return 0;
    }
}
