package com.aldaza.data;

/**
 * View of an event action block. The key takes bytes 1-3 (group, index, type), so the in-use
 * flag is byte 4.
 */
public class ActionBlock extends RecordView {
   public ActionBlock(ByteBlock block) {
      super(block);
   }

   @Override
   public final boolean isActive() {
      return this.data[4] != 0;
   }

   @Override
   public final void setActive(boolean active) {
      this.data[4] = (byte)(active ? 1 : 0);
   }
}
