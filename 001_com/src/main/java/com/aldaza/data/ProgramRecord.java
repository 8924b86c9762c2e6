/*
 * Holds a program entry's name, summary, start and end values and two flags on top of Record's
 * timestamp.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;

public final class ProgramRecord extends Record {
   public String name = "";
   public String summary = "";
   public int startValue;
   public int endValue;
   public boolean enabled;
   public boolean selected;

   public ProgramRecord(AppContext context, String tag) {
      super(context, tag);
      this.reset();
   }

   @Override
   public final boolean matches(Record oIn) {
      ProgramRecord recIn = (ProgramRecord)oIn;
      // enabled takes no part in the comparison, and an argument that is not a ProgramRecord
      // throws ClassCastException.
      return recIn.selected != this.selected?false:(!recIn.name.equals(this.name)?false:(!recIn.summary.equals(this.summary)?false:(recIn.startValue != this.startValue?false:recIn.endValue == this.endValue)));
   }

   /**
    * Clears the timestamp and both flags; name, summary, startValue and endValue are left
    * unchanged.
    */
   @Override
   public final void reset() {
      super.reset();
      this.enabled = false;
      this.selected = false;
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      ProgramRecord recOut = (ProgramRecord)oOut;
      recOut.enabled = this.enabled;
      recOut.selected = this.selected;
      recOut.name = this.name;
      recOut.startValue = this.startValue;
      recOut.summary = this.summary;
      recOut.endValue = this.endValue;
   }
}
