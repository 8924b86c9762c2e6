package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * Device control status as last reported.
 */
public final class ControlState extends Record {
   public boolean enabled = false;
   public byte sVal = 0;
   public ArrayHealth opMode = null;
   public int cVal = 0;
   public int aVal = 0;
   public int bVal = 0;
   public byte dVal = 0;

   public ControlState(AppContext ctx) {
      super(ctx);
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof ControlState) {
         ControlState in = (ControlState)oIn;
         return in.enabled == this.enabled && in.sVal == this.sVal && in.opMode == this.opMode && in.cVal == this.cVal
               && in.aVal == this.aVal && in.bVal == this.bVal && in.dVal == this.dVal;
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      ControlState out = (ControlState)oOut;
      out.enabled = this.enabled;
      out.sVal = this.sVal;
      out.opMode = this.opMode;
      out.cVal = this.cVal;
      out.aVal = this.aVal;
      out.bVal = this.bVal;
      out.dVal = this.dVal;
   }
}
