/*
 * On each timer run, sets two fixed bytes on the shared command packet and writes that packet
 * through the owner's sender, then logs a line to standard output.
 */
package com.aldaza.ui2;

import java.util.TimerTask;

final class StatusRequestTimer extends TimerTask {

    StatusRequestTimer(SettingsPanel2 owner) {
        super();
        this.owner = owner;
    }


    @Override
    public final void run() {
        // This must come before the write, because the same commandPacket object is what gets
        // sent.
        owner.protocol.commandPacket.sendBytePair((byte) -72, (byte) 0x01);
        owner.sender.write(owner.protocol.commandPacket);
        
        System.out.println("UploadImageView: Timer running, on Request RxB8 pkt, request status info mode");
    }


    private SettingsPanel2 owner;
}
