package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Downloads one file of the device into a local file, over the device's transfer packets (see
 * FtpTransfer). The listener runs once the file is complete or the download failed.
 */
public final class FileDownload extends FtpTransfer {
   private Command listener = null;
   private boolean success = false;
   private OutputStream output = null;

   public FileDownload(AppContext ctx) {
      super(ctx);
   }

   /** The command run when the download has ended; it gets this download as its argument. */
   public final void setListener(Command listener) {
      this.listener = listener;
   }

   /** True when the last download completed. */
   public final boolean isSuccess() {
      return this.success;
   }

   /**
    * Starts to download remoteDir + remoteName into local: a folder (the file keeps its name
    * there) or the path of the file.
    */
   public final void startFile(String remoteDir, String remoteName, String local) {
      this.start((byte) 0, remoteName, 0L);
      this.success = false;
      File target = new File(local).isDirectory() ? new File(local, remoteName) : new File(local);
      try {
         this.output = new FileOutputStream(target);
      } catch (IOException e) {
         this.host.getLogger().logError("FileDownload " + remoteName + ": " + e.getMessage());
         this.stopTransfer();
         return;
      }
      this.request(remoteDir, remoteName);
   }

   @Override
   public void addBytesSent(int sequence, byte[] data, int offset, int length) {
      if (data != null && this.output != null) {
         try {
            this.output.write(data, offset, length);
         } catch (IOException e) {
            this.errorCode = -1;
         }
      }
      super.addBytesSent(sequence, data, offset, length);
   }

   @Override
   public void stopTransfer() {
      if (!this.isActive()) {
         return;
      }
      try {
         if (this.output != null) {
            this.output.close();
         }
      } catch (IOException e) {
         this.errorCode = -1;
      }
      this.output = null;
      this.success = this.errorCode == 0 && this.returnType != 4;
      super.stopTransfer();
      if (this.listener != null) {
         this.listener.invoke(this);
      }
   }
}
