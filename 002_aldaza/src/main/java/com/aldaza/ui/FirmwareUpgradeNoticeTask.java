/*
 * After the firmware upgrade panel closes, checks whether it was confirmed and, only then, shows
 * an information message through the ServerInfoPanel's main window.
 */
package com.aldaza.ui;

import com.aldaza.dialog.FirmwareUpgradePanel;
import com.aldaza.task.BackgroundTask;

/**
 * Shows a notice once the firmware upgrade is confirmed.
 */
final class FirmwareUpgradeNoticeTask extends BackgroundTask
{
  private ServerInfoPanel owner;


  FirmwareUpgradeNoticeTask(ServerInfoPanel owner, Object data)
  {
    super(data);
    this.owner = owner;
  }


  @Override
  protected final int execute(Object result)
  {
    FirmwareUpgradePanel dlg = (FirmwareUpgradePanel)result;
    if (dlg.isConfirmed())
    {
      // Both the title and the message text come from the panel's bundle, so a missing key throws
      // before anything is shown.
      owner.mainWindow.showMessage(
        owner.bundle.getString("information"),
        owner.bundle.getString("frimware_upgrade_completed_server_restart_now_please_close_the_browser"));
    }
    return 0;
  }
}
