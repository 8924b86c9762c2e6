/*
 * Puts the disk format view into its ready state: progress is set to 100, the status text is
 * cleared, the waiting icon is hidden and the buttons are re-enabled.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class HardDiskReadyTask extends BackgroundTask
{
  private DiskFormatPanel owner;


  HardDiskReadyTask(DiskFormatPanel owner, Object data)
  {
    super(data);
    this.owner = owner;
  }


  @Override
  protected final int execute(Object source, Object value)
  {
    owner.manager.resetProgress();
    owner.manager.progressBar.setValue(100);
    System.out.println("Hard disk Ready ");
    owner.manager.statusLabel.setText("");
    owner.manager.waitingIconLabel.setVisible(false);
    owner.manager.setButtonsEnabled(true);
    // The row found is stored back in selectedRow; a negative result skips reselection, otherwise
    // both the table and the manager's selectRow point at that row.
    owner.manager.selectedRow = owner.manager.findSelectedRow();
    if (owner.manager.selectedRow >= 0)
    {
      owner.manager.hddTable.getTable().setRowSelectionInterval(owner.manager.selectedRow, owner.manager.selectedRow);
      owner.manager.selectRow(owner.manager.selectedRow);
    }
    return 0;
  }
}
