/*
 * Runs when the request for the LPR list's last update time finishes. It refreshes the update-time
 * view in the owner's list panel, shows an upload-success message whose callback is an
 * LprUploadTask, and returns 0.
 */
package com.aldaza.ui3;

import com.aldaza.ui.MessageDialog;

final class LprUploadCallback extends com.aldaza.codec.Command {
   final LprListUploadAction owner;


   LprUploadCallback(LprListUploadAction anOwner, Object anArgument) {
      super(anArgument);
      this.owner = anOwner;
   }

   @Override
   protected final int handle(Object first, Object second) {
      System.out.println("LicensePlateRecognitionSettingViewG: , onUploadBtnClicked, Request LPR list last update time finished");
      this.owner.owner.settingView.listPanel.updateTimeView.refresh();
      MessageDialog msg = new MessageDialog(this.owner.owner.settingView.session, this.owner.owner.settingView.strings.getString("information"), this.owner.owner.settingView.strings.getString("upload_success"), new LprUploadTask(this, this));
      this.owner.owner.settingView.session.dialogs.show(msg);
      return 0;
   }
}
