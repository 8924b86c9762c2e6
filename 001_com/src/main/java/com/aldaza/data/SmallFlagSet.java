/*
 * Reads and writes flag bits spread over a record view's bytes, and also holds a status byte at 7,
 * a mode byte at 8 and the in-use flag at byte 4. Bits 0-7 map to byte 5 and bits 8-15 to byte 6.
 * Bits 16-31 skip over the status and mode bytes and land in bytes 9 and 10.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;

public final class SmallFlagSet extends RecordView {
   public SmallFlagSet(ByteBlock dataBlock) {
      super(dataBlock);
   }

   public final boolean isFlagSet(int bit) {
      // Bits outside 0 to 31 always read as false.
      if(bit >= 0 && bit < 32) {
         int index = 0;
         int shift = 0;
         if(bit < 8) {
            index = 5;
            shift = bit;
         } else if(bit < 16) {
            index = 6;
            shift = bit - 8;
         } else if(this.data.length >= 11) {
            if(bit < 24) {
               index = 9;
               shift = bit - 16;
            } else if(bit < 32) {
               index = 10;
               shift = bit - 24;
            }
         } else {
            return false;
         }

         return AppContext.getBit(this.data[index], shift) != 0;
      } else {
         return false;
      }
   }

   /**
    * Uses the same byte and shift mapping as isFlagSet, so a flag written here reads back there.
    * Bits out of range, or bits 16-31 on a short block, are ignored.
    */
   public final void setFlag(int bit, boolean value) {
      if(bit >= 0 && bit < 32) {
         int index = 0;
         int shift = 0;
         if(bit < 8) {
            index = 5;
            shift = bit;
         } else if(bit < 16) {
            index = 6;
            shift = bit - 8;
         } else if(this.data.length >= 11) {
            if(bit < 24) {
               index = 9;
               shift = bit - 16;
            } else if(bit < 32) {
               index = 10;
               shift = bit - 24;
            }
         } else {
            return;
         }

         this.data[index] = AppContext.setBit(this.data[index], shift, value);
      }
   }

   public final byte getStatusByte() {
      return this.data[7];
   }

   public final void setStatusByte(byte status) {
      this.data[7] = status;
   }

   public final byte getModeByte() {
      return this.data[8];
   }

   public final void setModeByte(byte mode) {
      this.data[8] = mode;
   }

   /**
    * Event action blocks carry three key bytes (group, index, type), so the in-use flag is byte 4,
    * as in ActionBlock.
    */
   @Override
   public final boolean isActive() {
      return this.data[4] != 0;
   }

   @Override
   public final void setActive(boolean active) {
      this.data[4] = (byte)(active ? 1 : 0);
   }
}
