package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to ArmDisarmHolidayView.showHolidaysButtonActionPerformed together with the owning view.
 */
final class ShowHolidaysButtonListener implements ActionListener
{
  private ArmDisarmHolidayView owner;
  
  ShowHolidaysButtonListener(ArmDisarmHolidayView owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    ArmDisarmHolidayView.showHolidaysButtonActionPerformed(owner, event);
  }

}
