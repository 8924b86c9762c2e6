/*
 * Sends mouse presses to PrivacyMaskPanel.selectRegionA and releases to selectRegionB, so each
 * drag reaches the panel as a press then a release.
 */
package com.aldaza.ui;

import java.awt.event.MouseEvent;

// 處理滑鼠在畫面上的拖曳事件
final class DeviceMouseAdapterB extends java.awt.event.MouseAdapter {
    private PrivacyMaskPanel owner;

    DeviceMouseAdapterB(PrivacyMaskPanel owner) {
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
