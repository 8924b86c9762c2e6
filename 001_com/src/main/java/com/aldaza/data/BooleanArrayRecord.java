package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.Arrays;

/**
 * A row of on/off flags whose count is fixed at construction.
 */
public final class BooleanArrayRecord extends Record {
   public boolean[] flags = null;

   public BooleanArrayRecord(AppContext ctx, int size) {
      this(ctx, size, "");
   }

   public BooleanArrayRecord(AppContext ctx, int size, String tag) {
      super(ctx, tag);
      this.flags = new boolean[size];
   }

   /**
    * Sets every flag to the same value and stamps the record.
    */
   public final void setAll(boolean on) {
      Arrays.fill(this.flags, on);
      super.notifyChanged();
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof BooleanArrayRecord) {
         // Rows of different length never match.
         return Arrays.equals(((BooleanArrayRecord)oIn).flags, this.flags);
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      // The target row must be at least as long as this one.
      System.arraycopy(this.flags, 0, ((BooleanArrayRecord)oOut).flags, 0, this.flags.length);
   }


   /**
    * True when every flag is set.
    */
   public final boolean checkPagesReady() {
      for(int i = 0; i < this.flags.length; ++i) {
         if(!this.flags[i]) {
            return false;
         }
      }
      return true;
   }
}
