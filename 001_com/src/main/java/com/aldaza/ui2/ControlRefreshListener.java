/*
 * Passes each action event, with the ControlPanel it was built with, to the static
 * ControlPanel.onRefresh handler; that panel is the only state it keeps.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlRefreshListener implements ActionListener {

  private ControlPanel owner;

  //******************************************************************
  // Listener
  //******************************************************************

  ControlRefreshListener(ControlPanel panel) {
    owner = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    ControlPanel.onRefresh(owner, event);
  }

}
