package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to ArmDisarmHolidayView.access$100 together with the owning view.
 */
final class HolidayViewActionListener2 implements ActionListener
{
  private ArmDisarmHolidayView owner;
  
  HolidayViewActionListener2(ArmDisarmHolidayView owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    ArmDisarmHolidayView.access$100(owner, event);
  }

}
