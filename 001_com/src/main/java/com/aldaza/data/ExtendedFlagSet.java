/*
 * Reads and writes single flag bits packed into a record view's bytes, with an alternate bank of
 * bytes chosen on each call, and uses byte 4 as the in-use flag. isFlagSet and setFlag map a bit
 * number to the same byte and shift. A value set through one is therefore read back by the other
 * when the same alternate choice is passed.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;

public final class ExtendedFlagSet extends RecordView {
   public ExtendedFlagSet(ByteBlock block) {
      super(block);
   }

   // Bits 0-15 live in bytes 5/6 (or 7/8 when alternate), bits 16-31 in 9/10 (or 11/12) on long blocks.
   public final boolean isFlagSet(int bit, boolean alternate) {
      // Bits outside 0 to 31 always read as false.
      if(bit >= 0 && bit < 32) {
         int index = 0;
         int shift = 0;
         if(bit < 8) {
            index = alternate?7:5;
            shift = bit;
         } else if(bit < 16) {
            index = alternate?8:6;
            shift = bit - 8;
         } else if(this.data.length >= 13) {
            if(bit < 24) {
               index = alternate?11:9;
               shift = bit - 16;
            } else if(bit < 32) {
               index = alternate?12:10;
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
    * Uses the same byte and shift mapping as isFlagSet; bits outside 0 to 31, and bits 16-31 on a
    * block under 13 bytes, return without writing anything.
    */
   public final void setFlag(int bit, boolean value, boolean alternate) {
      if(bit >= 0 && bit < 32) {
         int index = 0;
         int shift = 0;
         if(bit < 8) {
            index = alternate?7:5;
            shift = bit;
         } else if(bit < 16) {
            index = alternate?8:6;
            shift = bit - 8;
         } else if(this.data.length >= 13) {
            if(bit < 24) {
               index = alternate?11:9;
               shift = bit - 16;
            } else if(bit < 32) {
               index = alternate?12:10;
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
