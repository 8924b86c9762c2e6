package com.aldaza.ui4;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Same forwarding as ThirdOctetFocusListener; both call IpAddressField.handleFocus.
 */
final class FourthOctetFocusListener extends FocusAdapter {
  
  private IpAddressField owner;

  FourthOctetFocusListener(IpAddressField owner) {
    this.owner = owner;
  }

  @Override public final void focusGained(FocusEvent e) {
    IpAddressField.handleFocus(owner, e);
  }

}
