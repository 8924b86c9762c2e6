package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.Arrays;

/**
 * A row of int values whose count is fixed at construction.
 */
public final class IntArrayRecord extends Record {
   public int[] values = null;

   public IntArrayRecord(AppContext ctx, int size) {
      this(ctx, size, "");
   }

   public IntArrayRecord(AppContext ctx, int size, String tag) {
      super(ctx, tag);
      this.values = new int[size];
   }

   /**
    * Sets every value to the given one without stamping the record.
    */
   public final void clearValues(int value) {
      Arrays.fill(this.values, value);
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof IntArrayRecord) {
         return Arrays.equals(((IntArrayRecord)oIn).values, this.values);
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      System.arraycopy(this.values, 0, ((IntArrayRecord)oOut).values, 0, this.values.length);
   }
}
