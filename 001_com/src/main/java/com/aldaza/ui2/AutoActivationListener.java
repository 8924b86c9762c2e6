package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to LicenseSettingPanel.access$200 for its owner.
 */
final class AutoActivationListener implements ActionListener {
  private LicenseSettingPanel owner;
  AutoActivationListener(LicenseSettingPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    LicenseSettingPanel.access$200(owner, e);
  }
}
