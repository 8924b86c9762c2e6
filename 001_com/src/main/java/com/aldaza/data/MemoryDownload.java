package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.core.ByteCursor;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Downloads one file of the device into memory, over the device's FTP server with the login of
 * this session (as FileDownload does into a local folder). When the download has ended the
 * callback set with setCallback and then the listener run; buffer then holds the file (data, with
 * position and limit at its length) and getResultCode tells 0 for success.
 */
public final class MemoryDownload extends FtpTransfer {
   public ByteCursor buffer = null;
   private Command listener = null;
   private int resultCode = -1;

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

   /** Starts to download remoteDir + remoteName into buffer, in the background. */
   public final void download(final String remoteDir, final String remoteName) {
      this.start((byte) 0, remoteName, 0L);
      this.resultCode = -1;
      this.buffer = null;
      Thread worker = new Thread(new Runnable() {
         @Override
         public void run() {
            fetch(remoteDir, remoteName);
         }
      }, "MemoryDownload");
      worker.setDaemon(true);
      worker.start();
   }

   private void fetch(String remoteDir, String remoteName) {
      SettingsForm login = this.host.getSettingsForm();
      int port = this.host.getDeviceSettings().ftpServerPort.value;
      String dir = (remoteDir.startsWith("/") ? "" : "/") + remoteDir + (remoteDir.endsWith("/") ? "" : "/");
      try {
         URL url = new URL("ftp://" + URLEncoder.encode(login.user.value, "UTF-8") + ":"
               + URLEncoder.encode(login.password.value, "UTF-8") + "@" + login.host.value
               + (port > 0 ? ":" + port : "") + dir + remoteName + ";type=i");
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         try (InputStream in = url.openStream()) {
            byte[] block = new byte[4096];
            int n;
            while ((n = in.read(block)) > 0) {
               out.write(block, 0, n);
               this.addBytesSent(0, block, 0, n);
            }
         }
         ByteCursor result = new ByteCursor();
         result.data = out.toByteArray();
         result.position = result.data.length;
         result.limit = result.data.length;
         this.buffer = result;
         this.resultCode = 0;
      } catch (Exception e) {
         this.resultCode = 1;
         this.host.getLogger().logError("MemoryDownload " + remoteName + ": " + e.getMessage());
      }
      this.stopTransfer();
      if (this.listener != null) {
         this.listener.invoke(this);
      }
   }
}
