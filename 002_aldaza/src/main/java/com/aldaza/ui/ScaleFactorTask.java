/*
 * Recomputes the PrivacyMaskPanel's scale factors as 65536 divided by the device frame width and
 * height. For example, a width of 1280 gives 65536 / 1280 = 51.2 per pixel. Because the division
 * is float, a zero dimension yields Infinity instead of throwing.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class ScaleFactorTask extends BackgroundTask {
    private PrivacyMaskPanel owner;

    ScaleFactorTask(PrivacyMaskPanel owner, Object confirm) {
        super(confirm);

        // assign from outer
        this.owner = owner;
    }

    @Override
    protected final int onEvent(Object trigger, Object value) {
        // 以 65536 為全幅座標換算比例
        owner.scaleX = 65536f / owner.deviceSettings.frameWidth.value;
        owner.scaleY = 65536f / owner.deviceSettings.frameHeight.value;

        return 0;
    }
}
