package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to FilterEditDialog.access$200 together with the owning dialog.
 */
final class FilterEditActionListener3 implements ActionListener
{
  private FilterEditDialog owner;
  
  FilterEditActionListener3(FilterEditDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    FilterEditDialog.access$200(owner, event);
  }

}
