/*
 * Runs a settings export in the background: execute creates a file downloader, stores it both as
 * the host's current transfer and as the panel's downloader, and attaches a completion task. It
 * then picks a free local backup file name numbered from the device index and starts downloading
 * the result file from a server path read from configuration. If the name check reports an error,
 * it clears the current transfer and returns without downloading.
 */
package com.aldaza.dialog;

import com.aldaza.settings.FileDownloader;
import com.aldaza.task.BackgroundTask;
import com.aldaza.task.FileUtil;

final class SettingsExportTask extends BackgroundTask
{
  final SettingsSession owner;

  SettingsExportTask(SettingsSession settingsSession, Object anything)
  {
    super(anything);
    owner = settingsSession;
  }

  @Override
  protected final int execute(Object anything)
  {
    // The device index drives both file names: index 3 gives ExportBackupSettingResult03.rx to
    // download and BackupSettingFile03 plus the suffix as the first backup name tried.
    final byte CKT = owner.panel.host.device.index;

    owner.panel.host.currentTransfer = new FileDownloader(owner.panel.appContext);
    owner.panel.downloader = (FileDownloader)(owner.panel.host.currentTransfer);

    owner.panel.downloader.setOnComplete(new ExportTask(this, this));

    // Both configuration values are looked up under the current profile's name.
    String path = owner.panel.host.config.getValue(owner.panel.host.profile.name, "ExportSettingServerFilePath");
    String download_file_name = "ExportBackupSettingResult" + String.format("%02d", CKT) + ".rx";
    String backup_file_name = "";

    String ext = owner.panel.host.config.getValue(owner.panel.host.profile.name, "ImportExportSettingLocalFileNameSuffix");
    // The name taken from the field here is replaced by the free name found below before the
    // download starts.
    owner.panel.setBackupFileName(owner.panel.backupNameField.getValue());

    int i, j = CKT;

    // look for the first backup file name that is not taken yet
    for(i = 0; i < 10000; ++i)
    {
      // A checkFile result of 1 means taken and moves to the next number, 0 means free and ends
      // the search, and -1 aborts. With index 3 and files 03 and 04 present, the search ends on
      // 05; after 10000 tries, the last name tried is used.
      backup_file_name = String.format("BackupSettingFile%02d" + ext, j);

      if((FileUtil.checkFile(owner.panel.backupFolder + backup_file_name) == 1))
      {
        j = (j + 1);
        continue;
      }
      else if((FileUtil.checkFile(owner.panel.backupFolder + backup_file_name) == 0))
      {
        break;
      }
      else if((FileUtil.checkFile(owner.panel.backupFolder + backup_file_name) == -1))
      {
        // Clears the transfer set above, because no download will be started.
        owner.panel.host.currentTransfer = null;
        System.out.println("Setup file error");
        return 0;
      }
    }

    owner.panel.setBackupFileName(backup_file_name);

    // Downloads into the backup folder; the completion task was attached to this downloader above.
    owner.panel.downloader.open(path, download_file_name, owner.panel.backupFolder);

    return 0;
  }
}
