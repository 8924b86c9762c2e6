package com.aldaza.ui4;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;
import com.aldaza.video.VideoDecoder;

final class DrawHandler extends Command {
    private VideoPanel panel = null;

    DrawHandler(VideoPanel panel, Object target) {
       super(target);
       this.panel = panel;
    }

    @Override
    protected final int handle(Object source, Object request) {
       if (this.panel.session.presetBuffer.bytes[this.panel.frameIndex] != 2 && this.panel.session.presetBuffer.bytes[this.panel.frameIndex] != 4) {
          if (this.panel.session.presetBuffer.bytes[this.panel.frameIndex] == 0) {
             VideoDecoder decoder;
             if ((decoder = this.panel.session.cameraLinkState.getChannel(this.panel.frameIndex)) == null) {
                PendingRequest pending;
                (pending = (PendingRequest)request).rescheduled = true;
             } else {
                this.panel.callbacks.addRequest(this.panel.frameCallback, decoder, 9999999, null, null);
             }
          }
       } else if (this.panel.session.channelInfos[this.panel.frameIndex].getTimestamp() == 0L) {
          PendingRequest pending;
          (pending = (PendingRequest)request).rescheduled = true;
       } else {
          this.panel.callbacks.addRequest(this.panel.frameCallback, this.panel.session.channelInfos[this.panel.frameIndex], 9999999, null, null);
       }

       return 0;
    }
 }
