package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to ArmDisarmHolidayView.noRadioActionPerformed together with the owning view.
 */
final class NoRadioListener implements ActionListener
{
  private ArmDisarmHolidayView owner;
  
  NoRadioListener(ArmDisarmHolidayView owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    ArmDisarmHolidayView.noRadioActionPerformed(owner, event);
  }

}
