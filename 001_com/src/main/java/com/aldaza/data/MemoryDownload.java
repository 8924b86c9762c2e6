package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.core.ByteCursor;
import java.io.ByteArrayOutputStream;

/**
 * Downloads one file of the device into memory, over the device's transfer packets (as
 * FileDownload does into a local file). When the download has ended the callback set with
 * setCallback and then the listener run; buffer then holds the file (data, with position and
 * limit at its length) and getResultCode tells 0 for success.
 */
public final class MemoryDownload extends FtpTransfer {
   public ByteCursor buffer = null;
   private Command listener = null;
   private int resultCode = -1;
   private final ByteArrayOutputStream received = new ByteArrayOutputStream();

   public MemoryDownload(AppContext ctx) {
      super(ctx);
   }

   /** The command run when the download has ended; it gets this download as its argument. */
   public final void setListener(Command listener) {
      this.listener = listener;
   }

   /** 0 when the last download completed, 1 when it failed, -1 before any download ended. */
   public final int getResultCode() {
      return this.resultCode;
   }

   /** Starts to download remoteDir + remoteName into buffer. */
   public final void download(String remoteDir, String remoteName) {
      this.start((byte) 0, remoteName, 0L);
      this.resultCode = -1;
      this.buffer = null;
      this.received.reset();
      String dir = (remoteDir.startsWith("/") ? "" : "/") + remoteDir + (remoteDir.endsWith("/") ? "" : "/");
      this.request(dir, remoteName);
   }

   @Override
   public void addBytesSent(int sequence, byte[] data, int offset, int length) {
      if (data != null) {
         this.received.write(data, offset, length);
      }
      super.addBytesSent(sequence, data, offset, length);
   }

   @Override
   public void stopTransfer() {
      if (!this.isActive()) {
         return;
      }
      if (this.errorCode == 0 && this.returnType != 4) {
         ByteCursor result = new ByteCursor();
         result.data = this.received.toByteArray();
         result.position = result.data.length;
         result.limit = result.data.length;
         this.buffer = result;
         this.resultCode = 0;
      } else {
         this.resultCode = 1;
      }
      super.stopTransfer();
      if (this.listener != null) {
         this.listener.invoke(this);
      }
   }
}
