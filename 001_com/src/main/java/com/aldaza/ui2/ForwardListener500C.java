package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to ActionTarget.access$500 for its owner.
 */
final class ForwardListener500C implements ActionListener {
  private ActionTarget owner;
  ForwardListener500C(ActionTarget owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    ActionTarget.access$500(owner, e);
  }
}
