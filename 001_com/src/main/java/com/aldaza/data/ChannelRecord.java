package com.aldaza.data;

/**
 * View of a camera's motion / video analytics record of the event matrix (type 3, index =
 * camera). Byte 3 is the in-use flag. The fields follow the alarm sensor record where they mean
 * the same (zone type 6, entry delay 7, exit delay 8): sensitivity 4, level 5, area 9, then the
 * detection type masks (bit 0 motion ... bit 7 object detection): supported 10, enabled 11,
 * exclusive 12, licensed 13, and byte 14 set when the device controls the types by licence.
 */
public final class ChannelRecord extends RecordView {
   /** The licensed mask applies only when the device says so (byte 14). */
   public boolean licenseControlled;

   public ChannelRecord(ByteBlock block) {
      super(block);
      this.licenseControlled = block != null && this.data.length > 14 && this.data[14] != 0;
   }

   public final byte getSensitivity() {
      return this.data[4];
   }

   public final void setSensitivity(byte value) {
      this.data[4] = value;
   }

   public final byte getLevel() {
      return this.data[5];
   }

   public final void setLevel(byte value) {
      this.data[5] = value;
   }

   /** Zone type: 0 normal, 1 fire zone, 2 entry/exit zone. */
   public final byte getMode() {
      return this.data[6];
   }

   public final void setMode(byte value) {
      this.data[6] = value;
   }

   public final byte getEntryDelay() {
      return this.data[7];
   }

   public final void setEntryDelay(byte value) {
      this.data[7] = value;
   }

   public final byte getExitDelay() {
      return this.data[8];
   }

   public final void setExitDelay(byte value) {
      this.data[8] = value;
   }

   public final byte getArea() {
      return this.data[9];
   }

   public final void setArea(byte value) {
      this.data[9] = value;
   }

   public final byte getSupportedMask() {
      return this.data[10];
   }

   public final byte getEnabledMask() {
      return this.data[11];
   }

   public final void setEnabledMask(byte mask) {
      this.data[11] = mask;
   }

   public final byte getExclusiveMask() {
      return this.data[12];
   }

   public final byte getLicensedMask() {
      return this.data[13];
   }
}
