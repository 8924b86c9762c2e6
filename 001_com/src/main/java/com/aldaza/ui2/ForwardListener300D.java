package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to ActionTarget.access$300 for its owner.
 */
final class ForwardListener300D implements ActionListener {
  private ActionTarget owner;
  ForwardListener300D(ActionTarget owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    ActionTarget.access$300(owner, e);
  }
}
