package com.aldaza.data;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Hosted;

/**
 * Login session details of the device settings.
 */
public final class SessionInfo extends Hosted {
   public SessionInfo(AppContext ctx) {
      super(ctx);
   }
}
