/*
 * Long-valued record. setValue stores the number and calls the base touch, and isSameAs is true
 * only for another LongParam with an equal value. copyTo runs the base copy before copying the
 * value, so the target must be a LongParam or the cast throws.
 */
package com.aldaza.settings;

import com.aldaza.codec.AppContext;

public final class LongParam extends RecordBase {
   public long value;

   public LongParam(AppContext appContext, String name) {
      super(appContext, name);
   }

   public final void setValue(long value) {
      this.value = value;
      super.touch();
   }

   @Override
   public final boolean isSameAs(RecordBase other) {
      if(!(other instanceof LongParam)) {
         return false;
      } else {
         LongParam param;
         if((param = (LongParam)other).value == this.value) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final void copyTo(RecordBase other) {
      super.copyTo(other);
      LongParam param;
      (param = (LongParam)other).value = this.value;
   }
}
