package com.aldaza.data;

/**
 * View of the event settings record (type 0, index 0): the in-use flag in byte 3 and the mode in
 * byte 4.
 */
public final class SettingsView extends RecordView {
   public SettingsView(ByteBlock block) {
      super(block);
   }

   public final byte getMode() {
      return this.data[4];
   }

   public final void setMode(byte mode) {
      this.data[4] = mode;
   }


   /*
    * Arm/disarm record (type 0): mode byte 4, then arm type, tamper type and the switch 1
    * association.
    */
   public final byte getArmType() {
      return this.data[5];
   }

   public final void setArmType(byte value) {
      this.data[5] = value;
   }

   public final byte getTamperType() {
      return this.data[6];
   }

   public final void setTamperType(byte value) {
      this.data[6] = value;
   }

   public final byte getAssociateSwitch() {
      return this.data[7];
   }

   public final void setAssociateSwitch(byte value) {
      this.data[7] = value;
   }

   /*
    * Alarm sensor record (type 2): contact mode byte 4, end-of-line level 5, zone type 6, entry
    * delay 7, exit delay 8, name 9-18 (10 characters), alarm source 19 (0 built in, 1 camera). The
    * source mask (20), the bound flag (21) and the two camera input flags (22, 23) follow.
    */
   public final byte getLevel() {
      return this.data[5];
   }

   public final void setLevel(byte value) {
      this.data[5] = value;
   }

   public final byte getGain() {
      return this.data[6];
   }

   public final void setGain(byte value) {
      this.data[6] = value;
   }

   public final byte getFlags() {
      return this.data[7];
   }

   public final void setFlags(byte value) {
      this.data[7] = value;
   }

   public final byte getIndex() {
      return this.data[8];
   }

   /**
    * Keeps the low 8 bits of the value.
    */
   public final void setIndex(int value) {
      this.data[8] = (byte)value;
   }

   public final String getName() {
      return com.aldaza.codec.AppContext.readString(this.data, 9, 10, "");
   }

   public final byte getExtra() {
      return this.data[19];
   }

   public final void setExtra(byte value) {
      this.data[19] = value;
   }

   public final Byte getCount() {
      return this.data[20];
   }

   public final boolean isAdvanced() {
      return this.data[21] != 0;
   }

   public final boolean isEnabled() {
      return this.data[22] != 0;
   }

   public final boolean isVisible() {
      return this.data[23] != 0;
   }


   public final void setName(String name) {
      com.aldaza.codec.AppContext.writeString(name, this.data, 9, 10);
   }
}
