package com.aldaza.data;

/**
 * Kinds of switch a channel can use. The codes are bits, so several kinds can be combined in one
 * support mask.
 */
public enum SwitchType {
   kSwitchCamera(1),
   kSwitchBulitIn(2);

   public final int code;

   SwitchType(int code) {
      this.code = code;
   }
}
