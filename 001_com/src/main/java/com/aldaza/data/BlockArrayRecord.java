package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * The privacy masks of every channel, one MaskData per channel.
 */
public final class BlockArrayRecord extends Record {
   public MaskData[] entries = new MaskData[32];

   public BlockArrayRecord(AppContext ctx) {
      super(ctx);
      for(int i = 0; i < this.entries.length; ++i) {
         this.entries[i] = new MaskData();
      }
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof BlockArrayRecord) {
         BlockArrayRecord in = (BlockArrayRecord)oIn;
         for(int i = 0; i < this.entries.length; ++i) {
            MaskData a = this.entries[i];
            MaskData b = in.entries[i];
            if(a.enabled != b.enabled || a.count != b.count || !a.points.equals(b.points) || !a.widths.equals(b.widths)
                  || !a.heights.equals(b.heights) || !a.enabledFlags.equals(b.enabledFlags)) {
               return false;
            }
         }
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      BlockArrayRecord out = (BlockArrayRecord)oOut;
      for(int i = 0; i < this.entries.length; ++i) {
         MaskData a = this.entries[i];
         MaskData b = out.entries[i];
         b.enabled = a.enabled;
         b.count = a.count;
         b.points = new java.util.ArrayList(a.points);
         b.widths = new java.util.ArrayList(a.widths);
         b.heights = new java.util.ArrayList(a.heights);
         b.enabledFlags = new java.util.ArrayList(a.enabledFlags);
      }
   }
}
