/*
 * Resets the panel after a reorder attempt. When a wait dialog exists it calls
 * motionLevel.notifyChanged, the object the wait dialogs are built with. When swapEnabled is set
 * it restores the original order, clears both selections to -1 and disables the apply and save
 * buttons. resetBorders runs in every case.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;

final class ReorderCleanupTask extends Command
{
    private BasePanel owner;

    ReorderCleanupTask(BasePanel owner, Object data, String label)
    {
        super(data, label);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object source, Object data)
    {
        if (this.owner.messageDialog != null)
        {
            this.owner.deviceState.motionLevel.notifyChanged();
        }

        if (this.owner.swapEnabled)
        {
            this.owner.restoreOriginalOrder();
            this.owner.applyButton.setEnabled(false);
            this.owner.firstSelectedIndex = -1;
            this.owner.secondSelectedIndex = -1;
            int channel = 0;
            while (channel < this.owner.channelCount)
            {
                // Example: channelCount 4 leaves originalOrder and currentOrder both [0,1,2,3].
                this.owner.originalOrder[channel] = channel;
                channel++;
            }

            System.arraycopy(this.owner.originalOrder, 0, this.owner.currentOrder, 0, this.owner.channelCount);
            this.owner.saveButton.setEnabled(false);
        }

        this.owner.resetBorders();
        return 0;
    }
}
