/*
 * Builds type 0x54 packets whose seven-byte payload is a fixed keyword for restart, restore, clear
 * all or shutdown. It also checks a received packet in the same buffer for the NoAcces keyword,
 * which closes the connection.
 */
package com.aldaza.h.command;

import com.aldaza.codec.AppContext;
import com.aldaza.control.MainControl;

/**
 * Session commands (restart, restore, clear all, shutdown) and the no-access check
 */
public final class SessionCommand extends CommandPacket {
    private AppContext device = null;
    private MainControl connection = null;

    public SessionCommand(AppContext paramContext) {
        super(paramContext);
        this.device = paramContext;
    }

    @Override
    protected final void beginPacket() {
        super.beginPacket();
        this.buffer[this.typeOffset] = 0x54;
    }

    /**
     * String.getBytes uses the platform default charset; these ASCII keywords give seven bytes
     * each, which matches allocate(7), and a longer keyword would run past the declared payload.
     */
    public final void sendRestart() {
        this.beginPacket();
        this.allocate(7);
        byte[] tmpBytes = "ReStArT".getBytes();
        System.arraycopy(tmpBytes, 0, this.buffer, this.dataOffset, tmpBytes.length);
        this.finishPacket();
    }

    public final void sendReset() {
        this.beginPacket();
        this.allocate(7);
        byte[] tmpBytes = "rEsToRe".getBytes();
        System.arraycopy(tmpBytes, 0, this.buffer, this.dataOffset, tmpBytes.length);
        this.finishPacket();
    }

    public final void sendClearAll() {
        this.beginPacket();
        this.allocate(7);
        byte[] tmpBytes = "ClEaRaL".getBytes();
        System.arraycopy(tmpBytes, 0, this.buffer, this.dataOffset, tmpBytes.length);
        this.finishPacket();
    }

    public final void sendShutdown() {
        this.beginPacket();
        this.allocate(7);
        byte[] tmpBytes = "ShUtDwN".getBytes();
        System.arraycopy(tmpBytes, 0, this.buffer, this.dataOffset, tmpBytes.length);
        this.finishPacket();
    }

    /**
     * Only payloads of at least seven bytes are read. The text read over the declared length must
     * equal NoAcces, and a match calls disconnect with code 15 on the main control fetched at that
     * moment.
     */
    public final void checkNoAccess() {
        String tmpStr;
        int tmpLen;
        if ((tmpLen = this.getLength()) >= 7 &&
                (tmpStr = AppContext.readString(this.buffer, this.dataOffset, tmpLen, "")).equals("NoAcces")) {
            System.out.println("No access terminate packet received");
            this.connection = this.device.getMainControl();
            this.connection.disconnect(15, "");
        }

    }
}
