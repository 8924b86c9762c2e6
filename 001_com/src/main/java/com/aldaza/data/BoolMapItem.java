package com.aldaza.data;

import java.util.HashMap;

/**
 * Per-record changed flags filled by DeviceSettings.compareItems. The map is read by the sender
 * once commit has been called.
 */
public final class BoolMapItem {
   private HashMap flags = new HashMap();
   private boolean committed = false;

   public final HashMap getFlags() {
      this.committed = false;
      return this.flags;
   }

   public final void commit() {
      this.committed = true;
   }

   public final boolean isCommitted() {
      return this.committed;
   }
}
