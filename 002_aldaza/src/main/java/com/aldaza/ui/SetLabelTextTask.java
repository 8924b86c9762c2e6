package com.aldaza.ui;

import com.aldaza.task.Task;

/**
 * Sets the label text to the task's argument.
 */
final class SetLabelTextTask extends Task
{
  private StatusPanel owner;


  SetLabelTextTask(StatusPanel owner, Object data)
  {
    super(data);
    this.owner = owner;
  }


  @Override
  public final void run()
  {
    // The task's primary argument must be a String; any other type fails the cast.
    String text = (String)primary;
    owner.view.label.setText(text);
  }
}
