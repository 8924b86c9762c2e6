/*
 * Creates a FileDownload and stores it both as the device's active transfer and as the panel's
 * download, with a SetupFileCallback as its listener. The remote path in
 * deviceState.diskReportPath is split at its last slash into a directory and a file name. A free
 * desktop name is chosen, and the transfer starts under that name.
 */
package com.aldaza.ui2;

import com.aldaza.codec.AppEnvironment;
import com.aldaza.codec.Command;
import com.aldaza.data.FileDownload;

/**
 * Downloads the selected entry's setup file to the desktop, using a local
 * name that does not exist yet.
 */
final class SetupFileTask extends Command {
    final LogTablePanel owner;

    SetupFileTask(LogTablePanel owner, Object target, String name) {
        super(target, name);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object trigger, Object data) {
        owner.deviceState.activeTransfer = new FileDownload(owner.session);
        owner.download = (FileDownload) owner.deviceState.activeTransfer;
        owner.download.setListener(new SetupFileCallback(this, this));
        String fileName;
        String directory;
        String localPath;
        int suffix;
        int attempt;
        String path = owner.deviceState.diskReportPath.value, delimiters = "/";
        fileName = AppEnvironment.afterLastSegment(path, delimiters);
        directory = AppEnvironment.beforeLastSegment(path, delimiters) + "/";
        localPath = null;
        suffix = 0;
        // Pick the first free local name, adding a numbered suffix before each dot.
        for (attempt = 0; attempt < 1000; attempt++) {
            // String.replace changes every dot, and suffix starts at 0, so even the first try is
            // numbered: for report.txt the tries are report_0.txt, then report_1.txt; a name like
            // a.b.c becomes a_0.b_0.c.
            localPath = AppEnvironment.getDesktopPath() + owner.session.getEnvironment().getFileSeparator() + fileName.replace(".", ("_" + suffix) + ".");
            // existsCode returns 1 when the name is taken, which moves on to the next suffix, and
            // 0 when it is free, which stores the path. Any other code abandons the download.
            if (AppEnvironment.existsCode(localPath) == 1) {
                suffix++;
            } else if (AppEnvironment.existsCode(localPath) == 0) {
                owner.desktopPath = localPath;
                break;
            } else {
                // Clears the active transfer and returns without starting any download.
                owner.deviceState.activeTransfer = null;
                System.out.println("Setup file error");
                return 0;
            }
        }
        // desktopPath is set by this call only when a free name was found within 1000 attempts.
        owner.download.startFile(directory, fileName, owner.desktopPath);
        return 0;
    }
}
