package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * Per-channel exposure information.
 */
public final class EntryArrayRecord extends Record {
   public EntryArrayRecord(AppContext ctx, int size, String tag) {
      super(ctx, tag);
   }

   @Override
   public final boolean matches(Record oIn) {
      return oIn instanceof EntryArrayRecord;
   }
}
