package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to FilterEditDialog.access$100 together with the owning dialog.
 */
final class FilterEditActionListener2 implements ActionListener
{
  private FilterEditDialog owner;
  
  FilterEditActionListener2(FilterEditDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    FilterEditDialog.access$100(owner, event);
  }

}
