/*
 * Holds a set of small status fields and an 8-byte payload on top of Record's timestamp, with
 * reset, comparison and copying over them.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;

public final class StatusRecord extends Record {
   public byte mode = 0;
   public byte channel = 0;
   public byte group = 0;
   public byte region = 0;
   public byte quality = 0;
   public byte priority = 0;
   public byte pageNo = 0;
   public byte reserved = 0;
   public byte extra = 0;
   public boolean enabled = false;
   public byte[] payload = new byte[8];

   public StatusRecord(AppContext ctx, String tag) {
      super(ctx, tag);
   }

   @Override
   public final void reset() {
      super.reset();
      this.mode = 0;
      this.channel = 0;
      this.group = 0;
      this.region = 0;
      this.quality = 0;
      this.priority = 0;
      this.pageNo = 0;
      this.reserved = 0;
      this.extra = 0;
      this.enabled = false;

      // The payload array is zeroed in place rather than replaced.
      for(int i = 0; i < this.payload.length; ++i) {
         this.payload[i] = 0;
      }

   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof StatusRecord) {
         StatusRecord in = (StatusRecord)oIn;
         // Only group, region, priority and pageNo decide a match; mode, channel, quality,
         // reserved, extra, enabled and the payload are ignored.
         return in.group != this.group?false:(in.region != this.region?false:(in.priority != this.priority?false:in.pageNo == this.pageNo));
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      // The cast is not guarded, so a target of any other record type throws ClassCastException.
      StatusRecord out = (StatusRecord)oOut;
      out.mode = this.mode;
      out.channel = this.channel;
      out.group = this.group;
      out.region = this.region;
      out.quality = this.quality;
      out.priority = this.priority;
      out.pageNo = this.pageNo;
      out.reserved = this.reserved;
      out.extra = this.extra;
      out.enabled = this.enabled;
      // Copies into the target's existing payload array, which must hold at least this payload's
      // length; both start at 8 bytes.
      System.arraycopy(this.payload, 0, out.payload, 0, this.payload.length);
   }
}
