package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to FilterEditDialog.endKeywordRadioActionPerformed together with the owning dialog.
 */
final class FilterEditEndKeywordListener implements ActionListener
{
  private FilterEditDialog owner;
  
  FilterEditEndKeywordListener(FilterEditDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    owner.endKeywordRadioActionPerformed(event);
  }

}
