package com.aldaza.ui;

// 視訊/聲音設定參數 處理點擊中事件
final class SettingsActionListenerD implements java.awt.event.ActionListener {
    private VideoAudioSettingsPage owner;

    SettingsActionListenerD(VideoAudioSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        // Goes to onVideoInputToggled, like listeners A, B, C, G, H and I.
        VideoAudioSettingsPage.onVideoInputToggled(owner, event);
    }
}
