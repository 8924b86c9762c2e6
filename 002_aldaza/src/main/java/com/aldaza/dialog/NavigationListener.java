/*
 * Passes every action event it receives unchanged to NavigationBar.navigationButtonPressed, and
 * holds one bar for its whole life; it keeps no state of its own.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Navigation button listener.
 * 
 *
 */
final class NavigationListener implements ActionListener {
   private NavigationBar owner;
   NavigationListener(NavigationBar panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.navigationButtonPressed(event);
   }
}
