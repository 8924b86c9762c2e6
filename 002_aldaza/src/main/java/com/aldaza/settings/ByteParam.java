/*
 * Single-byte record value: setValue stores the byte and calls the base touch, isSameAs is true
 * only for another ByteParam holding the same byte, and copyTo runs the base copy before copying
 * the byte.
 */
package com.aldaza.settings;

import com.aldaza.codec.AppContext;

public final class ByteParam extends RecordBase {
   public byte value = 0;

   public ByteParam(AppContext appContext) {
      this(appContext, "");
   }

   public ByteParam(AppContext appContext, String name) {
      super(appContext, name);
   }

   public final void setValue(byte value) {
      this.value = value;
      super.touch();
   }

   @Override
   public final boolean isSameAs(RecordBase other) {
      if(!(other instanceof ByteParam)) {
         return false;
      } else {
         ByteParam param;
         if((param = (ByteParam)other).value == this.value) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final void copyTo(RecordBase other) {
      super.copyTo(other);
      // The cast throws ClassCastException when other is not a ByteParam.
      ByteParam param;
      (param = (ByteParam)other).value = this.value;
   }
}
