/*
 * Exposes byte 4 of a record view's data as a mode flag for reading and writing.
 */
package com.aldaza.data;

public final class StatusBlock extends RecordView {
   public StatusBlock(ByteBlock block) {
      super(block);
   }

   public final byte getModeFlag() {
      return this.data[4];
   }

   public final void setModeFlag(byte value) {
      this.data[4] = value;
   }
}
