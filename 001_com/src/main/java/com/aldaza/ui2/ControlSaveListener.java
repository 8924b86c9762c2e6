/*
 * Routes every action event to the static ControlPanel.onSave handler, passing along the
 * ControlPanel stored when the listener was built and the event.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlSaveListener implements ActionListener {

  private ControlPanel owner;

  //******************************************************************
  // Listener
  //******************************************************************

  ControlSaveListener(ControlPanel panel) {
    owner = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    ControlPanel.onSave(owner, event);
  }

}
