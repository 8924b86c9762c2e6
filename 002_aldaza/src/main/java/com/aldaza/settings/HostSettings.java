package com.aldaza.settings;

import com.aldaza.codec.AppContext;

public final class HostSettings extends ViewBase {
   public HostSettings(SettingsStore store, Payload source) {
      super(store, source);
   }

   public final Payload getSource() {
      return this.payload;
   }

   public final byte getFlag() {
      return this.data[3];
   }

   public final void setFlag(byte flag) {
      this.data[3] = flag;
   }

   /**
    * Host text starts at data byte 4 and is read as up to 50 bytes.
    */
   public final String getHost() {
      return AppContext.readString(this.data, 4, 50, "");
   }

   public final void setHost(String host) {
      // At most 50 bytes are written and the rest of the field is zeroed, so a shorter name leaves
      // none of the previous name behind.
      AppContext.writeString(host, this.data, 4, 50);
   }

   // port is stored low byte first
   public final int getPort() {
      // Example: byte 54 = 0x50 and byte 55 = 0x1F give port 0x1F50 = 8016.
      return AppContext.toUnsigned(this.data[55]) << 8 | AppContext.toUnsigned(this.data[54]);
   }

   public final void setPort(int port) {
      // Only the low 16 bits of port are stored.
      this.data[55] = (byte)(port >> 8);
      this.data[54] = (byte)port;
   }
}
