/*
 * Action listener that accepts events and discards them; the constructor keeps the given
 * ServerInfoPanel, and actionPerformed returns without touching it or the event.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyActionListener implements ActionListener {

  private ServerInfoPanel owner;

  //******************************************************************
  // Listener
  //******************************************************************

  EmptyActionListener(ServerInfoPanel target) {
    owner = target;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // Intentionally does nothing
  }

}
