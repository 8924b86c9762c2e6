package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * Per-channel camera switch settings, one byte per channel in each array.
 */
public final class SettingsState extends Record {
   public boolean supported = false;
   public ByteArrayState states;
   public ByteArrayState inverted;
   public ByteArrayState sensitivity;
   public ByteArrayState level;
   public ByteArrayState threshold;
   public ByteArrayState duration;
   public ByteArrayState interval;

   public SettingsState(AppContext ctx, int size, String tag) {
      super(ctx, tag);
      this.states = new ByteArrayState(ctx, size);
      this.inverted = new ByteArrayState(ctx, size);
      this.sensitivity = new ByteArrayState(ctx, size);
      this.level = new ByteArrayState(ctx, size);
      this.threshold = new ByteArrayState(ctx, size);
      this.duration = new ByteArrayState(ctx, size);
      this.interval = new ByteArrayState(ctx, size);
   }

   @Override
   public final void reset() {
      super.reset();
      this.supported = false;
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof SettingsState) {
         SettingsState in = (SettingsState)oIn;
         return in.supported == this.supported && this.states.matches(in.states) && this.inverted.matches(in.inverted)
               && this.sensitivity.matches(in.sensitivity) && this.level.matches(in.level)
               && this.threshold.matches(in.threshold) && this.duration.matches(in.duration)
               && this.interval.matches(in.interval);
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      SettingsState out = (SettingsState)oOut;
      out.supported = this.supported;
      this.states.copyTo(out.states);
      this.inverted.copyTo(out.inverted);
      this.sensitivity.copyTo(out.sensitivity);
      this.level.copyTo(out.level);
      this.threshold.copyTo(out.threshold);
      this.duration.copyTo(out.duration);
      this.interval.copyTo(out.interval);
   }
}
