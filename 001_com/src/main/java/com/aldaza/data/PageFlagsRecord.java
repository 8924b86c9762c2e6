package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.Arrays;

/**
 * Per-channel status block: a support flag and five status bytes for each channel, in the order
 * the packet carries them (status, lock, control, mode, extra).
 */
public final class PageFlagsRecord extends Record {
   public byte[] supportFlags = null;
   public byte[] statusBytes = null;
   public byte[] lockBytes = null;
   public byte[] controlBytes = null;
   public byte[] modeBytes = null;
   public byte[] extraBytes = null;

   public PageFlagsRecord(AppContext ctx, int size, String tag) {
      super(ctx, tag);
      this.supportFlags = new byte[size];
      this.statusBytes = new byte[size];
      this.lockBytes = new byte[size];
      this.controlBytes = new byte[size];
      this.modeBytes = new byte[size];
      this.extraBytes = new byte[size];
   }

   /**
    * Zeroes the five status bytes of one channel. The support flag is kept.
    */
   public final void clear(int channel) {
      this.statusBytes[channel] = 0;
      this.lockBytes[channel] = 0;
      this.controlBytes[channel] = 0;
      this.modeBytes[channel] = 0;
      this.extraBytes[channel] = 0;
   }

   @Override
   public final void reset() {
      super.reset();
      Arrays.fill(this.supportFlags, (byte)0);
      for(int i = 0; i < this.statusBytes.length; ++i) {
         this.clear(i);
      }
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof PageFlagsRecord) {
         PageFlagsRecord in = (PageFlagsRecord)oIn;
         return Arrays.equals(in.supportFlags, this.supportFlags) && Arrays.equals(in.statusBytes, this.statusBytes)
               && Arrays.equals(in.lockBytes, this.lockBytes) && Arrays.equals(in.controlBytes, this.controlBytes)
               && Arrays.equals(in.modeBytes, this.modeBytes) && Arrays.equals(in.extraBytes, this.extraBytes);
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      PageFlagsRecord out = (PageFlagsRecord)oOut;
      System.arraycopy(this.supportFlags, 0, out.supportFlags, 0, this.supportFlags.length);
      System.arraycopy(this.statusBytes, 0, out.statusBytes, 0, this.statusBytes.length);
      System.arraycopy(this.lockBytes, 0, out.lockBytes, 0, this.lockBytes.length);
      System.arraycopy(this.controlBytes, 0, out.controlBytes, 0, this.controlBytes.length);
      System.arraycopy(this.modeBytes, 0, out.modeBytes, 0, this.modeBytes.length);
      System.arraycopy(this.extraBytes, 0, out.extraBytes, 0, this.extraBytes.length);
   }
}
