package com.aldaza.data;

/**
 * View of the over-heat record of the event matrix (type 6): the temperature limit in byte 4.
 */
public final class VersionBlock extends RecordView {
   public VersionBlock(ByteBlock block) {
      super(block);
   }

   public final byte getVersion() {
      return this.data[4];
   }

   public final void setVersion(byte value) {
      this.data[4] = value;
   }
}
