/*
 * Sets the owner's temperatureField to the version value of the selected channel's VersionBlock
 * from the event matrix. It shows 0 when no item is selected or when the block has no header. It
 * reaches that state through its RangeValidator owner's own owner, and returns 0.
 */
package com.aldaza.ui3;

import com.aldaza.codec.Command;

final class PollTimeTask extends Command {
    private RangeValidator owner;

    PollTimeTask(RangeValidator anOwner, Object anArgument) {
        super(anArgument);
        this.owner = anOwner;
    }

    @Override
    protected final int handle(Object argument) {
        if (this.owner.owner.selectedItem != null) {
            com.aldaza.data.RecordTable diskManager = this.owner.owner.session.getDeviceSettings().eventMatrix;
            com.aldaza.data.VersionBlock record = diskManager.getChannelView(this.owner.owner.selectedItem.channelId);
            // Without a header the version is not read, and 0 is shown just as for no selection.
            if (!record.hasHeader()) {
                this.owner.owner.temperatureField.setValue(0L);
            } else {
                long time = record.getVersion();
                this.owner.owner.temperatureField.setValue(time);
            }
        } else {
            this.owner.owner.temperatureField.setValue(0L);
        }

        return 0;
    }
}
