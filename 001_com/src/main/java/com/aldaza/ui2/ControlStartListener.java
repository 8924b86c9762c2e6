/*
 * Forwards every action event, plus the ControlPanel stored at construction, to the static
 * ControlPanel.onStart handler, adding no checks or state of its own.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlStartListener implements ActionListener {

  private ControlPanel owner;

  //******************************************************************
  // Listener
  //******************************************************************

  ControlStartListener(ControlPanel panel) {
    owner = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    ControlPanel.onStart(owner, event);
  }

}
