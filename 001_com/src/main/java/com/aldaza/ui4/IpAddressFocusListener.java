package com.aldaza.ui4;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus gains to IpAddressField.handleFocus with its owner field.
 */
final class IpAddressFocusListener extends FocusAdapter {
  
  private IpAddressField owner;

  IpAddressFocusListener(IpAddressField owner) {
    this.owner = owner;
  }

  @Override public final void focusGained(FocusEvent e) {
    IpAddressField.handleFocus(owner, e);
  }

}
