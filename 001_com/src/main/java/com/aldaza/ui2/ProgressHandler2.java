package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Moves a PtzPanel progress bar to the value it is given.
 */
final class ProgressHandler2 extends Command {

  private PtzPanel owner;

  //******************************************************************
  // Command
  //******************************************************************

  ProgressHandler2(PtzPanel panel, Object sender) {
    super(sender);
    owner = panel;
  }

  @Override
  protected final int handle(Object arg0, Object progress){

    int value;
    // progress must be an Integer. A null progress throws NullPointerException on unboxing; any other type
    // throws ClassCastException.
    value = ((Integer)progress).intValue();
    owner.progressBar.setValue(value);

    return (0);
  }

}
