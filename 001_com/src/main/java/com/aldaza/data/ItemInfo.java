/*
 * Holds one item's channel number, title, description, start time, rating and duration as a
 * Snapshot; rating starts at -1.
 */
package com.aldaza.data;

public final class ItemInfo extends Snapshot {
   public int channelNo = 0;
   public String title = "";
   public String description = "";
   public long startTime = 0L;
   public byte rating = -1;
   public int duration = 0;

   @Override
   final boolean isSameAs(Snapshot oIn) {
      return true;
   }

   @Override
   final Snapshot copy() {
      return null;
   }
}
