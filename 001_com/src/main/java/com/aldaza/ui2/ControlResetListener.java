/*
 * Hands each action event to the static ControlPanel.onReset handler together with the panel
 * supplied at construction; the listener does no other work.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlResetListener implements ActionListener {

  private ControlPanel owner;

  //******************************************************************
  // Listener
  //******************************************************************

  ControlResetListener(ControlPanel panel) {
    owner = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    ControlPanel.onReset(owner, event);
  }

}
