package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.device.MemoryUpload;

/**
 * Uploads one local file to a folder of the device as device.MemoryUpload does, showing its
 * progress. When the upload has ended the finish callback runs; getResultCode then tells 0 for
 * success.
 */
public final class FileUpload extends MemoryUpload {
   private Command progressCallback = null;

   public FileUpload(AppContext ctx) {
      super(ctx);
   }

   /** The command that gets the percent sent (an Integer) as its second argument after each chunk. */
   public final void setProgressCallback(Command callback) {
      this.progressCallback = callback;
   }

   /** The command run once when the upload has ended. */
   public final void setFinishCallback(Command callback) {
      this.setCallback(callback);
   }

   /** Reads the file at localPath and starts to upload it as remoteDir + remoteName. */
   public final void start(String name, String localPath, String remoteName, String remoteDir) {
      this.upload(name, localPath, remoteName, remoteDir);
   }

   @Override
   public void handleError(byte status) {
      super.handleError(status);
      if (status == 0 && this.progressCallback != null && this.size > 0) {
         this.progressCallback.invoke(this, Integer.valueOf((int) (this.bytesDone * 100 / this.size)));
      }
   }
}
