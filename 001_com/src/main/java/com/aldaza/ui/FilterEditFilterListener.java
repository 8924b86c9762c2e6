package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to FilterEditDialog.filterRadioActionPerformed together with the owning dialog.
 */
final class FilterEditFilterListener implements ActionListener
{
  private FilterEditDialog owner;
  
  FilterEditFilterListener(FilterEditDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    owner.filterRadioActionPerformed(event);
  }

}
