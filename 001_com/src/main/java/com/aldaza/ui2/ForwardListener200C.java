package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to ServerInfoPanel.showLogBackupDialog for its owner.
 */
final class ForwardListener200C implements ActionListener {
  private ServerInfoPanel owner;
  ForwardListener200C(ServerInfoPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    ServerInfoPanel.showLogBackupDialog(owner, e);
  }
}
