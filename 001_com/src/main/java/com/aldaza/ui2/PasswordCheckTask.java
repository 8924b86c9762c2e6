package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.data.SettingsRecord;
import com.aldaza.ui.PasswordDialog2;

/**
 * Answer of page 22's PIN dialog. With the PIN verified, every installed camera's record is
 * written again with the chosen mode in its sub type byte (1: shared network, 0: dedicated video
 * network; AppContext.getNetworkMode reads the mode from these records), and the camera routine
 * reads them back. Without it, the page shows the device's mode again.
 */
final class PasswordCheckTask extends Command {

    private NetworkModeSettingsPanel owner;

    PasswordCheckTask(NetworkModeSettingsPanel owner, Object target) {
        super(target);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object dialog) {
        if (((PasswordDialog2) dialog).isConfirmed()) {
            for (int i = 0; i < this.owner.config.cameraCount.getCount(); i++) {
                SettingsRecord record = this.owner.config.settingBlocks.blocks[i];
                this.owner.logger.settingPacket.setFields((byte) i, (byte) 24, record.typeCode, record.subTypeCode, record.label,
                        record.ip1, record.ip2, record.ip3, record.ip4, record.port,
                        (byte) ((record.securityMode & 0x0F) | ((record.cameraType << 4) & 0xF0)), record.password,
                        record.userName, this.owner.session9.motionState.value, this.owner.session9.keyBuffer, (byte) 1,
                        record.url, record.serviceType, record.firstSlot, record.viewIndex, (byte) this.owner.selectedMode);
                this.owner.display.write(this.owner.logger.settingPacket);
            }
        } else {
            this.owner.selectedMode = -1;
            this.owner.load();
        }
        return 0;
    }
}
