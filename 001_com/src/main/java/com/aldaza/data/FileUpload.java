package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.core.ByteCursor;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Uploads one local file to a folder of the device over the device's transfer packets (see
 * FtpTransfer; as device.MemoryUpload does), showing its progress. When the upload has ended the
 * finish callback runs; getResultCode then tells 0 for success.
 */
public final class FileUpload extends FtpTransfer {
   private int resultCode = -1;
   private Command progressCallback = null;

   public FileUpload(AppContext ctx) {
      super(ctx);
   }

   /** 0 when the last upload completed, 1 when it failed, -1 before any upload ended. */
   public final int getResultCode() {
      return this.resultCode;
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
      this.resultCode = -1;
      ByteCursor data = new ByteCursor();
      try {
         data.data = Files.readAllBytes(Paths.get(localPath));
      } catch (IOException e) {
         this.host.getLogger().logError("FileUpload " + name + ": " + e.getMessage());
         this.start((byte) 1, remoteName, 0L);
         this.errorCode = -1;
         this.stopTransfer();
         return;
      }
      data.limit = data.data.length;
      this.start((byte) 1, remoteName, data.limit);
      this.folder = remoteDir;
      this.setSource(data);
      this.startFromSource();
   }

   @Override
   public void handleError(byte status) {
      super.handleError(status);
      if (status == 0 && this.progressCallback != null && this.size > 0) {
         this.progressCallback.invoke(this, Integer.valueOf((int) (this.bytesDone * 100 / this.size)));
      }
   }

   @Override
   public void stopTransfer() {
      if (this.isActive()) {
         // done once the device has answered the END (3) with no error
         this.resultCode = this.errorCode == 0 && this.returnType == 3 ? 0 : 1;
      }
      super.stopTransfer();
   }
}
