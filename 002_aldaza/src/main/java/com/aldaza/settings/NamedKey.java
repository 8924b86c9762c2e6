/*
 * Key record made of a type byte, 16 key bytes and a name. matches needs all three equal,
 * comparing the bytes by content. copy returns a new NamedKey with its own byte array.
 */
package com.aldaza.settings;

import java.util.Arrays;

public final class NamedKey extends KeyBase {
   public byte type;
   public byte[] keyBytes = new byte[16];
   public String keyName = "";

   @Override
   final boolean matches(KeyBase other) {
      NamedKey key;
      return (key = (NamedKey)other).type == this.type && Arrays.equals(key.keyBytes, this.keyBytes) && key.keyName.equals(this.keyName);
   }

   @Override
   final KeyBase copy() {
      NamedKey key;
      (key = new NamedKey()).type = this.type;
      System.arraycopy(this.keyBytes, 0, key.keyBytes, 0, this.keyBytes.length);
      // The name String is shared rather than copied, which is harmless because Java strings
      // cannot be changed in place.
      key.keyName = this.keyName;
      return key;
   }
}
