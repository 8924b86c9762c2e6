/*
 * Forwards every action event unchanged to ActionTarget.access$200, together with the ActionTarget
 * given at construction.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardListener200A implements ActionListener {
  private ActionTarget owner;
  ForwardListener200A(ActionTarget owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    ActionTarget.access$200(owner, e);
  }
}
