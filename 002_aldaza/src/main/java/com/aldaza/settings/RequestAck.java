/*
 * AckBase subclass that only hands its Payload to the parent constructor.
 */
package com.aldaza.settings;

public final class RequestAck extends AckBase {
   public RequestAck(Payload source) {
      super(source);
   }
}
