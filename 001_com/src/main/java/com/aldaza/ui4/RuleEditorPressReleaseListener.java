package com.aldaza.ui4;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards presses and releases to the matching static handlers on RuleEditorPanel.
 */
final class RuleEditorPressReleaseListener extends MouseAdapter {
  
  private RuleEditorPanel owner;

  RuleEditorPressReleaseListener(RuleEditorPanel owner) {
    this.owner = owner;
  }

  @Override public final void mousePressed(MouseEvent e) {
    RuleEditorPanel.handlePress(owner, e);
  }

  @Override public final void mouseReleased(MouseEvent e) {
    RuleEditorPanel.handleRelease(owner, e);
  }

}
