/*
 * PayloadBlock subclass that only hands its Payload to the parent constructor.
 */
package com.aldaza.settings;

public final class ReadOnlyBlock extends PayloadBlock {
   public ReadOnlyBlock(Payload source) {
      super(source);
   }
}
