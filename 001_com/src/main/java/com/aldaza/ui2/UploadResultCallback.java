package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.device.MemoryUpload;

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
        System.out.println("POS/Access Upload complited: " + ((MemoryUpload) this.owner.connection.activeTransfer).getResultCode());
        this.owner.connection.activeTransfer = null;
        return 0;
    }
}
