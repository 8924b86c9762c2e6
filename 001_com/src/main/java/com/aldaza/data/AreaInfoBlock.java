package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * Fixed layout: kind 3, level 4, 50-byte strings at 5, 55 and 105, genre 155, region/age 157,
 * duration 158-159, flags 160. Needs at least 161 bytes.
 */
public final class AreaInfoBlock extends RecordView {
   public AreaInfoBlock(ByteBlock block) {
      super(block);
   }

   public final ByteBlock getHeader() {
      return this.header;
   }

   public final byte getKindByte() {
      return this.data[3];
   }

   public final byte getLevelByte() {
      return this.data[4];
   }

   public final String getTitle() {
      return AppContext.readString(this.data, 5, 50, "");
   }

   public final String getSubtitle() {
      return AppContext.readString(this.data, 55, 50, "");
   }

   public final String getDescription() {
      return AppContext.readString(this.data, 105, 50, "");
   }

   public final byte getGenreByte() {
      return this.data[155];
   }

   public final byte getRegionNibble() {
      // Low nibble: byte 0x5A gives region 10.
      return (byte)(this.data[157] & 15);
   }

   public final byte getAgeNibble() {
      // High nibble shifted down: byte 0x5A gives age 5.
      return (byte)((this.data[157] & 240) >> 4);
   }

   public final int getDurationMinutes() {
      // Two-byte duration, written back in the same byte order by setDurationMinutes.
      return AppContext.toShort(this.data[158], this.data[159]);
   }

   public final byte getFlagsByte() {
      return this.data[160];
   }

   public final void setKindByte(byte value) {
      this.data[3] = value;
   }

   public final void setLevelByte(byte value) {
      this.data[4] = value;
   }

   public final void setTitle(String value) {
      // Throws on a null value before anything is written.
      value.length();
      AppContext.writeString(value, this.data, 5, 50);
   }

   public final void setSubtitle(String value) {
      value.length();
      AppContext.writeString(value, this.data, 55, 50);
   }

   public final void setDescription(String value) {
      value.length();
      AppContext.writeString(value, this.data, 105, 50);
   }

   public final void setGenreByte(byte value) {
      this.data[155] = value;
   }

   // Byte 157 packs region in the low nibble and age in the high nibble.
   public final void setRegionAndAge(byte region, byte age) {
      // Each value is masked to 4 bits. Region 10 and age 5 store 0x5A, and higher bits are lost.
      this.data[157] = (byte)((age << 4 & 240) | (region & 15));
   }

   public final void setDurationMinutes(int minutes) {
      byte[] bytes = new byte[2];
      AppContext.intToBytes(bytes, minutes);
      this.data[158] = bytes[0];
      this.data[159] = bytes[1];
   }

   public final void setFlagsByte(byte value) {
      this.data[160] = value;
   }
}
