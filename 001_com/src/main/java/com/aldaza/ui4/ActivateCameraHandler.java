package com.aldaza.ui4;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;
import com.aldaza.video.VideoDecoder;

final class ActivateCameraHandler extends Command {
    private VideoPanel panel = null;

    ActivateCameraHandler(VideoPanel panel, Object target) {
       super(target);
       this.panel = panel;
    }

    @Override
    protected final int handle(Object source, Object request) {
       if (this.panel.session.presetBuffer.values[this.panel.frameIndex] != 2 && this.panel.session.presetBuffer.values[this.panel.frameIndex] != 4) {
          if (this.panel.session.presetBuffer.values[this.panel.frameIndex] == 0) {
             VideoDecoder decoder;
             if ((decoder = this.panel.session.cameraLinkState.getChannel(this.panel.frameIndex)) == null) {
                PendingRequest pending;
                (pending = (PendingRequest)request).rescheduled = true;
             } else {
                this.panel.callbacks.invoke(this.panel.frameCallback, decoder, 9999999, (byte[])null, (String)null);
             }
          }
       } else if (this.panel.session.channelInfos[this.panel.frameIndex].timestamp == 0L) {
          PendingRequest pending;
          (pending = (PendingRequest)request).rescheduled = true;
       } else {
          this.panel.callbacks.invoke(this.panel.frameCallback, this.panel.session.channelInfos[this.panel.frameIndex], 9999999, (byte[])null, (String)null);
       }

       return 0;
    }
 }
