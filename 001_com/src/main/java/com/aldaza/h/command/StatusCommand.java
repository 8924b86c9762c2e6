/*
 * Builds the type 0x41 status request and decodes two kinds of status reply, one into a flag
 * record and one into a page range.
 */
package com.aldaza.h.command;

import com.aldaza.codec.AppContext;
import com.aldaza.data.BooleanArrayRecord;
import com.aldaza.data.PageRange;

public final class StatusCommand extends CommandPacket {
    public StatusCommand(AppContext paramContext) {
        super(paramContext);
    }

    @Override
    protected final void beginPacket() {
        super.beginPacket();
        this.buffer[this.typeOffset] = 0x41;
    }

    /**
     * The payload is always 06 00 FF FF.
     */
    public final void writeStatusRequest(byte paramByte1, byte paramByte2) {
        this.beginPacket();
        this.allocate(4);
        this.buffer[this.dataOffset] = 6;
        this.buffer[this.dataOffset + 1] = 0;
        this.buffer[this.dataOffset + 2] = -1;
        this.buffer[this.dataOffset + 3] = -1;
        this.finishPacket();
    }

    /**
     * Records with fewer than four flags, and payloads shorter than two bytes, are left untouched.
     */
    public final void readFlags(BooleanArrayRecord paramBooleanRecord) {
        if (paramBooleanRecord.flags.length < 4) return;
        int tmpDataLen;
        if ((tmpDataLen = this.getLength()) >= 2) {
            byte tmpByte = this.buffer[this.dataOffset + 1];

            // A cleared bit means the flag is set
            for (int i = 0; i < 4; ++i) {
                // Example: byte 1 of 0x05 gives false, true, false, true for flags 0 to 3.
                paramBooleanRecord.flags[i] = (tmpByte & 1 << i) == 0;
            }

            paramBooleanRecord.notifyChanged();
        }
    }

    public final void readStatus(PageRange paramRange) {
        int tmpDataLen;
        // Payloads shorter than 10 bytes leave the range unchanged.
        if ((tmpDataLen = this.getLength()) >= 10) {
            paramRange.pageIndex = this.buffer[this.dataOffset + 1] & 0xFF;
            // For page 0x0B the length only records whether bytes 2 and 9 are both zero, giving 0,
            // or not, giving 1, and the old offset is kept.
            if (paramRange.pageIndex == 0x0B) {
                if ((this.buffer[this.dataOffset + 9] & 0xFF) == 0 && (this.buffer[this.dataOffset + 2] & 0xFF) == 0) {
                    paramRange.length = 0;
                } else {
                    paramRange.length = 1;
                }
            } else {
                paramRange.offset = this.buffer[this.dataOffset + 2] & 0xFF;
                paramRange.length = this.buffer[this.dataOffset + 9] & 0xFF;
            }
        }
    }
}
