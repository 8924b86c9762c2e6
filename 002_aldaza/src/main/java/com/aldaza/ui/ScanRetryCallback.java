/*
 * Background task that calls scanDisk(1) on the owner referenced by its ScanDiskStatusPoller and
 * returns 0. The poller is stored at construction.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class ScanRetryCallback extends BackgroundTask
{
	private ScanDiskStatusPoller owner;

	ScanRetryCallback(ScanDiskStatusPoller scanDiskStatusPoller_, Object obj)
    {
        super(obj);
        owner = scanDiskStatusPoller_;
    }

	@Override
	protected final int execute()
    {
		owner.owner.scanDisk(1);
        return 0;
    }
}
