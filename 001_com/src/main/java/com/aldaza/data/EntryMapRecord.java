/*
 * Keeps a map of Snapshot values under arbitrary keys on top of the Record timestamp, and compares
 * or copies that map entry by entry. matches needs both maps to have the same size and each of
 * this map's values to pass isSameAs against the other map's value for the same key. copyTo first
 * copies the base fields, then fills the target map with copy() results.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class EntryMapRecord extends Record {
   /**
    * Raw map. matches and copyTo cast every value to Snapshot, so any other value type fails there
    * with a ClassCastException.
    */
   public HashMap entries = new HashMap();

   public EntryMapRecord(AppContext context) {
      this(context, "");
   }

   public EntryMapRecord(AppContext context,String tag) {
      super(context, tag);
   }

   @Override
   public final void reset() {
      super.reset();
      this.entries.clear();
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof EntryMapRecord) {
         EntryMapRecord recordIn = (EntryMapRecord)oIn;
         HashMap oOut = recordIn.entries;
         if(oOut.size() != this.entries.size()) {
            return false;
         } else {
            Iterator it = this.entries.entrySet().iterator();

            Map.Entry entry;
            Object key;
            Snapshot outSnap;
            Snapshot outSnap2;
            while(it.hasNext()) {
               entry = (Map.Entry)it.next();
               key = entry.getKey();
               outSnap = (Snapshot)entry.getValue();
               // A key missing from the other map gives null here, so the outcome then depends on
               // how the value's isSameAs treats null.
               outSnap2 = (Snapshot)oOut.get(key);
               if(!outSnap.isSameAs(outSnap2)) {
                  return false;
               }
            }

            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      // For any other record type, only the base clock and timestamp are copied.
      if(oOut instanceof EntryMapRecord) {
         EntryMapRecord recordOut = (EntryMapRecord)oOut;
         HashMap oMapOut = recordOut.entries;
         // The target's old entries are dropped first, so it ends up with exactly this map's keys.
         oMapOut.clear();
         Iterator it = this.entries.entrySet().iterator();

         while(it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            Object key = entry.getKey();
            Snapshot value = (Snapshot)entry.getValue();
            Snapshot outSnap = value.copy();
            oMapOut.put(key, outSnap);
         }
      }

   }
}
