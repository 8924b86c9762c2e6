package com.aldaza.ui4;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards presses and releases to the matching static handlers on RuleEditorPanel.
 */
final class RuleEditorMouseListener extends MouseAdapter {
  
  private RuleEditorPanel owner;

  RuleEditorMouseListener(RuleEditorPanel owner) {
    this.owner = owner;
  }

  @Override public final void mousePressed(MouseEvent e) {
    RuleEditorPanel.handleMousePressed(owner, e);
  }

  @Override public final void mouseReleased(MouseEvent e) {
    RuleEditorPanel.handleMouseReleased(owner, e);
  }

}
