/*
 * Command handler that marks the incoming PendingRequest as rescheduled and returns 0; the panel
 * passed to the constructor is not kept.
 */
package com.aldaza.ui4;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class MarkDoneHandler extends Command {
   MarkDoneHandler(VideoPanel panel, Object target, String name) {
      super(target, name);
   }

   @Override
   protected final int handle(Object source, Object request) {
      PendingRequest pending;
      (pending = (PendingRequest)request).rescheduled = true;
      return 0;
   }
}
