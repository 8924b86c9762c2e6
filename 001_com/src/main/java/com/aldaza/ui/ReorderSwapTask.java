/*
 * Handles the confirmation for swapping the two selected channels. The apply button is disabled
 * first in either case. On confirmation the two channelValues entries are exchanged locally, the
 * matching swap packet is written through the dispatcher and a WaitDialog is shown. The selection
 * reset and the cameraStatusCallback request happen whether or not the swap was confirmed.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;

final class ReorderSwapTask extends Command
{
    private BasePanel owner;

    ReorderSwapTask(BasePanel owner, Object data)
    {
        super(data);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object result)
    {
        ConfirmDialog confirmDialog = ((ConfirmDialog) result);
        this.owner.applyButton.setEnabled(false);
        if (confirmDialog.isConfirmed())
        {
            // The confirmed path needs both selection indices to be valid array positions, since
            // -1 would throw. Example: [5,7] with indices 0 and 1 becomes [7,5].
            int firstCamera = this.owner.deviceSettings.channelValues[this.owner.firstSelectedIndex];
            this.owner.deviceSettings.channelValues[this.owner.firstSelectedIndex] = this.owner.deviceSettings.channelValues[this.owner.secondSelectedIndex];
            this.owner.deviceSettings.channelValues[this.owner.secondSelectedIndex] = firstCamera;
            this.owner.commandSender.multiPacket.setChannels(((byte) this.owner.firstSelectedIndex), ((byte) this.owner.secondSelectedIndex));
            this.owner.dispatcher.write(this.owner.commandSender.multiPacket);
            this.owner.messageDialog = new WaitDialog(this.owner.session, this.owner.strings.getString("information"), this.owner.strings.getString("processing"), true, this.owner.deviceState.motionLevel, null);
            this.owner.session.dialogs.show(this.owner.messageDialog);
        }

        // Clearing both selections to -1 here means every later swap needs a fresh pair of picks.
        this.owner.firstSelectedIndex = -1;
        this.owner.secondSelectedIndex = -1;
        this.owner.callbackRunner.addRequest(this.owner.cameraStatusCallback, null, 5000, null, null);
        return 0;
    }
}
