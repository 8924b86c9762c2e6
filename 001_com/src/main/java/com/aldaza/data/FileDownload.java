package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Downloads one file of the device into a local folder, over the device's FTP server with the
 * login of this session. The listener runs once the file is complete or the download failed.
 */
public final class FileDownload extends FtpTransfer {
   private Command listener = null;
   private boolean success = false;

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
    * Starts to download remoteDir + remoteName into localDir + remoteName, in the background.
    */
   public final void startFile(final String remoteDir, final String remoteName, final String localDir) {
      this.start((byte) 0, remoteName, 0L);
      this.success = false;
      Thread worker = new Thread(new Runnable() {
         @Override
         public void run() {
            download(remoteDir, remoteName, localDir);
         }
      }, "FileDownload");
      worker.setDaemon(true);
      worker.start();
   }

   private void download(String remoteDir, String remoteName, String localDir) {
      SettingsForm login = this.host.getSettingsForm();
      int port = this.host.getDeviceSettings().ftpServerPort.value;
      try {
         URL url = new URL("ftp://" + URLEncoder.encode(login.user.value, "UTF-8") + ":"
               + URLEncoder.encode(login.password.value, "UTF-8") + "@" + login.host.value
               + (port > 0 ? ":" + port : "") + "/" + remoteDir + remoteName + ";type=i");
         try (InputStream in = url.openStream();
               OutputStream out = new FileOutputStream(new File(localDir, remoteName))) {
            byte[] block = new byte[4096];
            int n;
            while ((n = in.read(block)) > 0) {
               out.write(block, 0, n);
               this.addBytesSent(0, block, 0, n);
            }
         }
         this.success = true;
      } catch (Exception e) {
         this.host.getLogger().logError("FileDownload " + remoteName + ": " + e.getMessage());
      }
      this.stopTransfer();
      if (this.listener != null) {
         this.listener.invoke(this);
      }
   }
}
