package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to ServerInfoPanel.showPeripheralSettingsDialog for its owner.
 */
final class ForwardListener300D implements ActionListener {
  private ServerInfoPanel owner;
  ForwardListener300D(ServerInfoPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    ServerInfoPanel.showPeripheralSettingsDialog(owner, e);
  }
}
