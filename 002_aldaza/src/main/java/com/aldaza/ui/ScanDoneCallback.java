/*
 * Background task that calls refresh on the owner referenced by its ScanDiskStatusPoller and
 * returns 0. The poller is stored at construction.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class ScanDoneCallback extends BackgroundTask
{
	private ScanDiskStatusPoller owner;

	ScanDoneCallback(ScanDiskStatusPoller owner_, Object obj)
    {
        super(obj);
        owner = owner_;
    }

	@Override
	protected final int execute()
    {
		owner.owner.refresh();
        return 0;
    }
}
