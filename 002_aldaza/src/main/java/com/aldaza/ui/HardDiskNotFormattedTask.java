/*
 * Puts the disk format view into its not-formatted state: progress is reset to 0, a localized
 * status is shown, the waiting icon is hidden and the buttons are re-enabled.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class HardDiskNotFormattedTask extends BackgroundTask
{
  private DiskFormatPanel owner;


  HardDiskNotFormattedTask(DiskFormatPanel owner, Object data)
  {
    super(data);
    this.owner = owner;
  }


  @Override
  protected final int execute(Object source, Object value)
  {
    owner.manager.resetProgress();
    owner.manager.progressBar.setValue(0);
    System.out.println("Hard disk not format ");
    owner.manager.statusLabel.setText(owner.manager.bundle.getString("hard_disk_not_format"));
    owner.manager.waitingIconLabel.setVisible(false);
    owner.manager.setButtonsEnabled(true);
    // The row found is stored back in selectedRow; a negative result skips reselection, otherwise
    // both the table selection and the manager's selectRow are set to that row.
    owner.manager.selectedRow = owner.manager.findSelectedRow();
    if (owner.manager.selectedRow >= 0)
    {
      owner.manager.hddTable.getTable().setRowSelectionInterval(owner.manager.selectedRow, owner.manager.selectedRow);
      owner.manager.selectRow(owner.manager.selectedRow);
    }
    return 0;
  }
}
