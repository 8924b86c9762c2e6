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
}
