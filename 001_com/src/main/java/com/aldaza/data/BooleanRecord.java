package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * A single on/off setting. Equality and copying look only at value.
 */
public final class BooleanRecord extends Record {
   public boolean value = false;

   public BooleanRecord(AppContext ctx) {
      this(ctx, "");
   }

   public BooleanRecord(AppContext ctx, String tag) {
      super(ctx, tag);
   }

   /**
    * Unlike assigning the public field directly, this also stamps the record.
    */
   public final void setValue(boolean enabled) {
      this.value = enabled;
      super.notifyChanged();
   }

   /**
    * The stamp is reset first, then the flag is assigned without stamping.
    */
   public final void resetEnabled(boolean enabled) {
      super.reset();
      this.value = enabled;
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof BooleanRecord) {
         return ((BooleanRecord)oIn).value == this.value;
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      ((BooleanRecord)oOut).value = this.value;
   }
}
