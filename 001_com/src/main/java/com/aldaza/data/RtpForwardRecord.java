package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * RTP forwarding settings. No value of it is read or written yet, so every two match.
 */
public final class RtpForwardRecord extends Record {
   public RtpForwardRecord(AppContext ctx, String tag) {
      super(ctx, tag);
   }

   @Override
   public final boolean matches(Record oIn) {
      return oIn instanceof RtpForwardRecord;
   }
}
