/*
 * Holds a key, a value and a unit string as a Snapshot.
 */
package com.aldaza.data;

public final class TextItem extends Snapshot {
   public String key;
   public String value;
   public String unit;

   @Override
   final boolean isSameAs(Snapshot oIn) {
      return false;
   }

   @Override
   final Snapshot copy() {
      return null;
   }
}
