package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class UploadResultCallback extends Command
{
    private ContentFilterPanel owner;

    UploadResultCallback(final ContentFilterPanel owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle() {
        // The transfer result is logged before pendingTransfer is cleared, since it can't be read
        // afterwards.
        System.out.println("POS/Access Upload complited: " + this.owner.connection.timeSource.getResult());
        this.owner.connection.timeSource = null;
        return 0;
    }
}
