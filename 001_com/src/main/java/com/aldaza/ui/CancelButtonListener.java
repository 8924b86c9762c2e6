package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to ArmDisarmHolidayView.cancelButtonActionPerformed together with the owning view.
 */
final class CancelButtonListener implements ActionListener
{
  private ArmDisarmHolidayView owner;
  
  CancelButtonListener(ArmDisarmHolidayView owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    ArmDisarmHolidayView.cancelButtonActionPerformed(owner, event);
  }

}
