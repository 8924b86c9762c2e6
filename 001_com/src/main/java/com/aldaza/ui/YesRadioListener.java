package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to ArmDisarmHolidayView.yesRadioActionPerformed together with the owning view.
 */
final class YesRadioListener implements ActionListener
{
  private ArmDisarmHolidayView owner;
  
  YesRadioListener(ArmDisarmHolidayView owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    ArmDisarmHolidayView.yesRadioActionPerformed(owner, event);
  }

}
