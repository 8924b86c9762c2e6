package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;

import java.util.HashMap;

/**
 * Changed fields of one Apply: each compared record maps to Boolean.TRUE when its value differs
 * from the original copy. Apply sends only the records that map to TRUE.
 */
public final class ChangeTracker extends Hosted {

   private HashMap changes = new HashMap();

   public ChangeTracker(AppContext context) {
      super(context);
   }

   public final HashMap getChanges() {
      return this.changes;
   }

   public final boolean hasChanges() {
      return this.changes.containsValue(Boolean.TRUE);
   }
}
