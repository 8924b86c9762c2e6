package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to FilterEditDialog.cancelButtonActionPerformed together with the owning dialog.
 */
final class FilterEditCancelListener implements ActionListener
{
  private FilterEditDialog owner;
  
  FilterEditCancelListener(FilterEditDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    owner.cancelButtonActionPerformed(event);
  }

}
