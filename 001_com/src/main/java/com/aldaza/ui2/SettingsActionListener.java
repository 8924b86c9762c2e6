/*
 * Adapts Swing action events for the dialback settings panel by handing the panel passed to the
 * constructor, with each event, to that panel's static test handler.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to DialbackSettingsPanel.onTestPressed.
 */
final class SettingsActionListener implements ActionListener {

  private DialbackSettingsPanel owner;

  //******************************************************************
  // Listener
  //******************************************************************

  SettingsActionListener(DialbackSettingsPanel panel) {
    owner = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    DialbackSettingsPanel.onTestPressed(owner, event);
  }

}
