package com.aldaza.h.command;

import com.aldaza.codec.AppContext;
import com.aldaza.core.SessionState;

/*
 * Parses the header of an incoming data packet from its source
 * to determine the packet's size.
 */
public final class PacketReader extends BasePacket {
    /** Flag indicating whether packet uses extended header format */
    private boolean extended = false;

    public PacketReader(AppContext context) {
        super(context);
    }

    /** Attempts to parse packet information from the source.
     *  If extended, stores header size, payload size and flag in the session state
     *  If basic, extracts type byte and length; determines size of packet
     *  Returns the packet size, -1 if more data is needed, -2 on a bad header byte
     */
    public final int readPacketLength(SessionState state) {
        // Only bytes already received past the slot count. Three bytes (marker, type, length) are
        // needed before any size can be computed.
        int available = this.source.position - this.slot;
        if (available < 3) return -1;

        // Returning -2 means the data at this slot does not start with the 0x77 marker.
        if (this.buffer[this.slot] != 0x77) return -2;

        int type = (this.buffer[this.slot + 1] & 0xFF);

        // Some form of extended header
        if ((type & 0x80) != 0x00) {
            this.extended = true;

            if ((type & 0x40) != 0x00) {
                state.mode = 3;

                // The length is bits 7..1 of the third byte, giving 0..127. The mask strips sign
                // extension. For example, 0x14 gives length 10 and packet size 13.
                int length = ((this.buffer[this.slot + 2] >> 1) & 0x7F); // Extract length
                int packetSize = length + 3; // Total packet size, prefix + length

                state.count = length;

                // If there is enough data for the complete packet
                if (available >= packetSize) {
                    return packetSize; // Return valid length
                }
                return -1;
            }

            // Bit 5 selects a five-byte header instead of a three-byte one.
            int prefix = (type & 0x20) != 0x00 ? 5 : 3; // If bit set, increase header size
            int length; // Determine length based on flags

            if ((type & 0x10) != 0x00) { // If secondary flag is set
                // Bits 7..2 of the third byte plus one give 1..64. This form counts 64-byte units,
                // so 0x0C gives (3 + 1) * 64 = 256.
                length = (((this.buffer[this.slot + 2] & 0xFF) >> 2) & 0x3F) + 1;
                length = length << 6; // Multiply by 64

                state.active = false;
            } else {
                length = (((this.buffer[this.slot + 2] & 0xFF) >> 2) & 0x3F) + 1;
                state.active = true;
            }

            int packetSize = prefix + length; // Total packet size

            state.mode = prefix; // Store header size

            state.count = length; // Store payload size

            if (available >= packetSize) {
                return packetSize; // Return valid length
            } else {
                return -1;
            }
        } else {
            // This branch leaves the session state unchanged.
            this.extended = false;

            byte c = this.getTypeByte();

            int packetSize;

            // The length counts 16-byte units plus one, because precedence groups this as (len +
            // 1) << 4. For example, a length byte of 2 gives 5 + 48 + 1 = 54.
            if (c == 0x40) { // Type 0x40 counts its length in 16-byte units
                packetSize = 5 + ((this.buffer[this.slot + 2] & 0xFF) + 1 << 4) + 1;
            } else { // Default / standard packet
                // A standard packet is four header bytes, the payload and one trailing checksum.
                packetSize = 5 + (this.buffer[this.slot + 2] & 0xFF);
            }

            if (available >= packetSize) {
                return packetSize;
            }

            return -1;
        }
    }

    /** Returns whether extended header detected */
    public final boolean isExtended() {
        return this.extended;
    }

    public final byte getTypeByte() {
        return this.source.data[this.slot + 1];
    }
}
