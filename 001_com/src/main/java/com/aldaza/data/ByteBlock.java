package com.aldaza.data;

import java.util.Arrays;

/**
 * A raw block as received from the device: the packet payload bytes, the key bytes included.
 */
public final class ByteBlock {
   public byte[] data = new byte[0];

   public ByteBlock() {
   }

   /**
    * Copies the other block's bytes into a new array.
    */
   public ByteBlock(ByteBlock other) {
      this.data = Arrays.copyOf(other.data, other.data.length);
   }

   /**
    * Replaces the bytes with length bytes of source starting at offset.
    */
   public final void load(byte[] source, int offset, int length) {
      this.data = Arrays.copyOfRange(source, offset, offset + length);
   }

   /**
    * A missing block (null) never matches.
    */
   public final boolean sameAs(ByteBlock other) {
      if(other == null) {
         return false;
      }
      return Arrays.equals(other.data, this.data);
   }
}
