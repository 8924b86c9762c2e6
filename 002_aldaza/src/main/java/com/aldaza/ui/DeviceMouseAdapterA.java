/*
 * Routes mouse presses to PrivacyMaskPanel.selectRegionA and releases to selectRegionB, so the
 * panel handles each drag as a press followed by a release.
 */
package com.aldaza.ui;

import java.awt.event.MouseEvent;

// 處理滑鼠在畫面上的拖曳事件
final class DeviceMouseAdapterA extends java.awt.event.MouseAdapter {
    private PrivacyMaskPanel owner;

    DeviceMouseAdapterA(PrivacyMaskPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        owner.selectRegionA(event);
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        owner.selectRegionB(event);
    }
}
