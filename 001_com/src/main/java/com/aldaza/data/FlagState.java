package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * Detection settings as last reported.
 */
public final class FlagState extends Record {
   public boolean enabled = false;
   public boolean primary = false;
   public boolean secondary = false;
   public boolean active = false;
   public boolean alarm = false;
   public byte mode = 0;
   public boolean notify = false;
   public int count = 0;
   public boolean extended = false;
   public byte extendedMode = 0;

   public FlagState(AppContext ctx) {
      super(ctx);
   }

   @Override
   public final void reset() {
      super.reset();
      this.enabled = false;
      this.primary = false;
      this.secondary = false;
      this.active = false;
      this.alarm = false;
      this.mode = 0;
      this.notify = false;
      this.count = 0;
      this.extended = false;
      this.extendedMode = 0;
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof FlagState) {
         FlagState in = (FlagState)oIn;
         return in.enabled == this.enabled && in.primary == this.primary && in.secondary == this.secondary
               && in.active == this.active && in.alarm == this.alarm && in.mode == this.mode
               && in.notify == this.notify && in.count == this.count && in.extended == this.extended
               && in.extendedMode == this.extendedMode;
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      FlagState out = (FlagState)oOut;
      out.enabled = this.enabled;
      out.primary = this.primary;
      out.secondary = this.secondary;
      out.active = this.active;
      out.alarm = this.alarm;
      out.mode = this.mode;
      out.notify = this.notify;
      out.count = this.count;
      out.extended = this.extended;
      out.extendedMode = this.extendedMode;
   }
}
