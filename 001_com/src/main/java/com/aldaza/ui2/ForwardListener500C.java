package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to ServerInfoPanel.confirmServerRestart for its owner.
 */
final class ForwardListener500C implements ActionListener {
  private ServerInfoPanel owner;
  ForwardListener500C(ServerInfoPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    ServerInfoPanel.confirmServerRestart(owner, e);
  }
}
