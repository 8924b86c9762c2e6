package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * The notification block of the general event actions (EventTable block 14, sent back whole by
 * Apply): the push notification action delay (byte 2) and retry count (byte 3), then the two
 * notification servers, 64 characters each from byte 4 and byte 68. NetworkSettingsPanel keeps
 * server 1 as the name and server 2 as the label.
 */
public final class ConfigBlock extends RecordView {
   public ConfigBlock(ByteBlock block) {
      super(block);
   }

   /** The action delay, one of the values of DeviceSettings.delayLabels. */
   public final byte getMode() {
      return this.data[2];
   }

   public final void setMode(byte mode) {
      this.data[2] = mode;
   }

   /** The retry count, 0 to 5. */
   public final byte getFlags() {
      return this.data[3];
   }

   public final void setFlags(byte flags) {
      this.data[3] = flags;
   }

   public final String getName() {
      return AppContext.readString(this.data, 4, 64, "");
   }

   public final void setName(String name) {
      AppContext.writeString(name, this.data, 4, 64);
   }

   public final String getLabel() {
      return AppContext.readString(this.data, 68, 64, "");
   }

   public final void setLabel(String label) {
      AppContext.writeString(label, this.data, 68, 64);
   }
}
