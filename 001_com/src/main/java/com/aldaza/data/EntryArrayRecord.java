package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.Arrays;

/**
 * Per-channel exposure information.
 */
public final class EntryArrayRecord extends Record {
   public Entry[] entries;

   public EntryArrayRecord(AppContext ctx, int size, String tag) {
      super(ctx, tag);
      this.entries = new Entry[size];
      for(int i = 0; i < size; ++i) {
         this.entries[i] = new Entry();
      }
   }

   /** Forgets the channel's information (the channel reported none). */
   public final void clear(int channel) {
      this.entries[channel] = new Entry();
   }

   @Override
   public final void reset() {
      super.reset();
      for(int i = 0; i < this.entries.length; ++i) {
         this.entries[i] = new Entry();
      }
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof EntryArrayRecord) {
         EntryArrayRecord in = (EntryArrayRecord)oIn;
         for(int i = 0; i < this.entries.length; ++i) {
            if(!this.entries[i].sameAs(in.entries[i])) {
               return false;
            }
         }
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      EntryArrayRecord out = (EntryArrayRecord)oOut;
      for(int i = 0; i < this.entries.length; ++i) {
         Entry e = new Entry();
         e.start = this.entries[i].start;
         e.end = this.entries[i].end;
         e.enabled = this.entries[i].enabled;
         e.values = this.entries[i].values.clone();
         out.entries[i] = e;
      }
   }

   /** One channel: its range (start..end), whether it has one, and the value of each step. */
   public static final class Entry {
      public int start;
      public int end;
      public boolean enabled;
      public int[] values = new int[256];

      public final void setStart(int start) {
         this.start = start;
      }

      public final void setEnd(int end) {
         this.end = end;
      }

      public final void setEnabled(boolean enabled) {
         this.enabled = enabled;
      }

      public final void setValue(int index, int value) {
         this.values[index] = value;
      }

      final boolean sameAs(Entry o) {
         return o.start == start && o.end == end && o.enabled == enabled && Arrays.equals(o.values, values);
      }
   }
}
