package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.Arrays;

/**
 * A byte buffer whose size is fixed at construction.
 */
public class ByteArrayState extends Record {
   public byte[] bytes = null;

   public ByteArrayState(AppContext ctx, int size) {
      this(ctx, size, "");
   }

   public ByteArrayState(AppContext ctx, int size, String tag) {
      super(ctx, tag);
      this.bytes = new byte[size];
   }

   public final void loadBytes(byte[] source, int offset, int length, int reserved) {
      // The buffer is zeroed first, so bytes past the copied length read as 0 after a shorter
      // write.
      Arrays.fill(this.bytes, (byte)0);
      int copyLength = length;
      // Longer input is cut to the buffer size.
      if(length > this.bytes.length) {
         copyLength = this.bytes.length;
      }

      // source must hold at least offset plus the copied length bytes, or arraycopy throws.
      System.arraycopy(source, offset, this.bytes, 0, copyLength);
      super.notifyChanged();
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof ByteArrayState) {
         // Buffers of different length never match.
         return Arrays.equals(((ByteArrayState)oIn).bytes, this.bytes);
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      // The target buffer must be at least as long as this one.
      System.arraycopy(this.bytes, 0, ((ByteArrayState)oOut).bytes, 0, this.bytes.length);
   }
}
