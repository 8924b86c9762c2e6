package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * The device's reply to a RAID setting request: status 1 = accepted (the device restarts),
 * 0 = refused, errorCode then telling why.
 */
public final class RaidStatus extends Record {
   public int status = 0;
   public int errorCode = 0;

   public RaidStatus(AppContext ctx) {
      super(ctx);
   }

   @Override
   public final void reset() {
      super.reset();
      this.status = 0;
      this.errorCode = 0;
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof RaidStatus) {
         RaidStatus in = (RaidStatus)oIn;
         return in.status == this.status && in.errorCode == this.errorCode;
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      RaidStatus out = (RaidStatus)oOut;
      out.status = this.status;
      out.errorCode = this.errorCode;
   }
}
