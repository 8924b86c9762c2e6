package com.aldaza.ui4;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags to RuleEditorPanel.handleMouseDragged together with the panel it was built for.
 */
final class RuleEditorDragListener extends MouseMotionAdapter {
  
  private RuleEditorPanel owner;

  RuleEditorDragListener(RuleEditorPanel owner) {
    this.owner = owner;
  }

  @Override public final void mouseDragged(MouseEvent e) {
    RuleEditorPanel.handleMouseDragged(owner, e);
  }

}
