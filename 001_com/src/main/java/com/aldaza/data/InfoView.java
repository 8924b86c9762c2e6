package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * The video push block of the general event actions (EventTable block 14, the block Apply sends
 * when the device offers video push): the server address where ConfigBlock keeps the first
 * notification server (64 characters from byte 4), then the device's report of the last push:
 * the last triggered event (32 characters from 132), its time (20 from 164), one bit per camera
 * with video prepared (bytes 184-187), the prepared video size (188), the last push size (192)
 * and time in milliseconds (196), little-endian, and the last push status (32 from 200).
 */
public final class InfoView extends RecordView {
   public InfoView(ByteBlock block) {
      super(block);
   }

   public final String getName() {
      return AppContext.readString(this.data, 4, 64, "");
   }

   public final void setName(String name) {
      AppContext.writeString(name, this.data, 4, 64);
   }

   public final String getSerial() {
      return AppContext.readString(this.data, 132, 32, "");
   }

   public final String getDateTime() {
      return AppContext.readString(this.data, 164, 20, "");
   }

   /** Whether camera {@code camera} (from 0) has video prepared. */
   public final boolean isFeatureSet(int camera) {
      return (this.data[184 + camera / 8] & (1 << (camera % 8))) != 0;
   }

   public final int getYear() {
      return AppContext.readInt(this.data, 188);
   }

   public final int getMonth() {
      return AppContext.readInt(this.data, 192);
   }

   public final int getVersion() {
      return AppContext.readInt(this.data, 196);
   }

   public final String getModel() {
      return AppContext.readString(this.data, 200, 32, "");
   }
}
