/*
 * Collects the bytes of one video frame into an array sized for a YUV 4:2:0 picture and signals a
 * listener as data arrives. setFrameSize must run first to allocate the array; appendData then
 * writes at writePos until the frame is full.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.codec.Size;

public final class FrameBuffer extends Record {
   public byte[] frameData = null;
   public int writePos = 0;
   private Size frameSize = new Size();
   private Command listener = null;

   public FrameBuffer(AppContext ctx) {
      super(ctx);
   }

   public final void setFrameSize(Size size) {
      // A call with an unchanged size keeps both the array and writePos as they are.
      if(size.height != this.frameSize.height || size.width != this.frameSize.width) {
         this.frameSize.width = size.width;
         this.frameSize.height = size.height;
         // YUV 4:2:0 frame: width * height * 1.5 bytes
         int size1 = this.frameSize.width * this.frameSize.height;
         size1 = size1 * 3;
         size1 = size1 / 2;
         // For example, 640x480 gives 307200 * 3 / 2 = 460800 bytes.
         if(this.frameData == null || this.frameData.length != size1) {
            this.frameData = new byte[size1];
         }

         this.writePos = 0;
      }
   }

   public final boolean appendData(boolean isActive, byte[] data, int pos, int size) {
      if(this.frameData == null) {
         return false;
      } else if(this.writePos + size > this.frameData.length) {
         return false;
      } else {
         System.arraycopy(data, pos, this.frameData, this.writePos, size);
         this.writePos += size;
         // Only active appends bump the timestamp and run the listener.
         if(isActive) {
            this.notifyChanged();
            if(this.listener != null) {
               this.listener.invoke();
            }
         }

         return true;
      }
   }

   public final void setListener(Command cmd) {
      this.listener = cmd;
   }

   @Override
   public final boolean matches(Record oIn) {
      return false;
   }
}
