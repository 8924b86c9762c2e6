/*
 * Base for command packets held in a shared buffer at position slot. attach must run first so that
 * the offsets point at the current slot. A sender then calls beginPacket, calls allocate with the
 * payload size, fills the payload and calls finishPacket last, because the checksums cover the
 * type, length and payload bytes that are already written.
 */
package com.aldaza.h.command;

import com.aldaza.codec.AppContext;
import com.aldaza.core.ByteCursor;
import com.aldaza.data.ByteSetting;

import java.util.Arrays;

/*
 * Command packet layout:
 *
 * ------------------------------
 * Offset    | Field
 * ------------------------------
 * 0         | Header byte (0x77)
 * 1         | Packet type
 * 2         | Length
 * 3         | Header checksum
 * 4 ...     | Data payload
 * 4 + len   | Payload checksum
 * ------------------------------
 */
public class CommandPacket extends BasePacket {
    /** Payload start offset */
    protected int dataOffset = 0;
    /** Packet type offset */
    protected int typeOffset = 0;
    /** Length field offset */
    protected int lengthOffset = 0;
    /** Checksum offset */
    private int checksumOffset = 0;

    /** Settings reference (lazily loaded) for extended checksum mode */
    private ByteSetting settings = null;

    public CommandPacket(AppContext paramContext) {
        super(paramContext);
    }

    /**
     * All offsets are recomputed from the new slot, so every later read or write follows the
     * attached position.
     */
    @Override
    public final void attach(ByteCursor paramWord, int paramInt) {
        super.attach(paramWord, paramInt);

        this.dataOffset = this.slot + 4;
        this.typeOffset = this.slot + 1;
        this.lengthOffset = this.slot + 2;
        this.checksumOffset = this.slot + 3;
    }

    protected void beginPacket() {
        this.buffer[this.slot] = 0x77;
    }

    /**
     * Example: type 0x5A with length 1 gives a header checksum of 0x77 ^ 0x5A ^ 0x01 = 0x2C, or
     * 0x2D when the checksum mode value is 1.
     */
    public final void finishPacket() {
        // The setting object is looked up only once, but its value is read again on every call.
        if (this.settings == null) this.settings = this.host.getDeviceSettings().checksumMode;

        // Header checksum over header byte, type and length; payload checksum over the data bytes
        byte tmpByte1 = (byte) (0x77 ^ this.buffer[this.slot + 1] ^ this.buffer[this.slot + 2]);
        byte tmpByte2 = 0;

        int tmpInt = this.getLength();

        for (int i = 0; i < tmpInt; ++i) {
            tmpByte2 ^= this.buffer[this.dataOffset + i];
        }

        if (this.settings.value == 1) {
            ++tmpByte1;
            ++tmpByte2;
        }

        this.buffer[this.checksumOffset] = tmpByte1;
        // The payload checksum goes right after the last payload byte.
        this.buffer[this.slot + 4 + this.getLength()] = tmpByte2;
    }

    public final byte[] getBuffer() {
        return this.buffer;
    }

    public final int getOffset() {
        return this.slot;
    }

    public int getLength() {
        return this.buffer[this.lengthOffset] & 0xFF;
    }

    public final byte getFirstByte() {
        return this.buffer[this.dataOffset];
    }

    public final byte getSecondByte() {
        return this.buffer[this.dataOffset + 1];
    }

    /**
     * The length field is one byte, so only sizes 0 to 255 are stored. The payload area is zeroed,
     * so any byte a writer leaves unset is sent as 0.
     */
    public void allocate(int paramInt) {
        this.buffer[this.lengthOffset] = (byte) paramInt;
        Arrays.fill(this.buffer, this.dataOffset, this.dataOffset + (paramInt & 0xFF), (byte) 0);
    }

    public final byte getTypeByte() {
        return this.buffer[this.typeOffset];
    }
}
