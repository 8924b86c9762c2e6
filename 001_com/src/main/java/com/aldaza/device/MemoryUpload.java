package com.aldaza.device;

import com.aldaza.codec.AppContext;
import com.aldaza.core.ByteCursor;
import com.aldaza.data.FtpTransfer;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Uploads one local file to the device from memory, over the device's transfer packets (see
 * FtpTransfer; the other way of data.MemoryDownload). When the upload has ended the callback set
 * with setCallback runs; getResultCode then tells 0 for success.
 */
public class MemoryUpload extends FtpTransfer {
   private int resultCode = -1;

   public MemoryUpload(AppContext ctx) {
      super(ctx);
   }

   /** 0 when the last upload completed, 1 when it failed, -1 before any upload ended. */
   public final int getResultCode() {
      return this.resultCode;
   }

   /** Reads the file at localPath into memory and starts to upload it as remoteDir + remoteName. */
   public final void upload(String name, String localPath, String remoteName, String remoteDir) {
      this.resultCode = -1;
      ByteCursor data = new ByteCursor();
      try {
         data.data = Files.readAllBytes(Paths.get(localPath));
      } catch (IOException e) {
         this.host.getLogger().logError("MemoryUpload " + name + ": " + e.getMessage());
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
   public void stopTransfer() {
      if (this.isActive()) {
         // done once the device has answered the END (3) with no error
         this.resultCode = this.errorCode == 0 && this.returnType == 3 ? 0 : 1;
      }
      super.stopTransfer();
   }
}
