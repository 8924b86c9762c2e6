package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * A single byte setting. Equality and copying look only at value.
 */
public final class ByteSetting extends Record {
   public byte value = 0;

   public ByteSetting(AppContext ctx) {
      this(ctx, "");
   }

   public ByteSetting(AppContext ctx, String tag) {
      super(ctx, tag);
   }

   /**
    * Unlike assigning the public field directly, this also stamps the record.
    */
   public final void setValue(byte value) {
      this.value = value;
      super.notifyChanged();
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof ByteSetting) {
         return ((ByteSetting)oIn).value == this.value;
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      ((ByteSetting)oOut).value = this.value;
   }
}
