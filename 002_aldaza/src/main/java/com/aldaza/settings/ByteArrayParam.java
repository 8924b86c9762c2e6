/*
 * Holds a fixed-size byte buffer as a record value, sized once in the constructor. setData
 * zero-fills the buffer and then copies in up to its length, isSameAs compares two buffers byte by
 * byte, and copyTo runs the base copy and then writes this buffer into the other instance's
 * buffer.
 */
package com.aldaza.settings;

import java.util.Arrays;
import com.aldaza.codec.AppContext;

public class ByteArrayParam extends RecordBase {
   public byte[] data = null;

   public ByteArrayParam(AppContext appContext, int size) {
      this(appContext, size, "");
   }

   public ByteArrayParam(AppContext appContext, int size, String name) {
      super(appContext, name);
      this.data = new byte[size];
   }

   /**
    * The buffer is cleared first so bytes past a shorter copy read as zero. Longer input is cut to
    * the buffer size, e.g. 400 bytes into a 320-byte buffer copies only the first 320. The
    * reserved argument is not read.
    */
   public final void setData(byte[] source, int offset, int length, int reserved) {
      Arrays.fill(this.data, (byte)0);
      int copyLength = length;
      if(length > this.data.length) {
         copyLength = this.data.length;
      }

      System.arraycopy(source, offset, this.data, 0, copyLength);
      super.touch();
   }

   @Override
   public final void reset() {
      super.reset();
   }

   @Override
   public final boolean isSameAs(RecordBase other) {
      if(!(other instanceof ByteArrayParam)) {
         return false;
      } else {
         ByteArrayParam param;
         // Buffers of different lengths are unequal even when their shared prefix matches.
         if((param = (ByteArrayParam)other).data.length != this.data.length) {
            return false;
         } else {
            for(int i = 0; i < this.data.length; ++i) {
               if(param.data[i] != this.data[i]) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   @Override
   public final void copyTo(RecordBase other) {
      super.copyTo(other);
      ByteArrayParam param = (ByteArrayParam)other;
      // The target buffer must be at least as long as this one, or arraycopy throws.
      System.arraycopy(this.data, 0, param.data, 0, this.data.length);
   }
}
