/*
 * Runs after a confirmation dialog closes and, only if it was confirmed, sends the owner panel's
 * stored per-channel video settings to the device. For each enabled tab, it reads the value at
 * `owner.channel`, updates the matching control on the panel, then sends the value with that
 * setting's command id through `writeCommand`. Tabs are handled in the order 7 down to 0 and then
 * 8.
 */
package com.aldaza.dialog;

import com.aldaza.task.BackgroundTask;

/**
 * Writes the stored video settings of the current channel once the confirmation dialog is accepted
 */
final class FirmwareWriteTask extends BackgroundTask {

    /**
     * The panel whose settings, channel index and controls are read and updated.
     */
    private AdvancedVideoPanel owner;

    /**
     * Constructor for the settings write task
     */
    FirmwareWriteTask(AdvancedVideoPanel owner, Object payload) {
        super(payload);
        this.owner = owner;
    }

    /**
     * Writes every enabled setting when the dialog was confirmed
     */
    @Override
    protected final int onResult(Object key) {
        // The key is expected to be the dialog that closed; anything that is not a ConfirmDialog
        // throws here.
        ConfirmDialog cd = (ConfirmDialog) key;
        // When the dialog was declined nothing is sent, but the method still returns 0.
        if (cd.isConfirmed()) {
            int id;
            byte value;

            // Each enabledTabs index gates one setting; every array is indexed by owner.channel,
            // so channel must be within range for each of them.
            if (owner.enabledTabs[7]) {
                // sense up
                value = owner.settings.senseUp.values[owner.channel];

                owner.selectSenseUp(value);
                id = 21;
                owner.writeCommand((byte) id, value);
            }
            if (owner.enabledTabs[6]) {
                // day night switch
                value = owner.settings.dayNight.values[owner.channel];

                owner.selectDayNight(value);
                id = 14;
                owner.writeCommand((byte) id, value);
            }
            if (owner.enabledTabs[5]) {
                // awb
                value = owner.settings.awb.values[owner.channel];

                id = 4;
                // Sliders are refreshed with that channel's own minimum and maximum, a step of 1
                // and the stored value, before the value is sent.
                owner.updateAwbSlider(owner.settings.awb.minimums[owner.channel], owner.settings.awb.maximums[owner.channel], 1, value);
                owner.writeCommand((byte) id, value);
            }
            // Within the compensation tab, iris and sensitivity are each sent only when their own
            // flag on the panel is set.
            if (owner.enabledTabs[4]) {
                // compensation
                if (owner.irisManualEnabled) {
                    // iris/shutter
                    value = owner.settings.iris.values[owner.channel];

                    id = 6;
                    // The iris slider is given the stored value in both of its last two arguments.
                    owner.updateIrisSlider(owner.settings.iris.minimums[owner.channel], owner.settings.iris.maximums[owner.channel], 1, value, value);
                    owner.writeCommand((byte) id, value);
                }
                if (owner.sensitivityEnabled) {
                    // sensitivity
                    value = owner.settings.sensitivity.values[owner.channel];

                    id = 22;
                    owner.updateSensitivitySlider(owner.settings.sensitivity.minimums[owner.channel], owner.settings.sensitivity.maximums[owner.channel], 1, value);
                    owner.writeCommand((byte) id, value);
                }
            }
            if (owner.enabledTabs[3]) {
                // flicker
                value = owner.settings.flicker.values[owner.channel];

                owner.selectFlicker(value);
                id = 13;
                owner.writeCommand((byte) id, value);
            }
            if (owner.enabledTabs[2]) {
                // white balance
                value = owner.settings.whiteBalance.values[owner.channel];

                owner.selectWhiteBalance(value);
                id = 9;
                owner.writeCommand((byte) id, value);
            }
            if (owner.enabledTabs[1]) {
                // backlight
                value = owner.settings.backlight.values[owner.channel];

                id = 5;
                owner.updateBacklightSlider(owner.settings.backlight.minimums[owner.channel], owner.settings.backlight.maximums[owner.channel], 1, value, value);
                owner.writeCommand((byte) id, value);
            }
            if (owner.enabledTabs[0]) {
                // bright
                value = owner.settings.brightness.values[owner.channel];

                owner.writeBrightness(value);
                id = 8;
                owner.writeCommand((byte) id, value);
            }
            // Digital zoom uses index 8 and is handled last, after the tabs 7 to 0.
            if (owner.enabledTabs[8]) {
                // digital zoom
                value = owner.settings.digitalZoom.values[owner.channel];

                owner.selectDigitalZoom(value);
                id = 20;
                owner.writeCommand((byte) id, value);
            }
        }

        // Return success code
        return 0;
    }
}
