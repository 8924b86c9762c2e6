package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * View of the network-loss record of the event matrix (type 15, index 0): the internet check in
 * byte 4, the fixed IP check in byte 5, the IP address to ping in bytes 6-9 and, on devices whose
 * record is longer, the link speed check in byte 10.
 */
public final class DeviceInfo extends RecordView {
   public DeviceInfo(ByteBlock block) {
      super(block);
   }

   public final boolean isActive2() {
      return this.data[4] != 0;
   }

   public final void setActive2(boolean on) {
      this.data[4] = (byte)(on ? 1 : 0);
   }

   public final boolean isLocked() {
      return this.data[5] != 0;
   }

   public final void setLocked(boolean on) {
      this.data[5] = (byte)(on ? 1 : 0);
   }

   public final String getLabel() {
      return AppContext.toIpAddress(this.data[6], this.data[7], this.data[8], this.data[9]);
   }

   /**
    * Takes "a.b.c.d"; each part is stored as one byte.
    */
   public final void setLabel(String address) {
      String[] parts = address.split("\\.");
      for(int i = 0; i < 4 && i < parts.length; ++i) {
         this.data[6 + i] = (byte)Integer.parseInt(parts[i].trim());
      }
   }

   public final boolean hasExtension() {
      return this.data.length > 10;
   }

   public final boolean hasExtra() {
      return this.hasExtension() && this.data[10] != 0;
   }

   public final void setExtra(boolean on) {
      this.data[10] = (byte)(on ? 1 : 0);
   }
}
