/*
 * Action listener whose handler ignores every event; it only stores the ServerInfoPanel it was
 * given.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpListenerF implements ActionListener {
  private ServerInfoPanel owner;

  NoOpListenerF(ServerInfoPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {

  }
}
