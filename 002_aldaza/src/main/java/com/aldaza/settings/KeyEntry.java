/*
 * Key record made of an index and two four-byte arrays. matches compares the index and then both
 * arrays position by position. copy builds a new KeyEntry with the same index and fresh arrays
 * holding the same bytes.
 */
package com.aldaza.settings;

public final class KeyEntry extends KeyBase {
   public int index;
   public byte[] keyA = new byte[4];
   public byte[] keyB = new byte[4];

   @Override
   final boolean matches(KeyBase other) {
      KeyEntry entry;
      // The cast throws ClassCastException when other is not a KeyEntry.
      if((entry = (KeyEntry)other).index != this.index) {
         return false;
      } else {
         for(int i = 0; i < this.keyA.length; ++i) {
            // One loop checks both arrays, bounded by keyA's length, so keyB must be at least as
            // long.
            if(this.keyA[i] != entry.keyA[i] || this.keyB[i] != entry.keyB[i]) {
               return false;
            }
         }

         return true;
      }
   }

   @Override
   final KeyBase copy() {
      KeyEntry entry;
      (entry = new KeyEntry()).index = this.index;
      System.arraycopy(this.keyA, 0, entry.keyA, 0, this.keyA.length);
      System.arraycopy(this.keyB, 0, entry.keyB, 0, this.keyB.length);
      return entry;
   }
}
