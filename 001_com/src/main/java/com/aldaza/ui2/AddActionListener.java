package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to NetworkModeSettingsPanel.showSwapDisplayNotice for its owner.
 */
final class AddActionListener implements ActionListener {
  private NetworkModeSettingsPanel owner;
  AddActionListener(NetworkModeSettingsPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    NetworkModeSettingsPanel.showSwapDisplayNotice(owner, e);
  }
}
