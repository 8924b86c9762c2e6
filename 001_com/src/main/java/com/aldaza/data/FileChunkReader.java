/*
 * Feeds a local file to the FtpTransfer base as a series of 253-byte chunks read through one
 * reusable 10120-byte ByteCursor. open resets all counters, records the file and its length,
 * registers this object as the transfer source and starts it. readChunk then returns successive
 * chunks, and returns null once after the last one. stopTransfer closes the stream, while
 * getProgress and getTotalRead report how far reading has got.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.core.ByteCursor;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileChunkReader extends FtpTransfer {
   private String fileName = "";
   private String tag2 = "";
   /**
    * Grows by a full 253 for every chunk, even a short last one; getProgress divides it by the
    * file length.
    */
   private long bytesRead = 0L;
   private File file = null;
   private ByteCursor buffer = new ByteCursor();
   /**
    * Byte count of the most recent read into the buffer, or 0 when the stream was already at its
    * end.
    */
   private int lastReadCount = 0;
   /**
    * Starts at -1 so that the first chunk is numbered 0; it wraps from 255 back to 0.
    */
   private int counter = -1;
   private DataInputStream input = null;
   /**
    * Sum of the real chunk lengths, so a 600-byte file ends with 600 here.
    */
   private long totalRead = 0L;
   private long fileLength = 0L;
   private boolean endOfFile = false;

   public FileChunkReader(AppContext ctx) {
      super(ctx);

      try {
         if(this.input != null) {
            this.input.close();
            this.input = null;
         }
      } catch (IOException ex) {
         System.out.println("Cannot close stream" + ex.getMessage());
      }

      this.fileName = "";
      this.file = null;
   }

   public final void open(String remote, String path, String name, String tag) {
      try {
         if(this.input != null) {
            this.input.close();
         }
      } catch (IOException ex) {
         System.out.println("Cannot close stream" + ex.getMessage());
      }

      // With input cleared, the next readChunk reopens the stream from the file's start.
      this.input = null;
      this.fileName = name;
      this.tag2 = tag;
      this.bytesRead = 0L;
      this.totalRead = 0L;
      this.file = new File(path);
      this.fileLength = this.file.length();
      // 10120 is 40 times 253, so exactly 40 chunks fill the buffer before the next read.
      this.buffer.data = new byte[10120];
      // Start at the end of the buffer so the first chunk triggers a read.
      this.buffer.limit = 10120;
      this.endOfFile = false;
      super.setSource(this);
      super.startFromSource();
   }

   public final int getCounter() {
      return this.counter;
   }

   public final String getFileName() {
      return this.fileName;
   }

   public final String getTag() {
      return this.tag2;
   }

   public final long getFileLength() {
      return this.fileLength;
   }

   public final long getTotalRead() {
      return this.totalRead;
   }

   public final int getProgress() {
      return this.fileLength <= 0L?0:(int)(this.bytesRead * 100L / this.fileLength);
   }

   // Hands out the file in 253-byte chunks, refilling the 10120-byte buffer as needed.
   public final ByteCursor readChunk(int ms) {
      if(this.file == null) {
         return null;
      } else {
         try {
            if(this.input == null) {
               this.input = new DataInputStream(new FileInputStream(this.file));
            }

            // The counter advances on every call, including the final one that returns null.
            this.counter = this.counter >= 255?0:this.counter + 1;
            // The call after the chunk that reached the end closes the stream, clears the flag and
            // returns null.
            if(this.endOfFile) {
               this.input.close();
               this.endOfFile = false;
               return null;
            }

            // limit marks where the current chunk starts and position holds its length. The same
            // ByteCursor comes back on every call, so the caller must use a chunk before asking
            // for the next one.
            this.buffer.limit += 253;
            if(this.buffer.limit >= this.buffer.data.length) {
               byte[] data = this.buffer.data;
               this.lastReadCount = this.input.read(data, 0, 10120);
               if(this.lastReadCount < 0) {
                  this.lastReadCount = 0;
               }
               this.buffer.limit = 0;
            }

            // A short read means the file ended inside this buffer load, so the chunk that runs
            // past lastReadCount is cut to the bytes left and marks the end. Example: a 600-byte
            // file gives chunks at 0 and 253 of length 253, then one at 506 of length 94, and the
            // fourth call returns null.
            if(this.lastReadCount < this.buffer.data.length && this.buffer.limit + 253 > this.lastReadCount) {
               this.buffer.position = this.lastReadCount - this.buffer.limit;
               this.endOfFile = true;
            } else {
               this.buffer.position = 253;
            }

            this.bytesRead += (long)253;
            this.totalRead += (long)this.buffer.position;
         } catch (IOException ex) {
            System.out.println(ex.toString());
            Logger.getLogger(FileChunkReader.class.getName()).log(Level.SEVERE, (String)null, ex);
            return null;
         }

         return this.buffer;
      }
   }

   @Override
   public final void stopTransfer() {
      super.stopTransfer();

      try {
         if(this.input != null) {
            this.input.close();
            this.input = null;
         }
      } catch (IOException ex) {
         System.out.println("Cannot close stream" + ex.getMessage());
      }

   }


   private com.aldaza.codec.Command cancelledTask = null;

   /**
    * Keeps the command its caller names for a cancelled upload. A stop runs the callback of
    * setCallback, which itself tells a cancel from a finished upload, so this one is only kept.
    */
   public final void setCancelledTask(com.aldaza.codec.Command task) {
      this.cancelledTask = task;
   }

   private com.aldaza.codec.Command progressHandler = null;

   /**
    * Keeps the command that shows the upload's progress: percent (as getProgress() counts it) as
    * its second argument; it runs after each chunk sent.
    */
   public final void setProgressHandler(com.aldaza.codec.Command handler) {
      this.progressHandler = handler;
   }

   /** Shows the upload's progress through the handler kept by setProgressHandler. */
   final void reportProgress() {
      if(this.progressHandler != null) {
         this.progressHandler.invoke(this, Integer.valueOf(this.getProgress()));
      }
   }
}
