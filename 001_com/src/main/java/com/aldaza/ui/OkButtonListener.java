package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to ArmDisarmHolidayView.okButtonActionPerformed together with the owning view.
 */
final class OkButtonListener implements ActionListener
{
  private ArmDisarmHolidayView owner;
  
  OkButtonListener(ArmDisarmHolidayView owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    ArmDisarmHolidayView.okButtonActionPerformed(owner, event);
  }

}
