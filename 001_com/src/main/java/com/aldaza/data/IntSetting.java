package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * A single int setting. Equality and copying look only at value.
 */
public final class IntSetting extends Record {
   public int value = 0;

   public IntSetting(AppContext ctx) {
      this(ctx, "");
   }

   public IntSetting(AppContext ctx, String tag) {
      super(ctx, tag);
   }

   /**
    * Unlike assigning the public field directly, this also stamps the record.
    */
   public final void setValue(int value) {
      this.value = value;
      super.notifyChanged();
   }

   /**
    * Resets the stamp first, then assigns the value without stamping.
    */
   public final void setValueQuiet(int value) {
      super.reset();
      this.value = value;
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof IntSetting) {
         return ((IntSetting)oIn).value == this.value;
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      ((IntSetting)oOut).value = this.value;
   }
}
