/*
 * Command run with a ConfirmDialog as its argument: when the dialog reports confirmation it writes
 * a fixed address into the panel's URL field; otherwise the field is left as it was.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.dialog.ConfirmDialog;

final class ScheduleUrlHandler extends Command {

  private ControlPanel owner;

  //******************************************************************
  // Command
  //******************************************************************

  ScheduleUrlHandler(ControlPanel panel, Object sender) {
    super(sender);
    owner = panel;
  }

  @Override
  protected final int handle(Object arg) {
    ConfirmDialog dialog;
    dialog = (ConfirmDialog)arg;
    if (dialog.isConfirmed()) owner.urlField.setText("www.1823.gov.hk/common/ical/en.ics");
    return(0);
  }

}
