/*
 * Forwards every action event, with the ControlPanel given at construction, to the static
 * ControlPanel.onSelect handler, the same target ControlSelectListener uses.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlDeleteListener implements ActionListener {

  private ControlPanel owner;

  //******************************************************************
  // Listener
  //******************************************************************

  ControlDeleteListener(ControlPanel panel) {
    owner = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    ControlPanel.onSelect(owner, event);
  }

}
