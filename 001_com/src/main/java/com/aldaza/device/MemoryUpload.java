package com.aldaza.device;

import com.aldaza.codec.AppContext;
import com.aldaza.data.FtpTransfer;
import com.aldaza.data.SettingsForm;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Uploads one local file to the device, over the device's FTP server with the login of this
 * session (the other way of data.MemoryDownload). When the upload has ended the callback set with
 * setCallback runs; getResultCode then tells 0 for success.
 */
public final class MemoryUpload extends FtpTransfer {
   private int resultCode = -1;

   public MemoryUpload(AppContext ctx) {
      super(ctx);
   }

   /** 0 when the last upload completed, 1 when it failed, -1 before any upload ended. */
   public final int getResultCode() {
      return this.resultCode;
   }

   /** Starts to upload the file at localPath as remoteDir + remoteName, in the background. */
   public final void upload(String name, final String localPath, final String remoteName, final String remoteDir) {
      this.start((byte) 1, name, 0L);
      this.resultCode = -1;
      Thread worker = new Thread(new Runnable() {
         @Override
         public void run() {
            send(localPath, remoteDir, remoteName);
         }
      }, "MemoryUpload");
      worker.setDaemon(true);
      worker.start();
   }

   private void send(String localPath, String remoteDir, String remoteName) {
      SettingsForm login = this.host.getSettingsForm();
      int port = this.host.getDeviceSettings().ftpServerPort.value;
      String dir = (remoteDir.startsWith("/") ? "" : "/") + remoteDir + (remoteDir.endsWith("/") ? "" : "/");
      try {
         URL url = new URL("ftp://" + URLEncoder.encode(login.user.value, "UTF-8") + ":"
               + URLEncoder.encode(login.password.value, "UTF-8") + "@" + login.host.value
               + (port > 0 ? ":" + port : "") + dir + remoteName + ";type=i");
         try (InputStream in = new FileInputStream(localPath); OutputStream out = url.openConnection().getOutputStream()) {
            byte[] block = new byte[4096];
            int n;
            while ((n = in.read(block)) > 0) {
               out.write(block, 0, n);
               this.addBytesSent(0, block, 0, n);
            }
         }
         this.resultCode = 0;
      } catch (Exception e) {
         this.resultCode = 1;
         this.host.getLogger().logError("MemoryUpload " + remoteName + ": " + e.getMessage());
      }
      this.stopTransfer();
   }
}
