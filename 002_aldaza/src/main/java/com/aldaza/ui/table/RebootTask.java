/*
 * Background task that, when executed, passes 12 to the owner's connection sender and reports 0 as
 * its result.
 */
package com.aldaza.ui.table;

final class RebootTask extends com.aldaza.task.BackgroundTask
{
  private HddToggleCallback owner;

  RebootTask(HddToggleCallback owner, Object lock)
  {
    super(lock);
    this.owner = owner;
  }

  @Override
  protected final int execute(Object lock)
  {
    this.owner.owner.context.connection.sender.send(12);
    return 0;
  }
}
