package com.aldaza.ui2;

import com.aldaza.codec.Command;
import java.util.logging.Level;
import java.util.logging.Logger;

final class BlinkHandler extends Command {

    private RecordingSettingsPanel owner;

    BlinkHandler(RecordingSettingsPanel recordingSettingsPanel, Object o, String s) {
        super(o, s);
        this.owner = recordingSettingsPanel;
    }

    @Override
    protected final int handle(Object source, Object arg) {
        boolean on = false;
        // Toggles the icon until stopped; an interval of 1999 keeps the off icon
        while (!owner.stopped) {
            if (!on || owner.blinkInterval == 1999) {
                owner.blinkLabel.setIcon(owner.offIcon);
            } else {
                owner.blinkLabel.setIcon(owner.onIcon);
            }
            try {
                // Blocks the calling thread each cycle; stopped is checked only between sleeps, so
                // stopping can lag one interval.
                Thread.sleep(owner.blinkInterval);
            } catch (InterruptedException ex) {
                // An interrupt is only logged and the loop continues; only stopped ends it.
                Logger.getLogger(RecordingSettingsPanel.class.getName()).log(Level.SEVERE, null, ex);
            }
            on = !on;
        }
        return 0;
    }
}
