/*
 * Picks a free local backup file name and starts downloading the device's exported settings into
 * it. handle ignores its argument. It first builds a FileDownload on the session, stores it as
 * both deviceState.activeTransfer and fileDownload, and attaches an ExportTask listener. The
 * server path and the local name suffix come from capabilities keyed by productId.
 * deviceState.info.value seeds both the result file name and the first candidate index. Every path
 * returns 0; a probe error clears activeTransfer before the download starts.
 */
package com.aldaza.ui;

import com.aldaza.codec.AppEnvironment;
import com.aldaza.codec.Command;
import com.aldaza.data.FileDownload;

final class BackupExportTask extends Command
{
    final ExportConfirmHandler owner;

    BackupExportTask(ExportConfirmHandler owner, Object data)
    {
        super(data);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object result)
    {
        byte startIndex = this.owner.owner.deviceState.info.value;
        this.owner.owner.deviceState.activeTransfer = new FileDownload(this.owner.owner.session);
        this.owner.owner.fileDownload = ((FileDownload) this.owner.owner.deviceState.activeTransfer);
        this.owner.owner.fileDownload.setListener(new ExportTask(this, this));
        String serverFilePath = this.owner.owner.deviceState.capabilities.getString(this.owner.owner.deviceState.productId.value, "ExportSettingServerFilePath");
        // With info.value 3 the result name becomes ExportBackupSettingResult03.rx; %02d pads only
        // up to two digits, so 123 stays 123.
        String resultFileName = String.format("ExportBackupSettingResult%02d.rx", Integer.valueOf(((int) startIndex)));
        int fileIndex = startIndex;
        String backupFileName = "";
        String fileNameSuffix = this.owner.owner.deviceState.capabilities.getString(this.owner.owner.deviceState.productId.value, "ImportExportSettingLocalFileNameSuffix");
        ExportSettingsDialog.appendToPath(this.owner.owner, this.owner.owner.preferences.getFileSeparator());
        // look for the first backup file name that is not taken yet
        int attempt = 0;
        while (true)
        {
            // The cap of 10000 bounds the probe. A result other than 1, 0 or -1 retries the same
            // name without advancing fileIndex, and each pass may call existsCode up to three
            // times.
            if (attempt >= 10000)
            {
                break;
            }

            backupFileName = String.format("BackupSettingFile%02d" + fileNameSuffix, Integer.valueOf(fileIndex));
            if (AppEnvironment.existsCode(new StringBuilder().append(this.owner.owner.currentOpenPath).append(backupFileName).toString()) == 1)
            {
                // For example, if index 3's name exists and index 4's does not, the loop settles
                // on BackupSettingFile04 plus the suffix.
                fileIndex++;
            }
            else if (AppEnvironment.existsCode(new StringBuilder().append(this.owner.owner.currentOpenPath).append(backupFileName).toString()) == 0)
            {
                break;
            }
            else if (AppEnvironment.existsCode(new StringBuilder().append(this.owner.owner.currentOpenPath).append(backupFileName).toString()) == -1)
            {
                this.owner.owner.deviceState.activeTransfer = null;
                System.out.println("Setup file error");
                return 0;
            }

            attempt++;
        }

        ExportSettingsDialog.appendToPath(this.owner.owner, backupFileName);
        this.owner.owner.fileDownload.startFile(serverFilePath, resultFileName, this.owner.owner.currentOpenPath);
        return 0;
    }
}
