package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * A status flag with its type, subtype, lock and count, as last reported.
 */
public final class FlagItem extends Record {
   public boolean enabled = false;
   public byte type = 0;
   public byte subtype = 0;
   public boolean locked = false;
   public int count = 0;

   public FlagItem(AppContext ctx) {
      super(ctx);
   }

   @Override
   public final void reset() {
      super.reset();
      this.enabled = false;
      this.type = 0;
      this.subtype = 0;
      this.locked = false;
      this.count = 0;
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof FlagItem) {
         FlagItem in = (FlagItem)oIn;
         return in.enabled == this.enabled && in.type == this.type && in.subtype == this.subtype
               && in.locked == this.locked && in.count == this.count;
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      FlagItem out = (FlagItem)oOut;
      out.enabled = this.enabled;
      out.type = this.type;
      out.subtype = this.subtype;
      out.locked = this.locked;
      out.count = this.count;
   }
}
