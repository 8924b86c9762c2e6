package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to ServerInfoPanel.showScheduleRestartDialog for its owner.
 */
final class ForwardListener400D implements ActionListener {
  private ServerInfoPanel owner;
  ForwardListener400D(ServerInfoPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    ServerInfoPanel.showScheduleRestartDialog(owner, e);
  }
}
