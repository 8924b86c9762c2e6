package com.aldaza.data;

/**
 * View of the security switch record of the event matrix (type 1, index 0): flag A is the contact
 * (1 open), flag B the end-of-line resistor (0 none, 1 single, 2 double), flag C the arm/disarm
 * association of switch 2.
 */
public final class StatusBytes extends RecordView {
   public StatusBytes(ByteBlock block) {
      super(block);
   }

   public final byte getFlagA() {
      return this.data[4];
   }

   public final void setFlagA(byte value) {
      this.data[4] = value;
   }

   public final byte getFlagB() {
      return this.data[5];
   }

   public final void setFlagB(byte value) {
      this.data[5] = value;
   }

   public final byte getFlagC() {
      return this.data[6];
   }

   public final void setFlagC(byte value) {
      this.data[6] = value;
   }
}
