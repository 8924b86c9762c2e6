/*
 * View over a Payload's data bytes. It gives read and write access to single bytes at offsets 4 to
 * 8 and 19, plus a name held in the ten bytes from offset 9 through 18. The setters write directly
 * into the data array the parent block holds.
 */
package com.aldaza.settings;

import com.aldaza.codec.AppContext;

public final class StatusBlock extends PayloadBlock {
   public StatusBlock(Payload source) {
      super(source);
   }

   public final byte getByte4() {
      return this.data[4];
   }

   public final void setByte4(byte value) {
      this.data[4] = value;
   }

   public final byte getByte5() {
      return this.data[5];
   }

   public final void setByte5(byte value) {
      this.data[5] = value;
   }

   public final byte getByte6() {
      return this.data[6];
   }

   public final void setByte6(byte value) {
      this.data[6] = value;
   }

   public final byte getByte7() {
      return this.data[7];
   }

   public final void setByte7(byte value) {
      this.data[7] = value;
   }

   public final byte getByte8() {
      return this.data[8];
   }

   /**
    * Takes an int and keeps only its low eight bits, e.g. 300 is stored as 44.
    */
   public final void setByte8(int value) {
      this.data[8] = (byte)value;
   }

   public final String getName() {
      return AppContext.readString(this.data, 9, 10, "");
   }

   /**
    * The name occupies offsets 9 to 18 and ends right where byte 19 begins.
    */
   public final void setName(String name) {
      AppContext.writeString(name, this.data, 9, 10);
   }

   public final byte getByte19() {
      return this.data[19];
   }

   public final void setByte19(byte value) {
      this.data[19] = value;
   }
}
