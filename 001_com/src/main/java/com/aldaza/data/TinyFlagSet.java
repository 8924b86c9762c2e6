/*
 * Reads and writes flag bits packed into consecutive bytes 5 to 8 of a record view, and uses byte
 * 4 as the in-use flag. Each group of eight bits takes one byte: bits 0-7 go to byte 5, 8-15 to
 * byte 6, 16-23 to byte 7 and 24-31 to byte 8.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;

public final class TinyFlagSet extends RecordView {
   public TinyFlagSet(ByteBlock block) {
      super(block);
   }

   public final boolean isFlagSet(int bit) {
      if(bit >= 0 && bit < 32) {
         int index = 0;
         int shift = 0;
         if(bit < 8) {
            index = 5;
            shift = bit;
         } else if(bit < 16) {
            index = 6;
            shift = bit - 8;
         } else if(this.data.length >= 9) {
            if(bit < 24) {
               index = 7;
               shift = bit - 16;
            } else if(bit < 32) {
               index = 8;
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
    * Shares the mapping of isFlagSet. Bits outside 0 to 31, and the upper 16 bits on a short
    * block, are ignored.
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
         } else if(this.data.length >= 9) {
            if(bit < 24) {
               index = 7;
               shift = bit - 16;
            } else if(bit < 32) {
               index = 8;
               shift = bit - 24;
            }
         } else {
            return;
         }

         this.data[index] = AppContext.setBit(this.data[index], shift, value);
      }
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
