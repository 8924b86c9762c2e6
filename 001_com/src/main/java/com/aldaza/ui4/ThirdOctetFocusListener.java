package com.aldaza.ui4;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus gains to IpAddressField.handleFocus with its owner field.
 */
final class ThirdOctetFocusListener extends FocusAdapter {
  
  private IpAddressField owner;

  ThirdOctetFocusListener(IpAddressField owner) {
    this.owner = owner;
  }

  @Override public final void focusGained(FocusEvent e) {
    IpAddressField.handleFocus(owner, e);
  }

}
