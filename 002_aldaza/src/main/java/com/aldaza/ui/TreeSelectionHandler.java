/*
 * Passes each tree selection change straight to ServerTreePanel.handleTreeSelection and holds no
 * state besides the owning panel.
 */
package com.aldaza.ui;

/**
 * The selection listener registered in the tree.
 */
final class TreeSelectionHandler implements javax.swing.event.TreeSelectionListener
{
  private ServerTreePanel owner;


  TreeSelectionHandler(ServerTreePanel owner)
  {
    this.owner = owner;
  }


  @Override
  public final void valueChanged(javax.swing.event.TreeSelectionEvent event)
  {
    owner.handleTreeSelection(event);
  }
}
