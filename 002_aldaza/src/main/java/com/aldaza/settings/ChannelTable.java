/*
 * Holds five parallel arrays of 16 per-channel records, three of FlagArray and two of
 * ClockSettings, and each element is built with a size of 16. isSameAs and copyTo walk all five
 * arrays together index by index and delegate to each element's own isSameAs and copyTo. Both
 * tables therefore need arrays of at least size elements.
 */
package com.aldaza.settings;

import com.aldaza.codec.AppContext;

public final class ChannelTable extends RecordBase {
   public FlagArray[] primaryA = null;
   public FlagArray[] primaryB = null;
   private ClockSettings[] primaryC = null;
   private ClockSettings[] secondaryD = null;
   private FlagArray[] secondaryE = null;
   /**
    * The constructor sets size to 16 again, and isSameAs and copyTo use it as their loop bound.
    */
   private int size = 16;

   /**
    * channelCount is not read, so every table gets 16 entries per array whatever is passed.
    */
   public ChannelTable(AppContext appContext, int channelCount, String name) {
      super(appContext, name);
      this.primaryA = new FlagArray[16];
      this.primaryB = new FlagArray[16];
      this.primaryC = new ClockSettings[16];
      this.secondaryD = new ClockSettings[16];
      this.secondaryE = new FlagArray[16];
      this.size = 16;

      for(int i = 0; i < 16; ++i) {
         this.primaryA[i] = new FlagArray(appContext, 16);
         this.primaryB[i] = new FlagArray(appContext, 16);
         this.primaryC[i] = new ClockSettings(appContext, 16);
         this.secondaryD[i] = new ClockSettings(appContext, 16);
         this.secondaryE[i] = new FlagArray(appContext, 16);
      }

   }

   @Override
   public final void reset() {
      super.reset();
   }

   @Override
   public final boolean isSameAs(RecordBase other) {
      if(!(other instanceof ChannelTable)) {
         return false;
      } else {
         ChannelTable table;
         if((table = (ChannelTable)other).size != this.size) {
            return false;
         } else {
            for(int i = 0; i < this.size; ++i) {
               // The || chain stops at the first differing pair, and the first index with any
               // differing pair ends the check with false.
               if(!this.primaryA[i].isSameAs(table.primaryA[i]) || !this.primaryB[i].isSameAs(table.primaryB[i]) || !this.primaryC[i].isSameAs(table.primaryC[i]) || !this.secondaryD[i].isSameAs(table.secondaryD[i]) || !this.secondaryE[i].isSameAs(table.secondaryE[i])) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   @Override
   public final void copyTo(RecordBase other) {
      super.copyTo(other);
      // The cast throws ClassCastException when other is not a ChannelTable.
      ChannelTable table = (ChannelTable)other;

      for(int i = 0; i < this.size; ++i) {
         this.primaryA[i].copyTo(table.primaryA[i]);
         this.primaryB[i].copyTo(table.primaryB[i]);
         this.primaryC[i].copyTo(table.primaryC[i]);
         this.secondaryD[i].copyTo(table.secondaryD[i]);
         this.secondaryE[i].copyTo(table.secondaryE[i]);
      }

   }
}
