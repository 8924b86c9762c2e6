package com.aldaza.h.command;

import com.aldaza.codec.AppContext;
import com.aldaza.core.ByteCursor;
import com.aldaza.core.SessionState;
import com.aldaza.data.FrameBuffer;

/**
 * Passes the payload of the current packet, as described by the session state,
 * on to a frame buffer.
 */
public final class PacketSender extends BasePacket {
    private SessionState info = null;

    public PacketSender(AppContext paramContext) {
        super(paramContext);
    }

    public final void configure(ByteCursor paramWord, int paramInt, SessionState paramHeaderInfo) {
        super.attach(paramWord, paramInt);
        this.info = paramHeaderInfo;
    }

    /**
     * Requires configure first, since info is null until then. The copy starts info.mode bytes
     * past the slot, which skips the header size that PacketReader.readPacketLength stores in
     * mode.
     */
    public final boolean send(FrameBuffer paramDataFrame) {
        return paramDataFrame.appendData(this.info.active, this.buffer, this.slot + this.info.mode, this.info.count);
    }
}
