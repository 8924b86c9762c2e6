/*
 * Runs after the reorder confirmation dialog closes and, when confirmed, pushes the panel's new
 * channel order to the device as pairwise swaps. It reads currentOrder, originalOrder and
 * channelCount from the owning BasePanel and marks changed channels dirty in deviceState. Each
 * swap is written as one multiPacket through the dispatcher, and then a WaitDialog is shown and
 * cameraStatusCallback is queued. Declining only refreshes the apply button.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;
import com.aldaza.data.AreaType;

final class ReorderApplyTask extends Command
{
    private BasePanel owner;

    ReorderApplyTask(BasePanel owner, Object data)
    {
        super(data);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object result)
    {
        boolean enableApply;
        ConfirmDialog confirmDialog = ((ConfirmDialog) result);
        BasePanel dialog = this.owner;
        // The apply button is enabled only while both selection indices are 0 or more, and this is
        // set whether or not the dialog was confirmed.
        if ((this.owner.firstSelectedIndex >= 0) && (this.owner.secondSelectedIndex >= 0))
        {
            enableApply = true;
        }
        else
        {
            enableApply = false;
        }

        dialog.applyButton.setEnabled(enableApply);
        if (confirmDialog.isConfirmed())
        {
            int[] deviceOrder = new int[this.owner.channelCount];
            // deviceOrder is a working copy; only it is swapped below, so currentOrder keeps the
            // order the user chose.
            System.arraycopy(this.owner.currentOrder, 0, deviceOrder, 0, this.owner.channelCount);
            int channel = 0;
            while (channel < this.owner.channelCount)
            {
                // Dirtiness compares currentOrder with originalOrder, so a channel can be flagged
                // even when no packet is sent for it.
                if (this.owner.currentOrder[channel] != this.owner.originalOrder[channel])
                {
                    this.owner.deviceState.channelDirty[AreaType.INTRUSION_AREA.ordinal()][channel] = true;
                    this.owner.deviceState.channelDirty[AreaType.LINE_CROSSING_LINE.ordinal()][channel] = true;
                    this.owner.deviceState.channelDirty[AreaType.MISSING_OBJECT_AREA.ordinal()][channel] = true;
                    this.owner.deviceState.channelDirty[AreaType.LICENSE_PLATE_RECOGNITION_AREA.ordinal()][channel] = true;
                    // send a swap to the device and mirror it locally until this channel matches
                    if (this.owner.originalOrder[channel] != deviceOrder[channel])
                    {
                        int target = channel;
                        // Example with originalOrder [0,1,2] and currentOrder [2,0,1]: channel 0
                        // sends swap (0,1), giving [0,2,1]; channel 1 sends (1,2), giving [0,1,2];
                        // channel 2 sends nothing.
                        while (target < this.owner.channelCount)
                        {
                            if (this.owner.originalOrder[channel] == deviceOrder[target])
                            {
                                this.owner.commandSender.multiPacket.setChannels(((byte) channel), ((byte) target));
                                this.owner.dispatcher.write(this.owner.commandSender.multiPacket);
                                int swapped = deviceOrder[channel];
                                deviceOrder[channel] = deviceOrder[target];
                                deviceOrder[target] = swapped;
                                break;
                            }

                            target++;
                        }
                    }
                }

                channel++;
            }

            this.owner.messageDialog = new WaitDialog(this.owner.session, this.owner.strings.getString("information"), this.owner.strings.getString("processing"), true, this.owner.deviceState.motionLevel, null);
            this.owner.session.dialogs.show(this.owner.messageDialog);
            this.owner.callbackRunner.addRequest(this.owner.cameraStatusCallback, null, 5000, null, null);
        }

        return 0;
    }
}
