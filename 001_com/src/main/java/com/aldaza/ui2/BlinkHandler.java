/*
 * Blinks the recording icon on the panel, switching between the blank lamp and the red lamp each
 * pass, until the panel's closing flag is set.
 */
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
        while (!owner.closing) {
            if (!on || owner.statusPollInterval == 1999) {
                owner.recordingIconLabel.setIcon(owner.lampBlankIcon);
            } else {
                owner.recordingIconLabel.setIcon(owner.lampRedIcon);
            }
            try {
                // The interval is read again on every pass, so a change to it takes effect at the
                // next toggle.
                Thread.sleep(owner.statusPollInterval);
            } catch (InterruptedException ex) {
                // An interrupt is only logged, and the loop keeps running until closing becomes
                // true.
                Logger.getLogger(RecordingSettingsPanel.class.getName()).log(Level.SEVERE, null, ex);
            }
            on = !on;
        }
        return 0;
    }
}
