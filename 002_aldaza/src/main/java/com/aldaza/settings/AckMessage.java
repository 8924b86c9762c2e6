/*
 * Thin AckBase subclass that only passes its Payload to the parent constructor.
 */
package com.aldaza.settings;

public final class AckMessage extends AckBase {
   public AckMessage(Payload source) {
      super(source);
   }
}
