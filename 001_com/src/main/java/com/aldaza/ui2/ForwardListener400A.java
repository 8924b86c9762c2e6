package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to ActionTarget.access$400 for its owner.
 */
final class ForwardListener400A implements ActionListener {
  private ActionTarget owner;
  ForwardListener400A(ActionTarget owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    ActionTarget.access$400(owner, e);
  }
}
