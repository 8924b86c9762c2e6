package com.aldaza.ui4;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Same forwarding as IpAddressFocusListener; both call IpAddressField.handleFocus.
 */
final class SecondIpAddressFocusListener extends FocusAdapter {
  
  private IpAddressField owner;

  SecondIpAddressFocusListener(IpAddressField owner) {
    this.owner = owner;
  }

  @Override public final void focusGained(FocusEvent e) {
    IpAddressField.handleFocus(owner, e);
  }

}
