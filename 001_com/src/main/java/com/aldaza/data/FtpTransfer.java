package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;

/**
 * State of one file transfer with the device, as its packets report it. Subclasses read or write
 * the file; this base only keeps count.
 */
public class FtpTransfer extends Hosted {
   protected Object source = null;
   protected boolean active = false;
   public byte code = 0;
   public String name = "";
   public long size = 0L;
   public long bytesDone = 0L;
   public byte returnType = 0;
   public byte errorCode = 0;

   public FtpTransfer(AppContext ctx) {
      super(ctx);
   }

   /**
    * The object the data to send comes from.
    */
   public final void setSource(Object source) {
      this.source = source;
   }

   /**
    * Starts sending from the source set before.
    */
   public void startFromSource() {
      this.bytesDone = 0L;
      this.returnType = 0;
      this.errorCode = 0;
      this.active = true;
   }

   public void stopTransfer() {
      boolean wasActive = this.active;
      this.active = false;
      if(wasActive && this.callback != null) {
         this.callback.invoke(this);
      }
   }

   /**
    * The command run once when a running transfer ends (stopped, finished or refused).
    */
   public final void setCallback(com.aldaza.codec.Command callback) {
      this.callback = callback;
   }

   private com.aldaza.codec.Command callback = null;

   public final boolean isActive() {
      return this.active;
   }

   /**
    * The device announces a file: its code, name and size in bytes.
    */
   public void start(byte code, String name, long size) {
      this.code = code;
      this.name = name;
      this.size = size;
      this.bytesDone = 0L;
      this.active = true;
   }

   /**
    * One block of the file, numbered by sequence. A sequence of -1 with no data ends the file.
    */
   public void addBytesSent(int sequence, byte[] data, int offset, int length) {
      if(sequence == -1 && data == null) {
         this.stopTransfer();
         return;
      }
      this.bytesDone += length;
   }

   /**
    * The device's result of the transfer (1 to 4, or -1 for an unknown status). It ends the
    * transfer.
    */
   public void handleReturnType(byte type) {
      this.returnType = type;
      this.stopTransfer();
   }

   /**
    * The device's status for the last step; 0 means no error.
    */
   public void handleError(byte status) {
      this.errorCode = status;
   }
}
