package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;
import com.aldaza.core.ByteCursor;
import com.aldaza.h.command.NetworkCommands;

/**
 * One file transfer with the device over its transfer packets ('J', NetworkCommands) on the
 * session's connection. An upload announces the file (name and size), sends START, and on the
 * device's START sends the source's chunks one by one, each after the device's status for the
 * last, then END; the device's END ends it. A download asks for the file (folder and name) with
 * REQ START; the device announces the file and sends its blocks, and an empty block ends it.
 * Subclasses read or write the file.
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

   /** The transfer packets this transfer sends. */
   protected final NetworkCommands commands;

   public FtpTransfer(AppContext ctx) {
      super(ctx);
      this.commands = new NetworkCommands(ctx);
      ByteCursor packet = new ByteCursor();
      packet.data = new byte[512];
      this.commands.attach(packet, 0);
   }

   /** Sends the packet built last in commands. */
   protected final void send() {
      this.host.getConnection().getConnection().write(this.commands);
   }

   /** Asks for a download: the file's folder and name, then REQ START. */
   protected final void request(String folder, String name) {
      this.commands.sendCredentials(folder, name);
      this.send();
      this.commands.sendRequestStart();
      this.send();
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
      if(this.source instanceof FileChunkReader) {
         FileChunkReader file = (FileChunkReader) this.source;
         this.commands.sendAccount(file.getFileName(), file.getTag(), file.getFileLength());
      } else if(this.source instanceof ByteCursor) {
         // an upload from memory: the data up to its limit, as name (start) into folder
         this.commands.sendAccount(this.name, this.folder, ((ByteCursor) this.source).limit);
      } else {
         return;
      }
      this.send();
      this.commands.sendStart();
      this.send();
   }

   /** The device's folder an upload from memory goes to. */
   protected String folder = "";

   /** Sends the source's next chunk, or END after the last. */
   private void sendNextChunk() {
      if(this.source instanceof ByteCursor) {
         // from memory: 253 bytes a chunk, numbered from 0 as FileChunkReader numbers them
         ByteCursor data = (ByteCursor) this.source;
         int length = Math.min(253, data.limit - (int) this.bytesDone);
         if(length > 0) {
            this.commands.sendData((int) (this.bytesDone / 253), data.data, (int) this.bytesDone, length);
            this.bytesDone += length;
         } else {
            this.commands.sendEnd(this.bytesDone);
         }
         this.send();
         return;
      }
      ByteCursor chunk = ((FileChunkReader) this.source).readChunk(0);
      if(chunk == null) {
         this.commands.sendEnd(this.bytesDone);
      } else {
         // the cursor's limit is where the chunk starts, its position the chunk's length
         this.commands.sendData(((FileChunkReader) this.source).getCounter(), chunk.data, chunk.limit, chunk.position);
         this.bytesDone += chunk.position;
      }
      this.send();
      ((FileChunkReader) this.source).reportProgress();
   }

   /** Stops the transfer; an upload that the device has not finished is cancelled. */
   public void stopTransfer() {
      boolean wasActive = this.active;
      this.active = false;
      if(wasActive && this.source != null) {
         this.source = null;
         this.commands.sendCancel();
         this.send();
      }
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
    * The device's answer to a transfer command: 1 START (the upload's first chunk goes), 2 REQ
    * START (the download's blocks follow), 3 END and 4 CANCEL end the transfer, -1 an unknown
    * answer ends it as failed.
    */
   public void handleReturnType(byte type) {
      this.returnType = type;
      if(type == 1 && this.active && this.source != null) {
         this.sendNextChunk();
      } else if(type != 2) {
         if(type == -1) {
            this.errorCode = -1;
         }
         this.source = null;
         this.stopTransfer();
      }
   }

   /**
    * The device's status for the last step; 0 means no error, and an upload then sends its next
    * chunk. Any other status ends the transfer.
    */
   public void handleError(byte status) {
      this.errorCode = status;
      if(status != 0) {
         this.source = null;
         this.stopTransfer();
      } else if(this.active && this.source != null) {
         this.sendNextChunk();
      }
   }
}
