package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.Arrays;

/**
 * A row of names whose count is fixed at construction. New rows hold empty strings.
 */
public final class NameArrayRecord extends Record {
   public String[] names = null;

   public NameArrayRecord(AppContext ctx, int size) {
      this(ctx, size, "");
   }

   public NameArrayRecord(AppContext ctx, int size, String tag) {
      super(ctx, tag);
      this.names = new String[size];
      Arrays.fill(this.names, "");
   }

   /**
    * Empties every name without stamping the record.
    */
   public final void clearNames() {
      Arrays.fill(this.names, "");
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof NameArrayRecord) {
         return Arrays.equals(((NameArrayRecord)oIn).names, this.names);
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      System.arraycopy(this.names, 0, ((NameArrayRecord)oOut).names, 0, this.names.length);
   }
}
