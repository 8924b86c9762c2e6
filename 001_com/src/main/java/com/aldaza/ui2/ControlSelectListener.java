/*
 * Sends each action event to the static ControlPanel.onSelect handler with the ControlPanel given
 * at construction; the listener holds only that panel reference.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlSelectListener implements ActionListener {

  private ControlPanel owner;

  //******************************************************************
  // Listener
  //******************************************************************

  ControlSelectListener(ControlPanel panel) {
    owner = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    ControlPanel.onSelect(owner, event);
  }

}
