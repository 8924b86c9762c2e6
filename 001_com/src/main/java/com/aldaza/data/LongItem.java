package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * A 64-bit setting. Equality and copying look only at value.
 */
public final class LongItem extends Record {
   public long value;

   public LongItem(AppContext ctx) {
      this(ctx, "");
   }

   public LongItem(AppContext ctx, String tag) {
      super(ctx, tag);
   }

   /**
    * Unlike assigning the public field directly, this also stamps the record.
    */
   public final void setValue(long value) {
      this.value = value;
      super.notifyChanged();
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof LongItem) {
         return ((LongItem)oIn).value == this.value;
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      ((LongItem)oOut).value = this.value;
   }
}
