package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

/**
 * Runs PtzPanel.onConfirmed only when the user accepts the dialog. arg must be a ConfirmDialog.
 */
final class RecalibrateConfirmHandler extends Command {

  private PtzPanel owner;

  //******************************************************************
  // Command
  //******************************************************************

  RecalibrateConfirmHandler(PtzPanel panel, Object sender) {
    super(sender);
    owner = panel;
  }

  @Override
  protected final int handle(Object arg) {
    ConfirmDialog dialog;
    dialog = (ConfirmDialog)arg;
    if (dialog.isConfirmed()) owner.startRecalibrate();
    return(0);
  }

}
