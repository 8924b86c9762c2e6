package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to NetworkModeSettingsPanel.showUnlockNotice for its owner.
 */
final class DeleteActionListener implements ActionListener {
  private NetworkModeSettingsPanel owner;
  DeleteActionListener(NetworkModeSettingsPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    NetworkModeSettingsPanel.showUnlockNotice(owner, e);
  }
}
