package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to ArmDisarmHolidayView.access$200 together with the owning view.
 */
final class HolidayViewActionListener3 implements ActionListener
{
  private ArmDisarmHolidayView owner;
  
  HolidayViewActionListener3(ArmDisarmHolidayView owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    ArmDisarmHolidayView.access$200(owner, event);
  }

}
