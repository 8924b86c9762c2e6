/*
 * Command handler that repaints its VideoPanel, first marking the PendingRequest as rescheduled
 * while the panel is still decoding; it always returns 0.
 */
package com.aldaza.ui4;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class RepaintHandler extends Command {
    private VideoPanel panel = null;

    RepaintHandler(VideoPanel panel, Object target, String name) {
       super(target, name);
       this.panel = panel;
    }

    @Override
    protected final int handle(Object source, Object request) {
       if(this.panel.decoding) {
          PendingRequest pending;
          (pending = (PendingRequest)request).rescheduled = true;
       }

       this.panel.repaint();
       return 0;
    }
 }
